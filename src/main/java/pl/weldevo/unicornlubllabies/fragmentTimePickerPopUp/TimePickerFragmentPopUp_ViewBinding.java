/*
 * Connects TimePickerFragmentPopUp to its inflated layout. The constructor looks up the number
 * picker and both buttons in the source view and writes the picker into the fragment's field, and
 * unbind undoes each of those links. Both buttons call the same fragment method, onViewClicked,
 * which tells them apart by the clicked view's id. The fragment calls unbind once, in
 * onDestroyView, and after that its picker field is null.
 */
package pl.weldevo.unicornlubllabies.fragmentTimePickerPopUp;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.weldevo.unicornlubllabies.R;

public class TimePickerFragmentPopUp_ViewBinding implements Unbinder {
    private TimePickerFragmentPopUp target;

    private View setButtonView;
    private View cancelButtonView;

    public TimePickerFragmentPopUp_ViewBinding(final TimePickerFragmentPopUp target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id or that view is not a NumberPicker. The
        // quoted text names the field in the error.
        target.numberPicker = Utils.findRequiredViewAsType(source, R.id.numberPicker1, "field 'numberPicker'", NumberPicker.class);
        view = Utils.findRequiredView(source, R.id.pop_up_loop_set_button, "method 'onViewClicked'");
        setButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.pop_up_loop_cancel_button, "method 'onViewClicked'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TimePickerFragmentPopUp target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numberPicker = null;

        setButtonView.setOnClickListener(null);
        setButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
