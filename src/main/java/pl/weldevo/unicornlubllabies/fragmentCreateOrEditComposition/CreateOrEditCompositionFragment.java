/*
 * Runs the dialog that creates or edits a composition. The dialog's rows come either from preset
 * volumes or from a stored composition's track list, and each track id is mapped to a song path
 * through the main activity. onCreateView builds and fills the adapter, and onViewCreated then
 * finishes the edit setup. Cancel sends the preset volumes back to the tiles and dismisses the
 * dialog. Save dismisses it and then either creates a composition from the adapter's preset
 * volumes or updates the existing one with the edited volumes and name. The activity's add icon
 * stays disabled while the view exists.
 */
package pl.weldevo.unicornlubllabies.fragmentCreateOrEditComposition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.mainactivity.MainActivity;
import pl.weldevo.unicornlubllabies.model.CompositionWhiteNoiseModel;
import pl.weldevo.unicornlubllabies.model.WhiteNoiseModel;
import pl.weldevo.unicornlubllabies.model.compositonSubdata.RealmListComposition;
import pl.weldevo.unicornlubllabies.player.SoundPoolCallback;

/**
 * Creates a composition from preset volumes (createMode true) or edits an existing one (createMode
 * false). setMainActivity, setPlayerCallback and either setPresetVolumes or setComposition must
 * run before the view is created.
 */
public class CreateOrEditCompositionFragment extends Fragment {

    @BindView(R.id.create_new_composition_name)
    EditText createNewCompositionName;
    @BindView(R.id.create_new_composition_pop_up_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.create_new_composition_title)
    TextView createOrEditTitle;
    private Unbinder unbinder;
    // true when a new composition is created, false when an existing one is edited
    private boolean createMode;
    private CompositionWhiteNoiseModel composition;
    /**
     * Maps each track id to its volume. In create mode the adapter adopts this same object, so its
     * seek bars change these values.
     */
    private Map<Long, Integer> presetVolumes;
    private MainActivity mainActivity;
    private SoundPoolCallback playerCallback;
    private CreateOrEditCompositionAdapter adapter;

    public static CreateOrEditCompositionFragment newInstance() {
        return new CreateOrEditCompositionFragment();
    }

    public void setCreateMode(boolean createMode) {
        this.createMode = createMode;
    }

