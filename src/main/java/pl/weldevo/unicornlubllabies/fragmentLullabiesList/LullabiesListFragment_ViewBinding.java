package pl.weldevo.unicornlubllabies.fragmentLullabiesList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.c_2;

import pl.weldevo.unicornlubllabies.R;

/**
 * Binds only the recycler. a() may run once and throws on any later call.
 */
public class LullabiesListFragment_ViewBinding implements Unbinder {
    private LullabiesListFragment target;

    public LullabiesListFragment_ViewBinding(LullabiesListFragment target, View source) {
        this.target = target;

        target.recyclerView = c_2.d(source, R.id.lullaby_screen_list_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void a() {
        LullabiesListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
