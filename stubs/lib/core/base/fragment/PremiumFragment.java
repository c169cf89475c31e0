// Stand-in for the maker's shared library class lib.core.base.fragment.PremiumFragment: a Fragment
// that gives its subclasses the premium (billing) manager.
package lib.core.base.fragment;

import androidx.fragment.app.Fragment;

import lib.core.billing.PremiumManager;

public class PremiumFragment extends Fragment {

    public PremiumManager getPremiumManager() {
        return PremiumManager.of(requireContext());
    }
}
