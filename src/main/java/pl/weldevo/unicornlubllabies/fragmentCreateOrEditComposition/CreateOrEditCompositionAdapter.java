/*
 * Shows one row per track of a composition, each with an icon, a volume seek bar and a delete
 * icon. The editMode flag picks which map drives the rows: presetVolumes when creating and
 * editVolumes when editing. songPaths gives each track the icon name that is also its player key.
 * Moving a seek bar writes the new volume into the active map and passes it to the player
 * callback, and deleting a row removes the track and releases its player. The fragment reads the
 * maps back through the getters when saving.
 */
package pl.weldevo.unicornlubllabies.fragmentCreateOrEditComposition;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.mainactivity.MessageDisplayer;
import pl.weldevo.unicornlubllabies.player.SoundPoolCallback;

class CreateOrEditCompositionAdapter extends RecyclerView.Adapter<CreateOrEditCompositionAdapter.CreateOrEditCompositionViewHolder> {

    private MessageDisplayer toaster;
    private boolean editMode;
    /**
     * Holds the row data used when creating. updateCreateData replaces this map with the caller's
     * own map object.
     */
    private Map<Long, Integer> presetVolumes = new HashMap<>();
    /**
     * Holds the row data used when editing. updateEditData copies entries into it, and the rows
     * then edit it in place.
     */
    private Map<Long, Integer> editVolumes = new HashMap<>();
    private SoundPoolCallback playerCallback;
    private Map<Long, String> songPaths = new HashMap<>();

    @NonNull
    @Override
    public CreateOrEditCompositionAdapter.CreateOrEditCompositionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new CreateOrEditCompositionViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_pop_up_create_composition, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CreateOrEditCompositionAdapter.CreateOrEditCompositionViewHolder holder, int position) {

        // Song paths are matched to volumes by position in the maps' iteration order.
        List<String> songPathList = new ArrayList<>(songPaths.values());

        if (editMode) {

            List<Long> keys = new ArrayList<>(editVolumes.keySet());
            List<Integer> values = new ArrayList<>(editVolumes.values());
            // The keySet and values of one unmodified HashMap iterate in the same order, so the
            // i-th key and the i-th value come from one entry.
            holder.bind(keys.get(position), values.get(position), songPathList.get(position));
        } else {

            List<Long> keys = new ArrayList<>(presetVolumes.keySet());
            List<Integer> values = new ArrayList<>(presetVolumes.values());
            holder.bind(keys.get(position), values.get(position), songPathList.get(position));
        }
    }

    @Override
    public int getItemCount() {

        // The row count follows the active map, so a deletion in edit mode shrinks the list by one
        // on the next rebind.
        if (editMode) return editVolumes.size();
        return presetVolumes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is recycled only for the same position.
        return position;
    }


    void setPlayerCallback(SoundPoolCallback playerCallback) {

        this.playerCallback = playerCallback;
    }

    public void setToaster(MessageDisplayer toaster) {

        this.toaster = toaster;
    }

    void setEditMode(boolean editMode) {

        this.editMode = editMode;
    }

    void updateEditData(Map<Long, Integer> newMap, Map<Long, String> songPaths) {

        editVolumes.clear();
        // Copies the entries, so later row edits change the adapter's map and leave newMap as it
        // was.
        editVolumes.putAll(newMap);
        this.songPaths = songPaths;
        this.notifyDataSetChanged();

        Log.d("****", "updateDataAdapter");
    }

    void updateCreateData(Map<Long, Integer> newMap, Map<Long, String> songPaths) {

        presetVolumes.clear();
        // Keeps the caller's map itself, so seek bar moves in create mode write straight into it.
        presetVolumes = newMap;
        this.songPaths = songPaths;
        this.notifyDataSetChanged();
    }

    Map<Long, Integer> getEditVolumes() {

        return editVolumes;
    }

    Map<Long, Integer> getPresetVolumes() {
        return presetVolumes;
    }

    class CreateOrEditCompositionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_pop_up_create_composition_icon)
        ImageView imageViewIcon;
        @BindView(R.id.item_pop_up_create_composition_seek_bar_icon)
        SeekBar editSeekBar;
        @BindView(R.id.item_pop_up_create_composition_delete_icon)
        ImageView deleteIcon;
        private long trackId;
        private String songPath;

        CreateOrEditCompositionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(long trackId, int loudness, String songPath) {

            // Progress is set before the listener is attached, and any earlier listener sees
            // fromUser false here, so no message shows.
            editSeekBar.setProgress(loudness);
            itemView.setVisibility(View.VISIBLE);
            // The row's view id carries the track id for the listeners. Because of the int cast,
            // an id read back matches the track id only when that id fits in an int.
            itemView.setId((int) trackId);
            setSeekBarListener();
            this.songPath = songPath;

            if (!editMode) {

                deleteIcon.setVisibility(View.GONE);
            }

            // songPath is used as a drawable resource name in the app package, and getIdentifier
            // returns 0 when no such drawable exists.
            int icon = itemView.getResources().getIdentifier(songPath, "drawable", itemView.getContext().getPackageName());

            // The icon is decoded at 80 by 80 pixels.
            Glide.with(itemView.getContext())
                    .load(icon)
                    .apply(new RequestOptions().override(80, 80))
                    .into(imageViewIcon);
        }

        void setSeekBarListener() {
            editSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Only the user's own moves show the "volume + N%" message, not progress set
                    // in code, e.g. in bind.
                    if (toaster != null && fromUser)
                        toaster.showMessage(itemView.getContext(), itemView.getContext().getResources().
                                getString(R.string.volume) + String.valueOf(seekBar.getProgress()) + "%", Toast.LENGTH_SHORT);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                    // The id is read when the touch ends, so the volume goes to whatever track the
                    // row is bound to at that moment.
                    trackId = itemView.getId();

                    // The volume is stored and sent to the player only when the finger lifts, not
                    // on every progress step.
                    if (editMode)
                        editVolumes.put(trackId, seekBar.getProgress());
                    else presetVolumes.put(trackId, seekBar.getProgress());

                    playerCallback.setVolume(songPath, seekBar.getProgress());
                }
            });
        }

        /**
         * Removes the track from editVolumes and songPaths, so the rows are rebound one fewer.
         * The track's player is released afterwards.
         */
        @OnClick(R.id.item_pop_up_create_composition_delete_icon)
        void onDeleteIconClick() {

            trackId = itemView.getId();
            // The track id leaves both maps, so the volume map and the song path list keep the
            // same length on the rebind.
            editVolumes.remove(trackId);
            songPaths.remove(trackId);
            // The row stays hidden until notifyDataSetChanged rebinds it, and bind makes rows
            // visible again.
            itemView.setVisibility(View.INVISIBLE);
            notifyDataSetChanged();

            playerCallback.releasePlayer(songPath);
        }
    }
}
