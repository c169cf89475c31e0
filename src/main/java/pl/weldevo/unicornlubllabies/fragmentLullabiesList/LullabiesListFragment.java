/*
 * Hosts the lullaby list and keeps its playing highlight in step with playback. The owner passes
 * in the lullabies, preferences, the position and the autoPlay flag through setters before the
 * view is created. The MainActivity can be passed in too, or is otherwise taken from
 * getActivity(). resumePlayback and stopPlayback both go through refreshPlayback, which updates
 * the adapter and MainActivity's selected lullaby; only resuming also writes the position to
 * SharedPreferences. A resume requested before the view exists is replayed in onCreateView through
 * the two pending flags.
 */
package pl.weldevo.unicornlubllabies.fragmentLullabiesList;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.realm.OrderedRealmCollection;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.mainactivity.MainActivity;
import pl.weldevo.unicornlubllabies.model.LullabyModel;

public class LullabiesListFragment extends Fragment {

    @BindView(R.id.lullaby_screen_list_recycler) RecyclerView recyclerView;
    private Unbinder unbinder;

    private LullabiesListAdapter adapter;
    private MainActivity mainActivity;
    private OrderedRealmCollection<LullabyModel> lullabies;
    private SharedPreferences preferences;
    private boolean autoPlay;
    private int currentPosition;

    private boolean resumePlayRequested;
    private boolean playbackPending;

    public static LullabiesListFragment newInstance() {
        return new LullabiesListFragment();
    }

    private void setupAdapter() {
        // A new adapter is built each time the view is created, so lullabies must already be set.
        adapter = new LullabiesListAdapter(lullabies, true, true);
        // Row taps go straight to MainActivity as the playback listener.
        adapter.setListener(mainActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first layout already shows currentPosition as playing when autoPlay was true.
        adapter.setSelectedPosition(currentPosition);
        adapter.setHighlightActive(autoPlay);
        recyclerView.setAdapter(adapter);
    }

    private void refreshPlayback(boolean active) {
        // The rebind from this notify runs on the next layout pass, so the values set just after
        // it still apply. Before the view is created there is no adapter yet; setupAdapter then
        // takes the position and autoPlay.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.setSelectedPosition(currentPosition);
            adapter.setHighlightActive(active);
        }

        if (mainActivity != null) {
            mainActivity.setSelectedLullaby(currentPosition);
        }

        if (active) {
            savePlaybackPosition(currentPosition);
        }
    }

    /**
     * The position is saved as a long, and a name only when it is zero or more. Example: position
     * 3 saves 3 and item 3's name, and which_one_was_played is set to 1 on every call.
     */
    private void savePlaybackPosition(int position) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("last_played_song_position", position);
        if (position >= 0) {
            editor.putString("last_played_song_name", getLullabyAt(position).getLullabyName());
        }
        editor.putInt("which_one_was_played", 1);
        editor.apply();
    }

    /**
     * refreshPlayback sets the adapter's highlight directly. Setting autoPlay afterwards matters
     * for the next setupAdapter. Scrolling is skipped while the view is not created.
     */
    public void resumePlayback() {
        if (mainActivity != null) {
            mainActivity.disableAutoPlay();
        }
        refreshPlayback(true);
        autoPlay = true;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(currentPosition);
        }
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * The long is cast to int, so values outside int range wrap. setCurrentPosition sets the same
     * field from an int.
     */
    public void setSelectedPosition(long position) {
        this.currentPosition = (int) position;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLullabies(OrderedRealmCollection<LullabyModel> lullabies) {
        this.lullabies = lullabies;
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lullabies_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (mainActivity == null) {
            mainActivity = (MainActivity) getActivity();
        }

        setupAdapter();

        // These flags are not cleared here, so each new view of this fragment resumes playback
        // again while either flag is set.
        if (resumePlayRequested || playbackPending) {
            resumePlayback();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    /**
     * Unlike refreshPlayback, this does not check adapter for null, so it needs onCreateView to
     * have run.
     */
    public void clearHighlight() {
        adapter.setHighlightActive(false);
        adapter.refresh();
    }

    public LullabyModel getLullabyAt(int position) {
        return lullabies.get(position);
    }

    public void setResumePlayRequested(boolean resumePlayRequested) {
        this.resumePlayRequested = resumePlayRequested;
    }

    public void setPlaybackPending(boolean playbackPending) {
        this.playbackPending = playbackPending;
    }

    /**
     * This selects row 0 and turns the highlight on, but leaves currentPosition, MainActivity and
     * preferences as they were.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.setSelectedPosition(0);
            adapter.setHighlightActive(true);
        }
    }

    /**
     * Passing false turns the highlight off and updates MainActivity, but saves nothing to
     * preferences.
     */
    public void stopPlayback() {
        refreshPlayback(false);
        autoPlay = false;
    }
}
