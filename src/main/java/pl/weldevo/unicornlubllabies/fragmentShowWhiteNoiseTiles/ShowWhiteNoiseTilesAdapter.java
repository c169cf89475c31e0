/*
 * Shows each WhiteNoiseModel as a tile whose seek bar is both its volume and its on/off switch,
 * backed by a shared SoundPlayerPool keyed by the model's song path. The fragment injects the
 * player, message displayer, listener and progress maps through the setters before views are
 * bound, and the holders use them directly. A tile plays while its bar is above zero: releasing a
 * drag or clicking the icon starts or stops the sound, while every change of the bar sets the
 * volume and records it in seekProgress by database id. savedProgress restores bar positions on
 * bind, and a one-shot resetProgress flag forces the next bound bar to zero.
 */
package pl.weldevo.unicornlubllabies.fragmentShowWhiteNoiseTiles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.Map;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.mainactivity.MessageDisplayer;
import pl.weldevo.unicornlubllabies.model.WhiteNoiseModel;
import pl.weldevo.unicornlubllabies.player.SoundPlayerPool;

public class ShowWhiteNoiseTilesAdapter extends RealmRecyclerViewAdapter<WhiteNoiseModel, ShowWhiteNoiseTilesAdapter.CreateWhiteNoiseViewHolder> {

    private SoundPlayerPool player;

    private WhiteNoiseTileListener listener;

    private MessageDisplayer toastPresenter;

    /**
     * Live map of database id to current bar value, written on every bar change and shared with
     * the fragment.
     */
    private Map<Long, Integer> seekProgress;

    /**
     * One-shot flag: the first bind that sees it zeroes its bar and clears it.
     */
    private boolean resetProgress;

    /**
     * Bar values to restore on bind, keyed by database id.
     */
    private Map<Long, Integer> savedProgress;

    /**
     * autoUpdate and updateOnModification go straight to RealmRecyclerViewAdapter.
     */
    ShowWhiteNoiseTilesAdapter(OrderedRealmCollection<WhiteNoiseModel> data, boolean autoUpdate, boolean updateOnModification) {
        super(data, autoUpdate, updateOnModification);
    }

