/*
 * Sets the list fragment's recycler field from the inflated view and clears it again on unbind.
 */
package pl.weldevo.unicornlubllabies.fragmentLullabiesList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;

/**
 * Binds only the recycler. unbind() may run once and throws on any later call.
 */
public class LullabiesListFragment_ViewBinding implements Unbinder {
    private LullabiesListFragment target;

    public LullabiesListFragment_ViewBinding(LullabiesListFragment target, View source) {
        this.target = target;

        // The lookup throws if the recycler id is missing or the view is not a RecyclerView. After
        // unbind, resumePlayback's null check skips scrolling.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lullaby_screen_list_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LullabiesListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
