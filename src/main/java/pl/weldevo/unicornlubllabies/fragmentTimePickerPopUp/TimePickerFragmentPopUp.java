package pl.weldevo.unicornlubllabies.fragmentTimePickerPopUp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.animation.DurationLabels;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.mainactivity.MainActivity;

/**
 * Dialog for picking one entry of DurationLabels.DURATIONS; the chosen index, not the label text, is
 * passed to MainActivity.onLoopTimeClick.
 */
public class TimePickerFragmentPopUp extends AppCompatDialogFragment {

    @BindView(R.id.numberPicker1)
    NumberPicker numberPicker;
    private MainActivity mainActivity;
    private Unbinder unbinder;

    public TimePickerFragmentPopUp() {
    }

    public static TimePickerFragmentPopUp newInstance() {
        return new TimePickerFragmentPopUp();
    }

    public void setActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_up_loop_picker, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The picker's value is an index into DURATIONS, so the range is 0 to DURATIONS.length - 1. For
        // example, 5 labels give values 0 to 4. setDisplayedValues needs at least as many entries
        // as that range.
        numberPicker.setMaxValue(DurationLabels.DURATIONS.length - 1);
        numberPicker.setMinValue(0);
        // With wrapping off, the wheel stops at the first and last label.
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setDisplayedValues(DurationLabels.DURATIONS);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Bindings are released before super.onDestroyView(). A second unbind throws.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.pop_up_loop_set_button, R.id.pop_up_loop_cancel_button})
    public void onViewClicked(View view) {
        // If setActivity was never called, the activity is taken from getActivity(). If that is also null,
        // the click does nothing.
        if (mainActivity == null)
            mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            // Only the set button stores the value. Both buttons then close the dialog.
            if (view.getId() == R.id.pop_up_loop_set_button)
                mainActivity.onLoopTimeClick(numberPicker.getValue());
            mainActivity.onBackPressed();
            mainActivity.getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