    @Override
    public void onBindViewHolder(CreateWhiteNoiseViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public CreateWhiteNoiseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreateWhiteNoiseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tile_white_noise, parent, false));
    }

    /**
     * A null argument is ignored, so any earlier map stays in place.
     */
    void setSavedProgress(Map<Long, Integer> savedProgress) {
        if (savedProgress != null) {
            this.savedProgress = savedProgress;
        }
    }

    void setToastPresenter(MessageDisplayer toastPresenter) {
        this.toastPresenter = toastPresenter;
    }

    void setPlayer(SoundPlayerPool player) {
        this.player = player;
    }

    void setListener(WhiteNoiseTileListener listener) {
        this.listener = listener;
    }

    void setSeekProgress(Map<Long, Integer> seekProgress) {
        this.seekProgress = seekProgress;
    }

    void setResetProgress(boolean resetProgress) {
        this.resetProgress = resetProgress;
    }

    class CreateWhiteNoiseViewHolder extends RecyclerView.ViewHolder {

        private RequestOptions requestOptions;

        /**
         * Mirrors whether this tile's sound is running; set from the bar in updateViews and by
         * start and stop.
         */
        private boolean playing;
        private WhiteNoiseModel model;

        @BindView(R.id.item_white_noise_tile_title)
        TextView title;

        @BindView(R.id.item_white_noise_tile_song_progress_seek_bar)
        SeekBar whiteNoiseTileSeekBar;

        @BindView(R.id.item_white_noise_tile_icon)
        ImageView imageIcon;

        @BindView(R.id.item_white_noise_tile_background)
        ImageView background;

        @BindView(R.id.item_white_noise_tile_speaker_icon)
        ImageView speaker;

        CreateWhiteNoiseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            playing = false;
            setupSeekBar();
        }

        private void updateViews() {
            // The icon drawable is looked up by name, using the song path as the resource name, so
            // each song needs a drawable of the same name.
            int resId = toastPresenter.getResources().getIdentifier(model.getSongPath(), "drawable", toastPresenter.getContext().getPackageName());
            Glide.with(toastPresenter.getContext())
                    .load(resId)
                    .apply(new RequestOptions().override(100, 100))
                    .into(imageIcon);
            // The look follows the bar, not the player: any value above zero shows the active
            // background and speaker and marks the tile as playing.
            if (whiteNoiseTileSeekBar.getProgress() > 0) {
                Glide.with(toastPresenter.getContext()).load(R.drawable.bg_noise_playlist_white_noise2).apply(requestOptions).into(background);
                Glide.with(toastPresenter.getContext()).load(R.drawable.btn_sound).into(speaker);
                playing = true;
            } else {
                Glide.with(toastPresenter.getContext()).load(R.drawable.bg_noise_playlist_white_noise).apply(requestOptions).into(background);
                Glide.with(toastPresenter.getContext()).load(R.drawable.btn_sound_off).into(speaker);
                playing = false;
            }
        }

        private void stopTile() {
            player.releasePlayer(model.getSongPath());
            playing = false;
            Glide.with(toastPresenter.getContext()).load(R.drawable.bg_noise_playlist_white_noise).apply(requestOptions).into(background);
            Glide.with(toastPresenter.getContext()).load(R.drawable.btn_sound_off).into(speaker);
            // Both maps lose the entry so a rebind does not restore a stopped tile to its old
            // volume.
            seekProgress.remove(model.getDatabaseID());
            if (savedProgress != null && !savedProgress.isEmpty()) {
                savedProgress.remove(model.getDatabaseID());
            }
            // all 8 slots free again: nothing is playing any more
            if (player.getIdleCount() == 8) {
                if (listener != null)
                    listener.onAllStopped();
            }
        }

        private void startTile() {
            // no free slot left, refuse to start another sound
            if (player.getIdleCount() == 0) {
                // Setting the bar to zero fires onProgressChanged, which sets the volume to 0 and
                // records 0 in seekProgress.
                whiteNoiseTileSeekBar.setProgress(0);
                toastPresenter.showMessage(toastPresenter.getContext(), toastPresenter.getContext().getResources().getString(R.string.max_8), Toast.LENGTH_LONG);
            } else {
                player.playSound(model.getSongPath());
                Glide.with(toastPresenter.getContext()).load(R.drawable.bg_noise_playlist_white_noise2).apply(requestOptions).into(background);
                Glide.with(toastPresenter.getContext()).load(R.drawable.btn_sound).into(speaker);
                playing = true;
                // Starting a tile while the pool is paused resumes every sound, not just this one.
                if (player.isPaused()) {
                    player.resumeAll();
                }
                if (listener != null)
                    listener.onTileStarted();
            }
        }

        private void setupSeekBar() {
            whiteNoiseTileSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs for every change, including setProgress from code, so the volume tracks
                    // the bar while dragging even before the sound is started.
                    player.setVolume(model.getSongPath(), seekBar.getProgress());
                    seekProgress.put(model.getDatabaseID(), whiteNoiseTileSeekBar.getProgress());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Play state changes only when the drag ends. Dragging from 0 to 30 sets
                    // volume 30 step by step, then on release starts the tile and sets 30 again;
                    // dragging to 0 stops it.
                    if (seekBar.getProgress() > 0) {
                        if (!playing) {
                            startTile();
                        }
                        player.setVolume(model.getSongPath(), seekBar.getProgress());
                    } else {
                        stopTile();
                    }
                }
            });
        }

        void bind() {
            requestOptions = new RequestOptions().override(140, 140);
            // Because each position has its own view type, a holder is only reused for the same
            // position.
            model = getItem(getAdapterPosition());
            if (model != null) {
                title.setText(model.getName());
            }
            // Restore comes before the reset check so that a pending reset wins over a saved
            // value.
            if (savedProgress != null && model != null && savedProgress.containsKey(model.getDatabaseID())) {
                whiteNoiseTileSeekBar.setProgress(savedProgress.get(model.getDatabaseID()));
            }
            if (resetProgress) {
                whiteNoiseTileSeekBar.setProgress(0);
                resetProgress = false;
            }
            updateViews();
        }

        @OnClick({R.id.item_white_noise_tile_icon, R.id.item_white_noise_tile_speaker_icon})
        void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.item_white_noise_tile_icon:
                    if (!playing) {
                        startTile();
                        // The bar moves to 50 only if startTile found a free slot; otherwise it
                        // stays at the 0 that startTile set.
                        player.setVolume(model.getSongPath(), 50);
                        if (playing) {
                            whiteNoiseTileSeekBar.setProgress(50);
                        }
                    } else {
                        // The bar goes to 0 before stopTile so that the 0 recorded by
                        // onProgressChanged is removed again by stopTile.
                        whiteNoiseTileSeekBar.setProgress(0);
                        stopTile();
                    }
                    break;
                case R.id.item_white_noise_tile_speaker_icon:
                    whiteNoiseTileSeekBar.setProgress(0);
                    stopTile();
                    break;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every item a distinct view type, so RecyclerView never
        // hands a holder from one tile to another.
        return position;
    }
}
