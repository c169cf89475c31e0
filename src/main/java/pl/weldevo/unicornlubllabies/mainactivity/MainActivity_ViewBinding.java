/*
 * Binds MainActivity's views. The constructor first lets the base class bind its own views. It
 * then looks up each of this activity's views by id, stores it in a field on the activity and, for
 * clickable views, installs a listener that calls the matching activity method. The clickable
 * views are also kept in private fields so unbind can detach their listeners. Unbind reverses the
 * work: it clears this class's fields and listeners, then calls the base unbind. Calling unbind
 * twice throws.
 */
package pl.weldevo.unicornlubllabies.mainactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.base.ui.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept apart from the base class's reference so this subclass can detect its own double
     * unbind.
     */
    private MainActivity target;

    /**
     * Each of these holds a clickable view only so unbind can remove its listener. The activity's
     * field for the same view is nulled separately.
     */
    private View loopIconView;
    private View addIconView;
    private View playButtonView;
    private View pauseButtonView;
    private View speakerView;
    private View loopToMoveView;
    private View timerIconView;
    private View resetTilesIconView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        // The base class binds first, so the fields it owns are set before this class touches the
        // views.
        super(target, source);
        this.target = target;

        View view;
        target.star1 = Utils.findRequiredViewAsType(source, R.id.star_bottom_left, "field 'star1'", ImageView.class);
        target.star2 = Utils.findRequiredViewAsType(source, R.id.star_top_left, "field 'star2'", ImageView.class);
        target.star3 = Utils.findRequiredViewAsType(source, R.id.star_middle, "field 'star3'", ImageView.class);
        target.star4 = Utils.findRequiredViewAsType(source, R.id.star_right, "field 'star4'", ImageView.class);
        // One lookup serves both the field and the click method. castView throws if the view is
        // not an ImageView.
        view = Utils.findRequiredView(source, R.id.loop_icon, "field 'loopIcon' and method 'onLoopIconClick'");
        target.loopIcon = Utils.castView(view, R.id.loop_icon, "field 'loopIcon'", ImageView.class);
        loopIconView = view;
        // The debouncing listener drops a tap that arrives while another such click is still being
        // handled, so quick repeated taps call the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLoopIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_icon, "field 'addIcon' and method 'onAddIcon'");
        target.addIcon = Utils.castView(view, R.id.add_icon, "field 'addIcon'", ImageView.class);
        addIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAddIcon();
            }
        });
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.activity_main_seek_bar, "field 'seekBar'", SeekBar.class);
        // Play, pause and, further down, the timer view all call onPlayPauseButtonClick with the
        // clicked view. One method therefore receives each of these taps and has the view to tell
        // them apart.
        view = Utils.findRequiredView(source, R.id.play_activity_icon, "field 'playButton' and method 'onPlayPauseButtonClick'");
        target.playButton = Utils.castView(view, R.id.play_activity_icon, "field 'playButton'", ImageView.class);
        playButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPlayPauseButtonClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.pause_activity_icon, "field 'pauseButton' and method 'onPlayPauseButtonClick'");
        target.pauseButton = Utils.castView(view, R.id.pause_activity_icon, "field 'pauseButton'", ImageView.class);
        pauseButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPlayPauseButtonClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.speaker_icon, "field 'speaker' and method 'onSpeakerIconClick'");
        target.speaker = Utils.castView(view, R.id.speaker_icon, "field 'speaker'", ImageView.class);
        speakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSpeakerIconClick();
            }
        });
        target.trackTitle = Utils.findRequiredViewAsType(source, R.id.track_title, "field 'trackTitle'", TextView.class);
        // A second view is wired to onLoopIconClick, so tapping either loop view has the same
        // effect.
        view = Utils.findRequiredView(source, R.id.loop_icon_to_move, "field 'loopToMove' and method 'onLoopIconClick'");
        target.loopToMove = Utils.castView(view, R.id.loop_icon_to_move, "field 'loopToMove'", ImageView.class);
        loopToMoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLoopIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.timer_icon, "field 'timerIcon' and method 'onPlayPauseButtonClick'");
        target.timerIcon = Utils.castView(view, R.id.timer_icon, "field 'timerIcon'", ImageView.class);
        timerIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPlayPauseButtonClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_white_noise_tiles_icon, "field 'resetTilesIcon' and method 'onResetTilesIcon'");
        target.resetTilesIcon = Utils.castView(view, R.id.reset_white_noise_tiles_icon, "field 'resetTilesIcon'", ImageView.class);
        resetTilesIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onResetTilesIcon();
            }
        });
        // From here on, views are looked up without click handlers, so none of them gets a private
        // field.
        target.backgroundView = Utils.findRequiredViewAsType(source, R.id.activity_background, "field 'backgroundView'", ImageView.class);
        target.progressTimerBar = Utils.findRequiredViewAsType(source, R.id.progress_timer_bar, "field 'progressTimerBar'", ProgressBar.class);
        target.adsLayout = Utils.findRequiredViewAsType(source, R.id.adsLayout, "field 'adsLayout'", RelativeLayout.class);
        // Bound as a plain View with no type cast, so a view of any type with this id is accepted.
        target.adsBorder = Utils.findRequiredView(source, R.id.adsBorder, "field 'adsBorder'");
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared first, so a second call throws, while the
        // activity's fields stay reachable.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields makes any use of them after unbind fail fast with a
        // NullPointerException.
        target.star1 = null;
        target.star2 = null;
        target.star3 = null;
        target.star4 = null;
        target.loopIcon = null;
        target.addIcon = null;
        target.seekBar = null;
        target.playButton = null;
        target.pauseButton = null;
        target.speaker = null;
        target.trackTitle = null;
        target.loopToMove = null;
        target.timerIcon = null;
        target.resetTilesIcon = null;
        target.backgroundView = null;
        target.progressTimerBar = null;
        target.adsLayout = null;
        target.adsBorder = null;

        // Removing the listeners stops these views from calling into the activity after unbind.
        loopIconView.setOnClickListener(null);
        loopIconView = null;
        addIconView.setOnClickListener(null);
        addIconView = null;
        playButtonView.setOnClickListener(null);
        playButtonView = null;
        pauseButtonView.setOnClickListener(null);
        pauseButtonView = null;
        speakerView.setOnClickListener(null);
        speakerView = null;
        loopToMoveView.setOnClickListener(null);
        loopToMoveView = null;
        timerIconView.setOnClickListener(null);
        timerIconView = null;
        resetTilesIconView.setOnClickListener(null);
        resetTilesIconView = null;

        // Runs last, mirroring the constructor, which bound the base class first.
        super.unbind();
    }
}
