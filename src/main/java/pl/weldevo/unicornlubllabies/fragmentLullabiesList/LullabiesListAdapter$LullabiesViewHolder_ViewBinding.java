package pl.weldevo.unicornlubllabies.fragmentLullabiesList;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import pl.weldevo.unicornlubllabies.R;

/**
 * Each clickable view is stored twice: as a typed field on the holder, and untyped here so a() can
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
        view = c_2.c(source, R.id.item_lullaby_playing_background, "field 'playingBackground' and method 'onViewClicked'");
        target.playingBackground = c_2.a(view, R.id.item_lullaby_playing_background, "field 'playingBackground'", ImageView.class);
        playingBackgroundView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = c_2.c(source, R.id.item_lullaby_pausing_background, "field 'pausingBackground' and method 'onViewClicked'");
        target.pausingBackground = c_2.a(view, R.id.item_lullaby_pausing_background, "field 'pausingBackground'", ImageView.class);
        pausingBackgroundView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // title and lock are fields only, with no listener, so they are not kept for unbinding.
        target.title = c_2.d(source, R.id.item_lullaby_title, "field 'title'", AppCompatTextView.class);
        target.lock = c_2.d(source, R.id.item_lullaby_lock, "field 'lock'", ImageView.class);
        view = c_2.c(source, R.id.item_lullaby_pause_item_icon, "field 'pauseButton' and method 'onViewClicked'");
        target.pauseButton = c_2.a(view, R.id.item_lullaby_pause_item_icon, "field 'pauseButton'", ImageView.class);
        pauseButtonView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = c_2.c(source, R.id.item_lullaby_play_item_icon, "field 'playButton' and method 'onViewClicked'");
        target.playButton = c_2.a(view, R.id.item_lullaby_play_item_icon, "field 'playButton'", ImageView.class);
        playButtonView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void a() {
        LullabiesListAdapter.LullabiesViewHolder target = this.target;
        // a() may run only once. Afterwards target is null and another call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Holder fields are cleared before the listeners, and all four listeners are detached.
        target.playingBackground = null;
        target.pausingBackground = null;
        target.title = null;
        target.lock = null;
        target.pauseButton = null;
        target.playButton = null;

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
