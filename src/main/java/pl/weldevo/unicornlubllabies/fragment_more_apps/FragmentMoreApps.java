package pl.weldevo.unicornlubllabies.fragment_more_apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.moreapps.MoreAppsLoader;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.mainactivity.MainActivity;

/**
 * Dialog showing six app slots filled by MoreAppsLoader.
 */
public class FragmentMoreApps extends AppCompatDialogFragment {

    @BindView(R.id.ads1)
    ImageView ads1;
    @BindView(R.id.ads2)
    ImageView ads2;
    @BindView(R.id.ads3)
    ImageView ads3;
    @BindView(R.id.ads4)
    ImageView ads4;
    @BindView(R.id.ads5)
    ImageView ads5;
    @BindView(R.id.ads6)
    ImageView ads6;
    private MainActivity mainActivity;
    private Unbinder unbinder;

    public FragmentMoreApps() {
    }

    public static FragmentMoreApps newInstance() {
        return new FragmentMoreApps();
    }

    public void setActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_up_more_apps, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The array is built after bind, so the fields are already set. Its order decides which
        // slot gets which app.
        ImageView[] apps = {ads1, ads2, ads3, ads4, ads5, ads6};
        // If setActivity was never called, the activity is taken from getActivity(). If it is still null,
        // the slots stay as laid out.
        if (mainActivity == null)
            mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            MoreAppsLoader.loadMoreApps(apps, mainActivity);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Bindings are released before super.onDestroyView(). A second unbind throws.
        unbinder.unbind();
        super.onDestroyView();
    }
}
