/*
 * Binds one composition row's views into the fields of CompositionListAdapter.WhiteNoiseViewHolder
 * and routes taps on that row to its onViewClicked. For each id, the constructor finds the view in
 * the row and casts it to the declared field type. For five of the seven views, it also keeps the
 * view locally and attaches a debouncing listener. deleteIcon and title are only looked up and
 * cast. unbind nulls the holder's seven fields and then clears and drops the five listener views.
 * It uses target as the flag that makes a second call throw IllegalStateException.
 */
package pl.weldevo.unicornlubllabies.fragmentCompositionList;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;

public class CompositionListAdapter$WhiteNoiseViewHolder_ViewBinding implements Unbinder {
  private CompositionListAdapter.WhiteNoiseViewHolder target;

  private View pausingBackgroundView;

  private View playingBackgroundView;

  private View editIconView;

  private View playIconView;

  private View pauseIconView;

  public CompositionListAdapter$WhiteNoiseViewHolder_ViewBinding(final CompositionListAdapter.WhiteNoiseViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so an error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.item_list_composition_is_pausing_background, "field 'pausingBackground' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView, so changing the widget type in the
    // layout fails here at bind time.
    target.pausingBackground = Utils.castView(view, R.id.item_list_composition_is_pausing_background, "field 'pausingBackground'", ImageView.class);
    pausingBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_list_composition_is_playing_background, "field 'playingBackground' and method 'onViewClicked'");
    target.playingBackground = Utils.castView(view, R.id.item_list_composition_is_playing_background, "field 'playingBackground'", ImageView.class);
    playingBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set for deleteIcon here; the holder's bind() attaches its click handler on
    // every bind instead.
    target.deleteIcon = Utils.findRequiredViewAsType(source, R.id.item_list_composition_delete_icon, "field 'deleteIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_list_composition_edit_icon, "field 'editIcon' and method 'onViewClicked'");
    target.editIcon = Utils.castView(view, R.id.item_list_composition_edit_icon, "field 'editIcon'", ImageView.class);
    editIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title is typed AppCompatTextView, so the layout must supply that class or a subclass of it.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_list_composition_title, "field 'title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.item_list_composition_play_icon, "field 'playIcon' and method 'onViewClicked'");
    target.playIcon = Utils.castView(view, R.id.item_list_composition_play_icon, "field 'playIcon'", ImageView.class);
    playIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_list_composition_pause_icon, "field 'pauseIcon' and method 'onViewClicked'");
    target.pauseIcon = Utils.castView(view, R.id.item_list_composition_pause_icon, "field 'pauseIcon'", ImageView.class);
    pauseIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy is needed because this.target is cleared before the holder's fields are
    // nulled through it.
    CompositionListAdapter.WhiteNoiseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pausingBackground = null;
    target.playingBackground = null;
    target.deleteIcon = null;
    target.editIcon = null;
    target.title = null;
    target.playIcon = null;
    target.pauseIcon = null;

    // Only the five views that were given listeners are kept in fields, so only they need their
    // listeners removed.
    pausingBackgroundView.setOnClickListener(null);
    pausingBackgroundView = null;
    playingBackgroundView.setOnClickListener(null);
    playingBackgroundView = null;
    editIconView.setOnClickListener(null);
    editIconView = null;
    playIconView.setOnClickListener(null);
    playIconView = null;
    pauseIconView.setOnClickListener(null);
    pauseIconView = null;
  }
}
