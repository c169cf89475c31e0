/*
 * Plays lullabies through MainActivity and the bound PlayerService, checking the player's state,
 * the shown rows, the title, the notification and the saved last-played preferences after each
 * click. Helpers find a view in a parent, click a button of the main screen, return a bound row of
 * the list that fills the container, and move the main looper past the end of a track. Every track
 * is one second long because AppTest gives each media source a 1000 ms length. The last test also
 * checks the seeded database and that a second start seeds nothing again.
 */
package pl.weldevo.unicornlubllabies.mainactivity;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import app.moreapps.AdController;
import io.realm.Realm;
import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.fragmentLullabiesList.LullabiesListFragment;
import pl.weldevo.unicornlubllabies.fragmentMain.MainFragment;
import pl.weldevo.unicornlubllabies.fragmentWatchAd.WatchAdFragment;
import pl.weldevo.unicornlubllabies.model.LullabyModel;
import pl.weldevo.unicornlubllabies.model.WhiteNoiseModel;
import pl.weldevo.unicornlubllabies.player.LullabyPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, play/pause, the lullaby list, locked lullabies, next track/loop; the seeding. */
@Config(qualifiers = "h2000dp")
public class PlaybackTest extends AppTest {

    private View in(View parent, int id) {
        return parent.findViewById(id);
    }

    /**
     * Clicks a view of the shown fragment, so the id must be on the screen now in the container.
     */
    private void openFromMain(int buttonId) {
        click(in(shown().getView(), buttonId));
    }

    /** Row i of the list shown (the lullabies or the tiles). */
    private View row(int i) {
        // Casts the shown fragment's whole view to RecyclerView, so this only works on screens
        // whose root view is the list.
        RecyclerView list = (RecyclerView) shown().getView();
        if (list.isLayoutRequested()) idle(); // a new screen is laid out on the next frame
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        // Fails with the row number instead of a NullPointerException when the position has no
        // bound holder.
        assertNotNull("row " + i, holder);
        return holder.itemView;
    }

