/*
 * Fills the six ImageView fields of FragmentMoreApps from the inflated layout and clears them on
 * unbind. There are no click handlers here, so unbind only nulls fields.
 */
package pl.weldevo.unicornlubllabies.fragment_more_apps;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;

public class FragmentMoreApps_ViewBinding implements Unbinder {
    private FragmentMoreApps target;

    public FragmentMoreApps_ViewBinding(FragmentMoreApps target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or is not an ImageView, so the layout must
        // contain all six. onCreateView then gathers them into one array for MoreAppsLoader.
        target.ads1 = Utils.findRequiredViewAsType(source, R.id.ads1, "field 'ads1'", ImageView.class);
        target.ads2 = Utils.findRequiredViewAsType(source, R.id.ads2, "field 'ads2'", ImageView.class);
        target.ads3 = Utils.findRequiredViewAsType(source, R.id.ads3, "field 'ads3'", ImageView.class);
        target.ads4 = Utils.findRequiredViewAsType(source, R.id.ads4, "field 'ads4'", ImageView.class);
        target.ads5 = Utils.findRequiredViewAsType(source, R.id.ads5, "field 'ads5'", ImageView.class);
        target.ads6 = Utils.findRequiredViewAsType(source, R.id.ads6, "field 'ads6'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so this.target can be nulled first, which marks the binding as
        // cleared, before the fragment's fields are reset.
        FragmentMoreApps target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ads1 = null;
        target.ads2 = null;
        target.ads3 = null;
        target.ads4 = null;
        target.ads5 = null;
        target.ads6 = null;
    }
}
