package pl.weldevo.unicornlubllabies.fragmentCompositionList;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.realm.OrderedRealmCollection;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.mainactivity.MainActivity;
import pl.weldevo.unicornlubllabies.model.CompositionWhiteNoiseModel;

/**
 * Hosts the composition list. The setters set state before onCreateView, which builds the adapter
 * from that state.
 */
public class CompositionListFragment extends Fragment {

    @BindView(R.id.composition_screen_list_recycler) RecyclerView recyclerView;
    private OrderedRealmCollection<CompositionWhiteNoiseModel> collection;
    private Unbinder unbinder;
    private ImageView playIcon;
    private ImageView pauseIcon;
    private ImageView pausingBackground;
    private ImageView playingBackground;
    private MainActivity mainActivity;
    private CompositionListAdapter adapter;
    private CompositionWhiteNoiseModel pendingComposition;
    private boolean scrollToLast;
    private boolean pendingRestore;
    private CompositionWhiteNoiseModel currentComposition;
    private boolean playing;
    private SharedPreferences preferences;
    private boolean silent;
    /**
     * Defaults to 0, not -10. Without a call to setSavedPosition, setupAdapter therefore takes the
     * restore branch and scrolls to row 0.
     */
    private int savedPosition;

    public static CompositionListFragment newInstance() {
        return new CompositionListFragment();
    }

    /**
     * Position to be highlighted in RecyclerView
     */
    public void setSavedPosition(int savedPosition) {
        this.savedPosition = savedPosition;
    }

    /**
     * Reference to main activity to send action callbacks
     */
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Realm collection of compositions
     */
    public void setCollection(OrderedRealmCollection<CompositionWhiteNoiseModel> collection) {
        this.collection = collection;
    }

    /**
     * Composition and list position to restore when the view is created
     */
    public void setPendingComposition(CompositionWhiteNoiseModel model, int position) {
        pendingComposition = model;
        savedPosition = position;
    }

    /**
     * Stores the highlighted position and passes it to the adapter if it already exists
     */
    public void selectPosition(int position) {
        savedPosition = position;
        if (adapter != null)
            adapter.setPlayingPosition(position);
    }

    /**
     * When set, playComposition neither starts playback nor shows a message through the main activity
     */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * Playback status to update playback indicators
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * When set, the list scrolls to its last composition and plays it automatically once built
     */
    public void setScrollToLast(boolean scrollToLast) {
        this.scrollToLast = scrollToLast;
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void refreshAdapter() {
        // adapter exists only after onCreateView; calling this earlier throws
        // NullPointerException.
        adapter.setPlaybackActive(true);
        adapter.notifyDataSetChanged();
    }

    public void setAdapterPlaying(boolean playing) {
        if (adapter != null)
            adapter.setPlaybackActive(playing);
    }

    private void setupAdapter() {
        adapter = new CompositionListAdapter(collection, true, true);
        adapter.setCallback(mainActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(null);
        // scrollToLast takes priority over a pending composition. It is cleared so that a
        // recreated view does not auto-play again. With an empty collection the position becomes
        // -1.
        if (scrollToLast) {
            adapter.setPlayingPosition(adapter.getItemCount() - 1);
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            adapter.setAutoPlay(scrollToLast);
            adapter.setPlaybackActive(true);
            scrollToLast = false;
        } else if (pendingComposition != null || savedPosition != -10) {
            adapter.setPlayingPosition(savedPosition);
            adapter.setPlaybackActive(playing);
            recyclerView.scrollToPosition(savedPosition);
        }
        // The adapter is attached last so that its first bind already sees the playing position
        // and autoplay flag.
        recyclerView.setAdapter(adapter);
    }

    private void saveLastPlayed() {
        SharedPreferences.Editor editor = preferences.edit();
        // The database ID is stored under a "position" key. Readers of these preferences must use
        // the same keys and values. currentComposition and preferences must be non-null here.
        editor.putLong("last_played_song_position", currentComposition.getDatabaseID());
        editor.putInt("which_one_was_played", 2);
        editor.putInt("last_composition_position", savedPosition);
        editor.putString("last_played_song_name", currentComposition.getCompositionName());
        editor.apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_composition_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // mainActivity comes from getActivity() when setMainActivity was not called, before the
        // adapter and the pending restore use it.
        if (mainActivity == null)
            mainActivity = (MainActivity) getActivity();
        setupAdapter();
        // The pending restore is cleared, as scrollToLast is, so a recreated view does not play it
        // again.
        if (pendingRestore) {
            playComposition(pendingComposition);
            adapter.setPlaybackActive(true);
            pendingRestore = false;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    public void updatePlayButtons(ImageView playIcon, ImageView pauseIcon, ImageView pausingBackground, ImageView playingBackground) {
        // Skipped unless all four views are non-null, as before setPlaybackViews has been called.
        // When it runs, it shows the play icon and pausing background and clears playing.
        if (playIcon != null && pauseIcon != null && pausingBackground != null && playingBackground != null) {
            pausingBackground.setVisibility(View.VISIBLE);
            playingBackground.setVisibility(View.INVISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            pauseIcon.setVisibility(View.INVISIBLE);
            playing = false;
        }
    }

    /*
     * Applies updatePlayButtons() to the views stored by setPlaybackViews()
     */
    public void resetPlayButtons() {
        updatePlayButtons(playIcon, pauseIcon, pausingBackground, playingBackground);
    }

    /**
     * When set, the pending composition is played once the view is created
     */
    public void setPendingRestore(boolean pendingRestore) {
        this.pendingRestore = pendingRestore;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setCurrentComposition(CompositionWhiteNoiseModel currentComposition) {
        this.currentComposition = currentComposition;
    }

    /**
     * Does nothing without mainActivity. Any current playback is stopped first. In silent mode
     * only the flags change. playing ends true even when composition is null and only a toast is
     * shown.
     */
    public void playComposition(CompositionWhiteNoiseModel composition) {
        if (mainActivity != null) {
            mainActivity.disableAutoPlay();
            if (playing) {
                mainActivity.stopCompositionPlayback();
                updatePlayButtons(playIcon, pauseIcon, pausingBackground, playingBackground);
            }
            if (!silent) {
                if (composition != null) {
                    mainActivity.playComposition(composition);
                    currentComposition = composition;
                    saveLastPlayed();
                } else
                    mainActivity.showToast(mainActivity, R.string.deleted_last_composition, Toast.LENGTH_LONG);
            }
            playing = true;
        }
    }

    public void setPlaybackViews(ImageView playIcon, ImageView pauseIcon, ImageView pausingBackground, ImageView playingBackground) {
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.pausingBackground = pausingBackground;
        this.playingBackground = playingBackground;
    }
}