    /**
     * Once the view is made: when editing an existing composition, switches the adapter to edit
     * mode, loads its rows from the composition and fills in the name and title. When creating,
     * the name field is cleared.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (createMode) {
            createNewCompositionName.setText(null);
        } else if (composition != null) {

            // Until this point the adapter counted rows from its empty preset map, so the edit
            // rows loaded in setupRecyclerView were not shown. updateEditData refills them before
            // the switch takes effect.
            adapter.setEditMode(true);
            adapter.updateEditData(buildVolumeMap(composition.getSource()), buildSongPaths());
            createNewCompositionName.setText(composition.getCompositionName());
            createOrEditTitle.setText(R.string.edit_composition_title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.pop_up_create_new_composition, container, false);
        unbinder = ButterKnife.bind(this, v);

        // When setMainActivity was not called, mainActivity comes from getActivity(). The cast
        // throws if the host is not a MainActivity.
        if (mainActivity == null) mainActivity = (MainActivity) getActivity();

        // Paired with enableAddIcon in onDestroyView.
        mainActivity.disableAddIcon();

        setupRecyclerView();

        return v;
    }

    private void setupRecyclerView() {

        adapter = new CreateOrEditCompositionAdapter();
        // The adapter always starts in create mode. For an existing composition its rows come from
        // updateEditData, but the mode flag is only switched in onViewCreated.
        adapter.setEditMode(false);
        adapter.setToaster(mainActivity);
        adapter.setPlayerCallback(playerCallback);

        // A dialog recreated by the system had no setter called: it has no composition, and no rows.
        if (createMode) adapter.updateCreateData(presetVolumes, buildSongPaths());
        else if (composition != null) adapter.updateEditData(buildVolumeMap(composition.getSource()), buildSongPaths());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the full rebinds after a delete replace the rows without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Re-enables the add icon that onCreateView disabled.
        mainActivity.enableAddIcon();
        unbinder.unbind();
        super.onDestroyView();
    }

    private Map<Long, Integer> buildVolumeMap(RealmListComposition realmListComposition) {

        final Map<Long, Integer> map = new HashMap<>();

        // Each realm entry gives one track id and its loudness, and a repeated track id keeps the
        // last loudness seen.
        for (int i = 0; i < realmListComposition.getRealmMap().size(); i++) {

            long trackId = realmListComposition.getRealmMap().get(i).getTrackId();
            int loudness = realmListComposition.getRealmMap().get(i).getLoudness();
            map.put(trackId, loudness);
        }

        return map;
    }

    @OnClick({R.id.create_new_composition_cancel_pop_up_icon, R.id.create_new_composition_save_pop_up_button})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.create_new_composition_cancel_pop_up_icon:

                // In create mode this is the same map the seek bars edited, so the tiles get the
                // volumes as the user left them.
                mainActivity.updateWhiteNoiseTiles(presetVolumes);
                mainActivity.onBackPressed();

                // After the back press, the fragment is also removed from the fragment manager
                // explicitly.
                mainActivity.getSupportFragmentManager().beginTransaction().remove(this).commit();
                break;

            case R.id.create_new_composition_save_pop_up_button:

                mainActivity.onBackPressed();
                mainActivity.getSupportFragmentManager().beginTransaction().remove(this).commit();

                if (createMode) saveNewComposition();
                else updateExistingComposition();
                break;
        }
    }

    private void saveNewComposition() {

        CompositionWhiteNoiseModel newComposition = new CompositionWhiteNoiseModel();
        newComposition.setCompositionName(createNewCompositionName.getText().toString());

        // A composition with no tracks is not saved, and the user gets the cant_save_composition
        // message instead.
        if (adapter.getPresetVolumes().size() > 0)
            mainActivity.saveComposition(newComposition, adapter.getPresetVolumes());
        else
            mainActivity.showToast(mainActivity, R.string.cant_save_composition, Toast.LENGTH_LONG);
    }

    private void updateExistingComposition() {

        // Passes the stored composition object, the typed name and the adapter's live edit map,
        // which no longer holds any deleted tracks.
        mainActivity.updateComposition(composition, createNewCompositionName.getText().toString(),
                adapter.getEditVolumes());
    }

    private Map<Long, String> buildSongPaths() {

        Map<Long, String> map = new HashMap<>();
        String sourcePath;

        // Both branches key the map by track id, the same keys the volume maps use, and take each
        // path from the activity's white noise model.
        if (createMode) {

            List<Long> keys = new ArrayList<>(presetVolumes.keySet());

            for (int j = 0; j < presetVolumes.size(); j++) {

                long key = keys.get(j);
                WhiteNoiseModel whiteNoiseModel = mainActivity.getWhiteNoiseModel(key);
                sourcePath = whiteNoiseModel.getSongPath();

                map.put(key, sourcePath);
            }
        } else {

            // Walks the same realm list as buildVolumeMap, so the path map and the volume map hold
            // the same track ids.
            for (int i = 0; i < composition.getSource().getRealmMap().size(); i++) {

                long trackId = composition.getSource().getRealmMap().get(i).getTrackId();
                WhiteNoiseModel whiteNoiseModel = mainActivity.getWhiteNoiseModel(trackId);
                sourcePath = whiteNoiseModel.getSongPath();

                map.put(trackId, sourcePath);
            }
        }

        return map;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void setComposition(CompositionWhiteNoiseModel composition) {
        this.composition = composition;
    }

    public void setPresetVolumes(Map<Long, Integer> volumesToSave) {

        this.presetVolumes = volumesToSave;
    }

    public void setPlayerCallback(SoundPoolCallback playerCallback) {

        this.playerCallback = playerCallback;
    }
}
