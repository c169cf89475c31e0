/*
 * Dialog with a single button that forwards each click to a WatchAdListener given through
 * setAdListener. The layout is inflated and bound in onCreateView, and the bindings are released
 * in onDestroyView, so the button only responds while the view exists.
 */
package pl.weldevo.unicornlubllabies.fragmentWatchAd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import lib.core.utils.ads.WatchAdListener;

import pl.weldevo.unicornlubllabies.R;

public class WatchAdFragment extends AppCompatDialogFragment {
    /**
     * Held only in this instance. Set it before the dialog is shown, or clicks are ignored.
     */
    private WatchAdListener adListener;
    private Unbinder unbinder;
    public WatchAdFragment() {
    }
    public static WatchAdFragment newInstance() {
        return new WatchAdFragment();
    }
    public void setAdListener(WatchAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_up_watch_ads, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // View bindings are released before super.onDestroyView(). Unbinding twice throws.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.button_watch_ads)
    public void onViewClicked() {
        // A click on an instance that was never given a listener does nothing.
        if (adListener != null)
            adListener.onWatchAdClicked();
    }
}
