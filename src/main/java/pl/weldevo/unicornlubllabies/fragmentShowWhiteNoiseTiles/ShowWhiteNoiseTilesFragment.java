/*
 * Hosts the white-noise tile grid and ties its adapter to the main activity and a shared
 * SoundPlayerPool. setModels, setPlayer and optionally setActivity and setSavedProgress must be
 * called before the view is created, because onCreateView builds the adapter from them.
 * onCreateView starts a fresh seekProgress map that the adapter fills as bars move and that the
 * activity can read back. Destroying the view or the fragment switches the activity's controls
 * back and releases every sound.
 */
package pl.weldevo.unicornlubllabies.fragmentShowWhiteNoiseTiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.realm.OrderedRealmCollection;

import java.util.HashMap;
import java.util.Map;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.mainactivity.MainActivity;
import pl.weldevo.unicornlubllabies.model.WhiteNoiseModel;
import pl.weldevo.unicornlubllabies.player.SoundPlayerPool;

public class ShowWhiteNoiseTilesFragment extends Fragment {

    private SoundPlayerPool player;

    private Map<Long, Integer> seekProgress;
    private Map<Long, Integer> savedProgress;

    @BindView(R.id.create_white_noise_screen_list_recycler)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    private MainActivity activity;
    private ShowWhiteNoiseTilesAdapter adapter;
    private OrderedRealmCollection<WhiteNoiseModel> models;

    private boolean resumed;

    private void setupAdapter() {
        // The two true flags make the adapter refresh itself when the Realm collection changes.
        adapter = new ShowWhiteNoiseTilesAdapter(models, true, true);
        // The activity serves as tile listener and as message displayer, giving the holders their
        // context and resources.
        adapter.setListener(activity);
        adapter.setToastPresenter(activity);
        adapter.setSeekProgress(seekProgress);
        adapter.setPlayer(player);
        adapter.setSavedProgress(savedProgress);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
    }

    public static ShowWhiteNoiseTilesFragment newInstance() {
        return new ShowWhiteNoiseTilesFragment();
    }

    public void setModels(OrderedRealmCollection<WhiteNoiseModel> models) {
        this.models = models;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_white_noise_tiles, container, false);
        unbinder = ButterKnife.bind(this, v);
        // When setActivity was not called first, the activity comes from getActivity(). Only in the other
        // case are the add controls shown.
        if (activity == null) {
            activity = (MainActivity) getActivity();
        } else {
            activity.showAddControls();
        }
        // A new map each time the view is created, so bar values from an earlier view survive only
        // through savedProgress.
        seekProgress = new HashMap<>();
        resumed = true;
        setupAdapter();
        return v;
    }

    @Override
    public void onDestroyView() {
        if (activity != null) {
            activity.showTimerControls();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        resumed = false;
        // Needs setPlayer to have been called, or this throws.
        player.releaseAll();
        if (activity != null) {
            activity.resetPlayerUi();
        }
        super.onDestroy();
    }

    /**
     * Returns the same map the adapter writes into, so it reflects the bars as they move.
     */
    public Map<Long, Integer> getSeekProgress() {
        return seekProgress;
    }

    /**
     * True from view creation until onDestroy runs.
     */
    public boolean isTilesVisible() {
        return resumed;
    }

    public void pausePlayer() {
        player.pauseAll();
    }

    public void resumePlayer() {
        player.resumeAll();
    }

    public void resetTiles() {
        // The maps are cleared in place, so the adapter, which holds the same instances, sees them
        // empty.
        player.releaseAll();
        if (seekProgress != null) {
            seekProgress.clear();
        }
        if (savedProgress != null) {
            savedProgress.clear();
        }
        adapter.setResetProgress(true);
        adapter.setSeekProgress(seekProgress);
        adapter.setSavedProgress(savedProgress);
        // Setting the same adapter again makes the RecyclerView rebind its items, so bind runs and
        // picks up the reset flag.
        recyclerView.setAdapter(adapter);
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    public void setSavedProgress(Map<Long, Integer> savedProgress) {
        this.savedProgress = savedProgress;
    }

    public void setPlayer(SoundPlayerPool player) {
        this.player = player;
    }

}
