/*
 * Feeds a Realm collection of compositions into a RecyclerView, one row per composition, and
 * tracks which row is playing. The adapter keeps the playback state that every row shares, and
 * each row's bind() reads it to decide whether to show the playing look and whether to start
 * playback once. Row taps go through onViewClicked to play, stop or edit. Each action is handed to
 * a WhiteNoiseActions callback, together with the row's four indicator views when they are needed.
 * setCallback must run before rows are tapped or deleted, because the edit and delete paths call
 * the callback without a null check.
 */
package pl.weldevo.unicornlubllabies.fragmentCompositionList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.model.CompositionWhiteNoiseModel;

public class CompositionListAdapter extends RealmRecyclerViewAdapter<CompositionWhiteNoiseModel, CompositionListAdapter.WhiteNoiseViewHolder> {
    /**
     * The value -1 matches no adapter position, so no row shows as playing until a position is
     * set.
     */
    private long playingPosition = -1;
    private WhiteNoiseActions callback;
    private boolean playbackActive;
    private boolean autoPlay;
    /**
     * This starts true and is set false after the first automatic start, so auto-play fires at
     * most once per adapter even when the row is rebound.
     */
    private boolean autoPlayPending = true;

    /**
     * autoUpdate makes Realm changes to the collection notify the adapter, and
     * updateOnModification also refreshes rows when an object changes.
     */
    CompositionListAdapter(OrderedRealmCollection<CompositionWhiteNoiseModel> data, boolean autoUpdate, boolean updateOnModification) {
        super(data, autoUpdate, updateOnModification);
    }

    @Override
    public void onBindViewHolder(WhiteNoiseViewHolder holder, int position) {
        // The position argument is not passed on; bind() reads getAdapterPosition() itself.
        holder.bind();
    }

    @Override
    public WhiteNoiseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WhiteNoiseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_composition_white_noise, parent, false));
    }

    void setPlayingPosition(int position) {
        playingPosition = position;
    }

    void setPlaybackActive(boolean active) {
        playbackActive = active;
    }

    void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    void setCallback(WhiteNoiseActions callback) {
        this.callback = callback;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only ever reused
     * for the same position; for example, rows 0 and 3 get types 0 and 3, each with its own
     * holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class WhiteNoiseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_list_composition_is_pausing_background) ImageView pausingBackground;
        @BindView(R.id.item_list_composition_is_playing_background) ImageView playingBackground;
        @BindView(R.id.item_list_composition_delete_icon) ImageView deleteIcon;
        @BindView(R.id.item_list_composition_edit_icon) ImageView editIcon;
        @BindView(R.id.item_list_composition_title) AppCompatTextView title;
        @BindView(R.id.item_list_composition_play_icon) ImageView playIcon;
        @BindView(R.id.item_list_composition_pause_icon) ImageView pauseIcon;

        WhiteNoiseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Deletion is handed to the callback with the model and position captured when the row was
         * last bound.
         */
        private void onDeleteIconClicked(CompositionWhiteNoiseModel model, int position, View view) {
            callback.deleteComposition(model, position);
        }

        private void onStopRequested(CompositionWhiteNoiseModel model) {
            showPausedState();
            if (callback != null)
                callback.stopPlayback(model);
        }

        /**
         * The playing look is shown before the callback runs, and playingPosition is updated so
         * that a later rebind of this row keeps that look while playbackActive is true.
         */
        private void onPlayRequested(CompositionWhiteNoiseModel model) {
            showPlayingState(false);
            playingPosition = getAdapterPosition();
            if (callback != null)
                callback.startPlayback(model, getAdapterPosition(), playIcon, pauseIcon, pausingBackground, playingBackground);
        }

        /**
         * Runs on every bind. It sets the title and re-attaches the delete handler, and it shows
         * the playing look only when playback is active and this is the playing row. Other rows
         * are not switched to the paused look here.
         */
        void bind() {
            int position = getAdapterPosition();
            CompositionWhiteNoiseModel model = getItem(position);
            if (model != null)
                title.setText(model.getCompositionName());
            // The lambda captures model and position from this bind, so a delete tap uses those
            // values even if the row has moved since.
            deleteIcon.setOnClickListener(view -> onDeleteIconClicked(model, position, view));

            if (playbackActive) {
                // position is widened to long for the comparison; with the initial -1, no row
                // matches.
                if (position == playingPosition) {
                    showPlayingState(true);
                    // For example, when the fragment asks to scroll to the last of 5 compositions,
                    // playingPosition is 4 and autoPlay is true. Binding row 4 then starts its
                    // playback once and clears autoPlayPending.
                    if (autoPlay && callback != null && autoPlayPending) {
                        callback.startPlayback(model, getAdapterPosition(), playIcon, pauseIcon, pausingBackground, playingBackground);
                        autoPlayPending = false;
                    }
                }
            }
        }

        void showPausedState() {
            pausingBackground.setVisibility(View.VISIBLE);
            playingBackground.setVisibility(View.INVISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            pauseIcon.setVisibility(View.INVISIBLE);
        }

        /**
         * Only bind() passes true, to hand the views to the callback; onPlayRequested passes false
         * because startPlayback receives them directly.
         */
        void showPlayingState(boolean updateIcons) {
            pausingBackground.setVisibility(View.INVISIBLE);
            playingBackground.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.INVISIBLE);
            pauseIcon.setVisibility(View.VISIBLE);
            if (updateIcons && callback != null)
                callback.updatePlaybackViews(playIcon, pauseIcon, pausingBackground, playingBackground);
        }

        @OnClick({R.id.item_list_composition_is_pausing_background,
                R.id.item_list_composition_is_playing_background,
                R.id.item_list_composition_edit_icon,
                R.id.item_list_composition_play_icon,
                R.id.item_list_composition_pause_icon})
        public void onViewClicked(View view) {
            // A row being removed has no adapter position any more.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            CompositionWhiteNoiseModel model = CompositionListAdapter.this.getItem(getAdapterPosition());
            // The pausing background and the play icon both start playback, and the playing
            // background and the pause icon both stop it, so either view in each pair works as the
            // toggle.
            switch (view.getId()) {
                case R.id.item_list_composition_is_pausing_background:
                    onPlayRequested(model);
                    break;
                case R.id.item_list_composition_is_playing_background:
                    onStopRequested(model);
                    break;
                case R.id.item_list_composition_edit_icon:
                    callback.editComposition(model);
                    break;
                case R.id.item_list_composition_play_icon:
                    onPlayRequested(model);
                    break;
                case R.id.item_list_composition_pause_icon:
                    onStopRequested(model);
                    break;
            }
        }
    }
}
