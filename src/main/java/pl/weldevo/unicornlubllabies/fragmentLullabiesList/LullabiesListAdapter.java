/*
 * Shows the Realm lullaby collection as rows, each drawn in either a playing or a paused look. A
 * row looks playing only when highlightActive is true and its position equals selectedPosition.
 * The owning fragment sets these two values and the listener through the package-private setters,
 * then notifies the adapter so rows rebind. Row taps leave through LullabyPlaybackListener.
 */
package pl.weldevo.unicornlubllabies.fragmentLullabiesList;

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
import pl.weldevo.unicornlubllabies.model.LullabyModel;

public class LullabiesListAdapter extends RealmRecyclerViewAdapter<LullabyModel, LullabiesListAdapter.LullabiesViewHolder> {

    private LullabyPlaybackListener listener;
    /**
     * NO_POSITION is -1 and matches no row, so until a position is set no row looks playing even
     * with highlight on.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private boolean highlightActive;

    /**
     * With autoUpdate, the Realm adapter listens for changes on the collection and notifies the
     * RecyclerView itself.
     */
    LullabiesListAdapter(OrderedRealmCollection<LullabyModel> data, boolean autoUpdate, boolean updateOnModification) {
        super(data, autoUpdate, updateOnModification);
    }

    /**
     * Rebinds every row, so bind() runs again and picks up the current highlight and selection.
     */
    void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LullabiesViewHolder holder, int position) {
        // The position argument is ignored; bind() reads the holder's own adapter position
        // instead.
        holder.bind();
    }

    @Override
    public LullabiesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LullabiesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lullabies, parent, false));
    }

    /**
     * The setters only store a value. Visible rows change only after a later notify causes a
     * rebind.
     */
    void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    void setHighlightActive(boolean highlightActive) {
        this.highlightActive = highlightActive;
    }

    void setListener(LullabyPlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Every position gets its own view type, so a pooled holder is reused only for a row with the
     * same index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class LullabiesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_lullaby_playing_background) ImageView playingBackground;
        @BindView(R.id.item_lullaby_pausing_background) ImageView pausingBackground;
        @BindView(R.id.item_lullaby_title) AppCompatTextView title;
        @BindView(R.id.item_lullaby_lock) ImageView lock;
        @BindView(R.id.item_lullaby_pause_item_icon) ImageView pauseButton;
        @BindView(R.id.item_lullaby_play_item_icon) ImageView playButton;

        /**
         * These are cached at bind time and read later by requestPlay.
         */
        int position;
        LullabyModel lullaby;

        LullabiesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void showPausedState() {
            pausingBackground.setVisibility(View.VISIBLE);
            playingBackground.setVisibility(View.INVISIBLE);
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.INVISIBLE);
        }

        private void showPlayingState() {
            pausingBackground.setVisibility(View.INVISIBLE);
            playingBackground.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.INVISIBLE);
            pauseButton.setVisibility(View.VISIBLE);
        }

        /**
         * Pause switches this row to the paused look at once. Play does not change the look; the
         * playing look appears only after the fragment moves the selection and the rows rebind.
         */
        private void requestPause() {
            showPausedState();
            if (listener != null) {
                listener.onPauseRequested();
            }
        }

        private void requestPlay() {
            if (listener != null) {
                listener.onPlayRequested(position, lullaby.isBought());
            }
        }

        void bind() {
            position = getAdapterPosition();
            lullaby = getItem(position);
            if (lullaby != null) {
                title.setText(lullaby.getLullabyName());
            }
            // Example: with selectedPosition 2 and highlight on, row 2 looks playing and reports
            // onLullabyStarted, while rows 0, 1 and 3 look paused. Every rebind of row 2 reports
            // again.
            if (highlightActive && position == selectedPosition) {
                showPlayingState();
                if (listener != null) {
                    listener.onLullabyStarted(getItem(getAdapterPosition()));
                }
            } else {
                showPausedState();
            }
            // Rows whose lullaby is not bought show the lock.
            if (lullaby != null && !lullaby.isBought()) {
                lock.setVisibility(View.VISIBLE);
            }
        }

        @OnClick({
                R.id.item_lullaby_pause_item_icon,
                R.id.item_lullaby_play_item_icon,
                R.id.item_lullaby_playing_background,
                R.id.item_lullaby_pausing_background
        })
        public void onViewClicked(View view) {
            // Tapping the icon or the background of a row toggles it. The pause icon and the
            // playing background both pause, and the play icon and the pausing background both
            // play.
            switch (view.getId()) {
                case R.id.item_lullaby_pause_item_icon:
                case R.id.item_lullaby_playing_background:
                    requestPause();
                    break;
                case R.id.item_lullaby_play_item_icon:
                case R.id.item_lullaby_pausing_background:
                    requestPlay();
                    break;
            }
        }
    }
}
