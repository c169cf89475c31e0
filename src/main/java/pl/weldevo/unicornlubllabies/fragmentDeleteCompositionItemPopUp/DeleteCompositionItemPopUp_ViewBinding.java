/*
 * Wires the delete pop-up's views to the fragment after inflation. The title view and both buttons
 * are looked up in the inflated view, and button clicks are routed to the fragment's click
 * handler. unbind() later reverses all of this.
 */
package pl.weldevo.unicornlubllabies.fragmentDeleteCompositionItemPopUp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;

/**
 * Binds the title field and sends clicks from both buttons to onViewClicked. The button views are
 * kept only so unbind() can detach their listeners.
 */
public class DeleteCompositionItemPopUp_ViewBinding implements Unbinder {
    private DeleteCompositionItemPopUp target;

    private View positiveButtonView;
    private View negativeButtonView;

    public DeleteCompositionItemPopUp_ViewBinding(final DeleteCompositionItemPopUp target, View source) {
        this.target = target;

        View view;
        // The required lookup throws if the layout has no such id or the view is not a TextView,
        // so a layout mismatch fails at bind time rather than on a later click.
        target.popUpDeleteTrackTitle = Utils.findRequiredViewAsType(source, R.id.pop_up_delete_track_title, "field 'popUpDeleteTrackTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pop_up_delete_positive_button, "method 'onViewClicked'");
        positiveButtonView = view;
        // A debouncing listener drops a rapid second tap, on either button, until the first has
        // been handled. This keeps the delete from running twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pop_up_delete_negative_button, "method 'onViewClicked'");
        negativeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DeleteCompositionItemPopUp target = this.target;
        // unbind() may run only once. target is nulled first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's title field is null, so nothing may touch it once
        // onDestroyView has run.
        target.popUpDeleteTrackTitle = null;

        // Clearing the listeners drops the anonymous classes' references to the fragment, so the
        // buttons can no longer reach it.
        positiveButtonView.setOnClickListener(null);
        positiveButtonView = null;
        negativeButtonView.setOnClickListener(null);
        negativeButtonView = null;
    }
}
