/*
 * Connects a composition row's views to its view holder. The constructor looks up the icon, the
 * seek bar and the delete icon in the row view by id and stores them in the holder's fields, and
 * it routes delete clicks to onDeleteIconClick. unbind clears those fields and the listener, and
 * it can run only once.
 */
package pl.weldevo.unicornlubllabies.fragmentCreateOrEditComposition;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;

public class CreateOrEditCompositionAdapter$CreateOrEditCompositionViewHolder_ViewBinding implements Unbinder {
  private CreateOrEditCompositionAdapter.CreateOrEditCompositionViewHolder target;

  private View deleteIconView;

  public CreateOrEditCompositionAdapter$CreateOrEditCompositionViewHolder_ViewBinding(final CreateOrEditCompositionAdapter.CreateOrEditCompositionViewHolder target,
                                                                                      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.item_pop_up_create_composition_icon, "field 'imageViewIcon'", ImageView.class);
    target.editSeekBar = Utils.findRequiredViewAsType(source, R.id.item_pop_up_create_composition_seek_bar_icon, "field 'editSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.item_pop_up_create_composition_delete_icon, "field 'deleteIcon' and method 'onDeleteIconClick'");
    target.deleteIcon = Utils.castView(view, R.id.item_pop_up_create_composition_delete_icon, "field 'deleteIcon'", ImageView.class);
    // Kept so unbind can detach the click listener after the holder's fields are cleared.
    deleteIconView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click is handled,
    // so a quick double tap calls onDeleteIconClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteIconClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateOrEditCompositionAdapter.CreateOrEditCompositionViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewIcon = null;
    target.editSeekBar = null;
    target.deleteIcon = null;

    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
  }
}
