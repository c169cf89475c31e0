/*
 * Connects the dialog's views to the fragment. The constructor finds the name field, the track
 * list and the title by id and stores them in the fragment's fields. It also sends clicks on the
 * cancel icon and the save button to onViewClicked with the clicked view, which tells the two
 * apart by id. unbind clears those fields and both listeners, and it can run only once.
 */
package pl.weldevo.unicornlubllabies.fragmentCreateOrEditComposition;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;

public class CreateOrEditCompositionFragment_ViewBinding implements Unbinder {
  private CreateOrEditCompositionFragment target;

  private View cancelView;

  private View saveView;

  public CreateOrEditCompositionFragment_ViewBinding(final CreateOrEditCompositionFragment target,
                                                     View source) {
    this.target = target;

    View view;
    target.createNewCompositionName = Utils.findRequiredViewAsType(source, R.id.create_new_composition_name, "field 'createNewCompositionName'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.create_new_composition_pop_up_recycler, "field 'recyclerView'", RecyclerView.class);
    target.createOrEditTitle = Utils.findRequiredViewAsType(source, R.id.create_new_composition_title, "field 'createOrEditTitle'", TextView.class);
    // Only a listener is bound to this view, so it is kept in cancelView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.create_new_composition_cancel_pop_up_icon, "method 'onViewClicked'");
    cancelView = view;
    // The debouncing listener drops repeat taps that come before the previous click is handled, so
    // a quick double tap cancels or saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_new_composition_save_pop_up_button, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateOrEditCompositionFragment target = this.target;
    // A second unbind fails here instead of clearing state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createNewCompositionName = null;
    target.recyclerView = null;
    target.createOrEditTitle = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    // Both listeners are removed, so taps after unbind no longer reach the fragment.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
