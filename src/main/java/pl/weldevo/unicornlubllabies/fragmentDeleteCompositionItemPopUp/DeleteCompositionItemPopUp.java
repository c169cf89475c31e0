package pl.weldevo.unicornlubllabies.fragmentDeleteCompositionItemPopUp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.mainactivity.MainActivity;
import pl.weldevo.unicornlubllabies.model.CompositionWhiteNoiseModel;

/**
 * Shows a composition's name with two buttons; only the positive button passes the composition on
 * to the activity.
 */
public class DeleteCompositionItemPopUp extends AppCompatDialogFragment {

    private MainActivity mainActivity;
    private CompositionWhiteNoiseModel composition;

    @BindView(R.id.pop_up_delete_track_title) TextView popUpDeleteTrackTitle;
    private Unbinder unbinder;

    public static DeleteCompositionItemPopUp newInstance() {
        return new DeleteCompositionItemPopUp();
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    public void setComposition(CompositionWhiteNoiseModel composition) {
        this.composition = composition;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_up_delete_composition_item, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A pop-up recreated by the system had neither setter called: the activity then comes
        // from getActivity(), and there is no composition. The play button stays disabled until
        // onDestroyView re-enables it.
        if (mainActivity == null) mainActivity = (MainActivity) getActivity();
        mainActivity.disablePlayButton();

        //Set composition title
        if (composition != null) popUpDeleteTrackTitle.setText(composition.getCompositionName());

        return view;
    }

    @Override
    public void onDestroyView() {
        if (mainActivity != null)
        {
            mainActivity.enablePlayButton();
            mainActivity.setShowPopUp(true);
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.pop_up_delete_negative_button, R.id.pop_up_delete_positive_button})
    public void onViewClicked(View view) {
        if (mainActivity == null) {
            // Fallback for when setMainActivity was not called. The cast fails if the host is not
            // a MainActivity.
            mainActivity = (MainActivity) getActivity();
        }
        if (mainActivity != null) {
            switch (view.getId()) {
                case R.id.pop_up_delete_positive_button:
                    if (composition != null) mainActivity.removeComposition(composition);
                    break;
            }
            // Both buttons reach this, so the flag is set and the pop-up is closed whether or not
            // the composition was removed.
            mainActivity.setShowPopUp(true);
            //Hide this Pop up
            mainActivity.onBackPressed();

            mainActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .remove(this)
                    .commit();
        }

    }

}
