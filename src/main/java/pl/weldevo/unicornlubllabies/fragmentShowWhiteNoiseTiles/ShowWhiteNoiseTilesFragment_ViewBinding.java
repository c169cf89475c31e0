/*
 * Finds the fragment's RecyclerView by id in the inflated layout, throwing if it is missing, and
 * stores it in the field. unbind clears that field and throws if called a second time.
 */
package pl.weldevo.unicornlubllabies.fragmentShowWhiteNoiseTiles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;

public class ShowWhiteNoiseTilesFragment_ViewBinding implements Unbinder {
  private ShowWhiteNoiseTilesFragment target;

  public ShowWhiteNoiseTilesFragment_ViewBinding(ShowWhiteNoiseTilesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.create_white_noise_screen_list_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowWhiteNoiseTilesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
