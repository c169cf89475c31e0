/*
 * Connects one lullaby row's views to its holder. Four images are clickable and two views, the
 * title and the lock, are plain. Each clickable view goes through the same steps: find it, cast it
 * to ImageView, keep it untyped, and attach a debouncing listener that calls the holder's
 * onViewClicked. unbind() clears the holder's six fields and the four listeners.
 */
package pl.weldevo.unicornlubllabies.fragmentLullabiesList;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;

/**
 * Each clickable view is stored twice: as a typed field on the holder, and untyped here so unbind() can
 * detach its listener. All four clicks go to onViewClicked, which dispatches on the view id.
 */
public class LullabiesListAdapter$LullabiesViewHolder_ViewBinding implements Unbinder {
    private LullabiesListAdapter.LullabiesViewHolder target;

    private View playingBackgroundView;
    private View pausingBackgroundView;
    private View pauseButtonView;
    private View playButtonView;

    public LullabiesListAdapter$LullabiesViewHolder_ViewBinding(final LullabiesListAdapter.LullabiesViewHolder target, View source) {
        this.target = target;

        View view;
        // The lookup and the type check are separate steps so the untyped view can be kept for
        // unbind. The error message names both the field and the method, because this id serves
        // both.
        view = Utils.findRequiredView(source, R.id.item_lullaby_playing_background, "field 'playingBackground' and method 'onViewClicked'");
        target.playingBackground = Utils.castView(view, R.id.item_lullaby_playing_background, "field 'playingBackground'", ImageView.class);
        playingBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is final and captured by the listener, so each click reaches the holder
                // this binding was created for, not whichever holder is current.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_lullaby_pausing_background, "field 'pausingBackground' and method 'onViewClicked'");
        target.pausingBackground = Utils.castView(view, R.id.item_lullaby_pausing_background, "field 'pausingBackground'", ImageView.class);
        pausingBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The title and the lock get no listener, so taps on them never reach onViewClicked.
        target.title = Utils.findRequiredViewAsType(source, R.id.item_lullaby_title, "field 'title'", AppCompatTextView.class);
        target.lock = Utils.findRequiredViewAsType(source, R.id.item_lullaby_lock, "field 'lock'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.item_lullaby_pause_item_icon, "field 'pauseButton' and method 'onViewClicked'");
        target.pauseButton = Utils.castView(view, R.id.item_lullaby_pause_item_icon, "field 'pauseButton'", ImageView.class);
        pauseButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_lullaby_play_item_icon, "field 'playButton' and method 'onViewClicked'");
        target.playButton = Utils.castView(view, R.id.item_lullaby_play_item_icon, "field 'playButton'", ImageView.class);
        playButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LullabiesListAdapter.LullabiesViewHolder target = this.target;
        // unbind() may run only once. Afterwards target is null and another call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All six holder fields become null here. A bind() call on this holder after unbind would
        // fail on its first view access.
        target.playingBackground = null;
        target.pausingBackground = null;
        target.title = null;
        target.lock = null;
        target.pauseButton = null;
        target.playButton = null;

        // Only the four clickable views carry listeners, so only they need detaching. This also
        // lets the views stop referencing the holder.
        playingBackgroundView.setOnClickListener(null);
        playingBackgroundView = null;
        pausingBackgroundView.setOnClickListener(null);
        pausingBackgroundView = null;
        pauseButtonView.setOnClickListener(null);
        pauseButtonView = null;
        playButtonView.setOnClickListener(null);
        playButtonView = null;
    }
}
