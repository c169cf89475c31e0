/*
 * Shows the menu screen. onCreateView inflates the menu layout, binds its views and starts the
 * same shake animation as the home screen. Its three buttons open the about page through
 * MainActivity, the rate link through LinkOpener, or the more-apps page through MainActivity, and
 * each needs an available MainActivity.
 */
package pl.weldevo.unicornlubllabies.fragmentMenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.animation.AnimationHelper;
import app.ids.links.LinkOpener;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.mainactivity.MainActivity;

public class MenuFragment extends Fragment {

    @BindView(R.id.unicorn_back_cloud)
    ImageView unicornBackCloud;
    @BindView(R.id.unicorn)
    ImageView unicorn;
    @BindView(R.id.unicorn_front_cloud)
    ImageView unicornFrontCloud;
    @BindView(R.id.zzz1)
    ImageView z1;
    @BindView(R.id.zzz2)
    ImageView z2;
    @BindView(R.id.zzz3)
    ImageView z3;

    /**
     * Passed to LinkOpener.openAppLink as it is, and it stays null until setRateUsLink is called.
     */
    private String rateUsLink;

    /**
     * This is set through setMainActivity or, on the first click, cast from the host.
     */
    private MainActivity mainActivity;
    private Unbinder unbinder;

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View menuView = inflater.inflate(R.layout.fragment_menu, container, false);
        // Binding must come before startShake, which receives the bound images.
        unbinder = ButterKnife.bind(this, menuView);

        AnimationHelper.startShake(getActivity(), unicorn, unicornFrontCloud, unicornBackCloud, z1, z2, z3);
        return menuView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound fields and click listeners, so the fragment no longer reaches
        // the destroyed views.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.menu_about_us_button, R.id.menu_rate_us_button, R.id.menu_more_apps_button})
    public void onViewClicked(View view) {
        // The cast throws if the host is not a MainActivity. A null result, for example while
        // detached, makes the click do nothing.
        if (mainActivity == null) mainActivity = (MainActivity) getActivity();
        if (mainActivity != null)
            switch (view.getId()) {
                case R.id.menu_about_us_button:
                    mainActivity.openAboutUs();
                    break;
                case R.id.menu_rate_us_button:
                    LinkOpener.openAppLink(mainActivity, rateUsLink);
                    break;
                case R.id.menu_more_apps_button:
                    mainActivity.openMoreApps();
                    break;
            }
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * This only stores the value. It is read at click time, so it can be set before or after the
     * view exists.
     */
    public void setRateUsLink(String rateUsLink) {
        this.rateUsLink = rateUsLink;
    }
}
