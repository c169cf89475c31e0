/*
 * Connects MainFragment to its inflated layout. The constructor looks up each annotated view by
 * id, checks its type and stores it in the fragment's fields. It also gives six views a click
 * listener that calls onViewClicked. ButterKnife.bind finds this class by the fragment's class
 * name and returns it as the Unbinder that onDestroyView calls. unbind reverses this work by
 * setting the fragment's fields to null and removing each listener, and it may run only once per
 * instance. A missing id or a view of the wrong class makes the constructor throw, with the field
 * or method named in the message.
 */
package pl.weldevo.unicornlubllabies.fragmentMain;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a second unbind call can detect that the bindings are gone.
     */
    private MainFragment target;
    /**
     * These references exist only so unbind can clear the listeners. Menu, lullabies, last played
     * and white noise have no field in the fragment.
     */
    private View playlistButtonView;
    private View whiteNoiseButtonView;
    private View menuButtonView;
    private View lullabiesButtonView;
    private View lastPlayedButtonView;
    private View premiumButtonView;

    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        // This variable is reused for each clickable lookup. Each value is stored in its matching
        // field before the next lookup overwrites it.
        View view;
        target.unicornBackCloud = Utils.findRequiredViewAsType(source, R.id.unicorn_back_cloud, "field 'unicornBackCloud'", ImageView.class);
        target.unicornFrontCloud = Utils.findRequiredViewAsType(source, R.id.unicorn_front_cloud, "field 'unicornFrontCloud'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.playlist_button, "field 'playlistButton' and method 'onViewClicked'");
        // castView throws if the view found under this id is not an ImageView.
        target.playlistButton = Utils.castView(view, R.id.playlist_button, "field 'playlistButton'", ImageView.class);
        playlistButtonView = view;
        // The debouncing listener drops further taps until the current click has been handled, so
        // a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.sleepZ1 = Utils.findRequiredViewAsType(source, R.id.zzz1, "field 'sleepZ1'", ImageView.class);
        target.sleepZ2 = Utils.findRequiredViewAsType(source, R.id.zzz2, "field 'sleepZ2'", ImageView.class);
        target.sleepZ3 = Utils.findRequiredViewAsType(source, R.id.zzz3, "field 'sleepZ3'", ImageView.class);
        target.unicorn = Utils.findRequiredViewAsType(source, R.id.unicorn, "field 'unicorn'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.premiumButton, "field 'premiumButton' and method 'onViewClicked'");
        target.premiumButton = Utils.castView(view, R.id.premiumButton, "field 'premiumButton'", ImageView.class);
        premiumButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.premiumButtonBg = Utils.findRequiredViewAsType(source, R.id.premiumButtonBg, "field 'premiumButtonBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.menu_button, "method 'onViewClicked'");
        menuButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lullabies_button, "method 'onViewClicked'");
        lullabiesButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.last_played_button, "method 'onViewClicked'");
        lastPlayedButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.white_noise_button, "method 'onViewClicked'");
        whiteNoiseButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // A second call throws rather than touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Without this step, the fragment would keep the destroyed view hierarchy reachable after
        // onDestroyView.
        target.unicornBackCloud = null;
        target.unicornFrontCloud = null;
        target.playlistButton = null;
        target.sleepZ1 = null;
        target.sleepZ2 = null;
        target.sleepZ3 = null;
        target.unicorn = null;
        target.premiumButton = null;
        target.premiumButtonBg = null;

        // Each listener captures the fragment, so clearing it stops the views from keeping the
        // fragment reachable.
        playlistButtonView.setOnClickListener(null);
        playlistButtonView = null;
        premiumButtonView.setOnClickListener(null);
        premiumButtonView = null;
        menuButtonView.setOnClickListener(null);
        menuButtonView = null;
        lullabiesButtonView.setOnClickListener(null);
        lullabiesButtonView = null;
        lastPlayedButtonView.setOnClickListener(null);
        lastPlayedButtonView = null;
        whiteNoiseButtonView.setOnClickListener(null);
        whiteNoiseButtonView = null;
    }
}
