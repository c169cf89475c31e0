/*
 * Looks up the list fragment's RecyclerView by id and assigns it to recyclerView, throwing at bind
 * time when the id is missing or the view is not a RecyclerView. unbind nulls that field, and a
 * second call throws IllegalStateException.
 */
package pl.weldevo.unicornlubllabies.fragmentCompositionList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;

public class CompositionListFragment_ViewBinding implements Unbinder {
  private CompositionListFragment target;

  public CompositionListFragment_ViewBinding(CompositionListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.composition_screen_list_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompositionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
