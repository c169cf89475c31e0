/*
 * Shows the about-us layout as a fragment and turns taps on its four follow logos into opened
 * links. onCreateView inflates the layout and binds it, which attaches the click handlers, and
 * onDestroyView releases that binding before the base class tears the view down. Each tap resolves
 * the activity to hand to LinkOpener and picks the URL string resource from the tapped view's id.
 */
package pl.weldevo.unicornlubllabies.fragmentAboutUs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.ids.links.LinkOpener;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.mainactivity.MainActivity;

public class AboutUsFragment extends Fragment {
    private Unbinder unbinder;
    private MainActivity mainActivity;

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_up_about_us, container, false);
        // The unbinder kept here is the only handle for detaching the click listeners, and
        // onDestroyView relies on it being set.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super detaches the listeners while the view still exists; a second
        // unbind on the same binding throws.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.facebook_logo_follow, R.id.weldevo_logo_follow, R.id.twitter_logo_follow, R.id.youtube_logo_follow})
    public void onViewClicked(View view) {
        // Without a reference from setMainActivity, the first click casts getActivity() to MainActivity and
        // keeps the result. If that is still null, the click does nothing.
        if (mainActivity == null)
            mainActivity = (MainActivity) getActivity();
        if (mainActivity != null)
            switch (view.getId()) {
                case R.id.facebook_logo_follow:
                    LinkOpener.openUrl(mainActivity, getString(R.string.facebook_url));
                    break;
                case R.id.twitter_logo_follow:
                    LinkOpener.openUrl(mainActivity, getString(R.string.twitter_url));
                    break;
                case R.id.youtube_logo_follow:
                    LinkOpener.openUrl(mainActivity, getString(R.string.youtube_weldevo));
                    break;
                case R.id.weldevo_logo_follow:
                    LinkOpener.openUrl(mainActivity, getString(R.string.weldevo_url));
                    break;
            }
    }

    /**
     * A reference set here takes priority over getActivity() in onViewClicked, because that
     * fallback runs only while the field is null.
     */
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
