/*
 * Drives the app's home screen: onCreateView inflates the layout, binds its views through
 * ButterKnife, tints the playlist button from the stored gray flag, starts the shared shake
 * animation on the unicorn, clouds and Z images, and starts pulsing the premium button. A true
 * premium status from the premium manager hides the premium button and its background. Each
 * handled click is forwarded to MainActivity, which is taken from the host when it has not been
 * set. onDestroyView cancels the pulse before unbinding, because unbinding sets the bound view
 * fields to null.
 */
package pl.weldevo.unicornlubllabies.fragmentMain;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Transformations;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import lib.core.base.fragment.PremiumFragment;
import app.animation.AnimationHelper;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.mainactivity.MainActivity;

public class MainFragment extends PremiumFragment {

    @BindView(R.id.unicorn_back_cloud)
    ImageView unicornBackCloud;
    @BindView(R.id.unicorn_front_cloud)
    ImageView unicornFrontCloud;
    @BindView(R.id.playlist_button)
    ImageView playlistButton;
    @BindView(R.id.zzz1)
    ImageView sleepZ1;
    @BindView(R.id.zzz2)
    ImageView sleepZ2;
    @BindView(R.id.zzz3)
    ImageView sleepZ3;
    @BindView(R.id.unicorn)
    ImageView unicorn;
    @BindView(R.id.premiumButton)
    ImageView premiumButton;
    @BindView(R.id.premiumButtonBg)
    ImageView premiumButtonBg;
    private Unbinder unbinder;
    private MainActivity mainActivity;
    /**
     * This flag is read only in onCreateView. Calling setPlaylistGray while the view exists
     * changes nothing until applyPlaylistGray is called or the view is recreated.
     */
    private boolean playlistGray;
    private ObjectAnimator pulse;

    /**
     * This method only hides the views. A false status leaves both views as the layout inflated
     * them, so nothing here shows them again within the same view.
     */
    private void updatePremiumVisibility(Boolean isPremium) {
        if (isPremium) {
            premiumButton.setVisibility(View.GONE);
            premiumButtonBg.setVisibility(View.GONE);
        }
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }


    private void observePremiumState(){
        // distinctUntilChanged forwards a status only when it differs from the previous one. The
        // view lifecycle owner stops delivery at onDestroyView, before unbinding sets the bound
        // buttons to null.
        Transformations.distinctUntilChanged(getPremiumManager().getPremiumStatus()).observe(getViewLifecycleOwner(), this::updatePremiumVisibility);
    }

    // Endless shrink-and-back pulse of the premium button
    private void startPremiumPulse() {
        // Only end values are given, so the animation starts from the button's current scale,
        // which is 1 by default. With REVERSE, each 680 ms pass down to 0.75 is followed by a 680
        // ms pass back up.
        pulse = ObjectAnimator.ofPropertyValuesHolder(
                premiumButton,
                PropertyValuesHolder.ofFloat("scaleX", 0.75f),
                PropertyValuesHolder.ofFloat("scaleY", 0.75f));
        pulse.setDuration(680);
        pulse.setRepeatCount(ObjectAnimator.INFINITE);
        pulse.setRepeatMode(ObjectAnimator.REVERSE);
        pulse.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_main, container, false);
        // This call must run before any use of the bound fields below. The returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, mainView);

        // An activity already set through setMainActivity is kept. Otherwise the host is cast,
        // which throws if the host is not a MainActivity.
        if (mainActivity == null) mainActivity = (MainActivity) getActivity();

        // A freshly inflated button has no filter, so the stored flag is applied again each time
        // the view is created.
        applyPlaylistGray(playlistGray);
        AnimationHelper.startShake(getActivity(), unicorn, unicornFrontCloud, unicornBackCloud, sleepZ1, sleepZ2, sleepZ3);

        observePremiumState();
        startPremiumPulse();

        return mainView;
    }

    @Override
    public void onDestroyView() {
        pulse.cancel();
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.menu_button, R.id.lullabies_button, R.id.white_noise_button,
            R.id.last_played_button, R.id.playlist_button, R.id.premiumButton})
    public void onViewClicked(View view) {
        // If there is still no activity, for example while detached, the click is ignored.
        if (mainActivity == null) mainActivity = (MainActivity) getActivity();
        if (mainActivity != null)
            switch (view.getId()) {
                case R.id.menu_button:
                    mainActivity.openMenu();
                    break;
                case R.id.lullabies_button:
                    mainActivity.openLullabiesListFragment();
                    break;
                case R.id.white_noise_button:
                    mainActivity.openWhiteNoiseTilesFragment();
                    break;
                case R.id.last_played_button:
                    mainActivity.restorePlaybackState();
                    break;
                case R.id.playlist_button:
                    // A gray (filtered) playlist button only explains why it can't be opened
                    if (playlistButton.getColorFilter() == null)
                        mainActivity.openCompositionListFragment(false);
                    else
                        mainActivity.showToast(mainActivity, R.string.toast_when_playlist_is_gray,
                                Toast.LENGTH_LONG);
                    break;
                case R.id.premiumButton:
                    // The product id is the package name plus ".noads", so an app with package a.b
                    // buys a.b.noads.
                    getPremiumManager().buy(
                            mainActivity,
                            mainActivity.getPackageName() + ".noads"
                    );
                    break;
            }
    }

    /**
     * This needs the bound view. The filter it sets or clears is what onViewClicked checks to
     * choose between opening the playlist and showing the toast.
     */
    public void applyPlaylistGray(boolean grey) {
        if (grey) {
            playlistButton.setColorFilter(ContextCompat.getColor(playlistButton.getContext(), R.color.gray_playlist));
        } else {
            playlistButton.clearColorFilter();
        }
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void setPlaylistGray(boolean playlistGray) {
        this.playlistGray = playlistGray;
    }
}