    /** Lets a playing lullaby (1 s long) reach its end. */
    private void finishTrack() {
        // 1100 ms is just past the 1000 ms track length, so one track end is reached; idling 2000
        // ms or more would also end the track that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void firstStartFillsDatabaseAndShowsScene() {
        List<LullabyModel> lullabies = activity.presenter.getLullabies();
        // Seeding gives six lullabies, those with i < 4 bought, and ten white noises.
        assertEquals(6, lullabies.size());
        for (int i = 0; i < lullabies.size(); i++) assertEquals(i < 4, lullabies.get(i).isBought());
        assertEquals(10, activity.presenter.getWhiteNoises().size());
        assertTrue(shown() instanceof MainFragment);
        // Nothing has played yet, so the title shown is that of lullaby 0.
        assertEquals(title(0), activity.trackTitle.getText().toString());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The seek bar mirrors the music stream: its progress is the current volume and its max
        // the stream's maximum.
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), activity.seekBar.getProgress());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), activity.seekBar.getMax());
        // The playlist button carries a color filter while it is gray, and tapping it then only
        // shows a toast.
        assertNotNull(((ImageView) in(shown().getView(), R.id.playlist_button)).getColorFilter());
        openFromMain(R.id.playlist_button);
        assertEquals(app.getString(R.string.toast_when_playlist_is_gray), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playDefaultSongThenPauseEverything() {
        // Play with nothing chosen starts lullaby 0, shows the pause button and posts one
        // notification titled with that lullaby.
        click(activity.playButton);
        assertTrue(service.isLullabyPlaying());
        assertEquals(0, service.getCurrentIndex());
        assertEquals(View.VISIBLE, activity.pauseButton.getVisibility());
        assertEquals(1, notifications().size());
        assertEquals(title(0), notifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        // A call takes the audio focus for a while: the lullaby pauses, and goes on when it is back.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        // The listener of the last focus request is the LullabyPlayer itself, so its isPlaying
        // shows how it reacted to each change.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(((LullabyPlayer) focus).isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(((LullabyPlayer) focus).isPlaying());

        click(activity.pauseButton);
        assertAllStopped();
    }

    @Test
    public void lullabyRowsPlayHighlightSaveAndPause() {
        openFromMain(R.id.lullabies_button);
        assertTrue(shown() instanceof LullabiesListFragment);
        for (int i = 0; i < 6; i++) {
            // Rows 0 to 5 carry the titles in array order; the lock is hidden on the four bought
            // rows and shown on rows 4 and 5.
            assertEquals(title(i), ((TextView) in(row(i), R.id.item_lullaby_title)).getText().toString());
            assertEquals(i < 4 ? View.INVISIBLE : View.VISIBLE, in(row(i), R.id.item_lullaby_lock).getVisibility());
        }

        // Playing row 2 highlights only that row, sets the title and saves the choice as position
        // 2, type 1 and the title; the read defaults -10, -1 and the empty string make a missing
        // key fail.
        click(in(row(2), R.id.item_lullaby_play_item_icon));
        assertTrue(service.isLullabyPlaying());
        assertEquals(2, service.getCurrentIndex());
        assertEquals(View.VISIBLE, in(row(2), R.id.item_lullaby_playing_background).getVisibility());
        assertEquals(View.INVISIBLE, in(row(1), R.id.item_lullaby_playing_background).getVisibility());
        assertEquals(title(2), activity.trackTitle.getText().toString());
        SharedPreferences prefs = app.getSharedPreferences("LastPlayedSongPreferences", Context.MODE_PRIVATE);
        assertEquals(2, prefs.getLong("last_played_song_position", -10));
        assertEquals(1, prefs.getInt("which_one_was_played", -1));
        assertEquals(title(2), prefs.getString("last_played_song_name", ""));
        assertEquals(title(2), notifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        // Pause on the same row removes its highlight and brings back the play button.
        click(in(row(2), R.id.item_lullaby_pause_item_icon));
        assertFalse(service.isLullabyPlaying());
        assertEquals(View.INVISIBLE, in(row(2), R.id.item_lullaby_playing_background).getVisibility());
        assertEquals(View.VISIBLE, activity.playButton.getVisibility());

        click(activity.playButton); // something was chosen: play resumes it, not the default song
        assertTrue(service.isLullabyPlaying());
        assertEquals(2, service.getCurrentIndex());
    }

    @Test
    public void lockedLullabyIsBoughtByWatchingAnAd() {
        openFromMain(R.id.lullabies_button);
        // Row 4 is locked: its play icon opens the watch-ad screen and nothing starts.
        click(in(row(4), R.id.item_lullaby_play_item_icon));
        assertTrue(shown() instanceof WatchAdFragment);
        assertFalse(service.isLullabyPlaying());

        // Watching the ad marks lullaby 4 bought, returns to the list and plays it at once,
        // unlocked and highlighted.
        click(in(shown().getView(), R.id.button_watch_ads));
        assertTrue(activity.presenter.getLullaby(4).isBought());
        assertTrue(shown() instanceof LullabiesListFragment);
        assertTrue(service.isLullabyPlaying());
        assertEquals(4, service.getCurrentIndex());
        assertEquals(View.INVISIBLE, in(row(4), R.id.item_lullaby_lock).getVisibility());
        assertEquals(View.VISIBLE, in(row(4), R.id.item_lullaby_playing_background).getVisibility());
        assertEquals(title(4), activity.trackTitle.getText().toString());
    }

    @Test
    public void noAdLoadedAsksToWait() throws Exception {
        openFromMain(R.id.lullabies_button);
        click(in(row(5), R.id.item_lullaby_play_item_icon));
        // adController is a private field of MainActivity, so it is read by reflection.
        Field helper = MainActivity.class.getDeclaredField("adController");
        helper.setAccessible(true);
        ((AdController) helper.get(activity)).destroyAd(); // what onDestroy does: the ad is gone
        // With the ad destroyed, the button only asks to wait: lullaby 5 stays unbought and
        // nothing plays.
        click(in(shown().getView(), R.id.button_watch_ads));
        assertEquals(app.getString(R.string.please_wait_for_a_moment), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.presenter.getLullaby(5).isBought());
        assertFalse(service.isLullabyPlaying());
    }

    @Test
    public void nextTrackWhenLoopOffSameTrackWhenLoopOn() {
        // With loop off, the end of lullaby 0 moves on to lullaby 1, updating both the title and
        // the notification.
        click(activity.playButton);
        finishTrack();
        assertEquals(1, service.getCurrentIndex());
        assertTrue(service.isLullabyPlaying());
        assertEquals(title(1), activity.trackTitle.getText().toString());
        assertEquals(title(1), notifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        // Turning loop on turns autoplay off, so the end of track 1 plays track 1 again.
        click(activity.loopIcon);
        assertEquals(app.getString(R.string.loop_enabled), ShadowToast.getTextOfLatestToast());
        assertFalse(service.isAutoPlay());
        finishTrack();
        assertEquals(1, service.getCurrentIndex());
        assertTrue(service.isLullabyPlaying());

        // Loop off again: the next end moves on, from 1 to 2.
        click(activity.loopIcon);
        assertEquals(app.getString(R.string.loop_disabled), ShadowToast.getTextOfLatestToast());
        finishTrack();
        assertEquals(2, service.getCurrentIndex());
    }

    @Test
    public void nextTrackSkipsLockedLullabiesAndWraps() {
        openFromMain(R.id.lullabies_button);
        // Row 3 is the last bought lullaby and rows 4 and 5 are locked, so the track after 3 wraps
        // to 0, and the saved position follows it to 0.
        click(in(row(3), R.id.item_lullaby_play_item_icon));
        finishTrack();
        assertEquals(0, service.getCurrentIndex());
        assertEquals(title(0), activity.trackTitle.getText().toString());
        assertEquals(View.VISIBLE, in(row(0), R.id.item_lullaby_playing_background).getVisibility());
        assertEquals(0, app.getSharedPreferences("LastPlayedSongPreferences", Context.MODE_PRIVATE)
                .getLong("last_played_song_position", -10));
    }

    @Test
    public void seedingGivesIdsFromZeroFirstFourBoughtAndIsNotRepeated() {
        // Each seeded row has its array index as database id and the uri at that index as song
        // path, in the order the query returns them.
        Realm realm = Realm.getDefaultInstance();
        List<LullabyModel> lullabies = realm.where(LullabyModel.class).findAll();
        String[] uris = app.getResources().getStringArray(R.array.lullabiesUris);
        assertEquals(uris.length, lullabies.size());
        for (int i = 0; i < lullabies.size(); i++) {
            assertEquals(i, lullabies.get(i).getDatabaseID());
            assertEquals(uris[i], lullabies.get(i).getSongPath());
            assertEquals(i < 4, lullabies.get(i).isBought());
        }
        List<WhiteNoiseModel> noises = realm.where(WhiteNoiseModel.class).findAll();
        String[] noiseUris = app.getResources().getStringArray(R.array.whiteNoiseUris);
        assertEquals(noiseUris.length, noises.size());
        for (int i = 0; i < noises.size(); i++) {
            assertEquals(i, noises.get(i).getDatabaseID());
            assertEquals(noiseUris[i], noises.get(i).getSongPath());
        }

        // A lullaby bought before the next start stays bought; nothing is seeded twice.
        openFromMain(R.id.lullabies_button);
        // Row 5 is bought through the ad, then a second MainActivity is built; the counts stay at
        // the array lengths, row 5 stays bought and row 4 stays unbought, so a later start neither
        // seeds again nor undoes a purchase.
        click(in(row(5), R.id.item_lullaby_play_item_icon));
        click(in(shown().getView(), R.id.button_watch_ads));
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(uris.length, realm.where(LullabyModel.class).findAll().size());
        assertEquals(noiseUris.length, realm.where(WhiteNoiseModel.class).findAll().size());
        assertTrue(realm.where(LullabyModel.class).findAll().get(5).isBought());
        assertFalse(realm.where(LullabyModel.class).findAll().get(4).isBought());
    }
}
