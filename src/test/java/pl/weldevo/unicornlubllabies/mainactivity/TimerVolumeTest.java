/*
 * Covers the last-played button, the sleep timer, the volume controls, the notification's stop
 * action and the rules by which PlayerService stops. Saved state is written straight into the
 * last-played preferences, and alarms are read from the AlarmManager shadow. A started service is
 * only recorded, so alarm and notification intents reach the service by calling its onStartCommand
 * with the last intent started.
 */
package pl.weldevo.unicornlubllabies.mainactivity;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.animation.DurationLabels;
import app.volume.VolumeObserver;
import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.broadcastreceiver.TimeLoopBroadcastReceiver;
import pl.weldevo.unicornlubllabies.dagger.WeldevoApplication;
import pl.weldevo.unicornlubllabies.fragmentCompositionList.CompositionListFragment;
import pl.weldevo.unicornlubllabies.fragmentLullabiesList.LullabiesListFragment;
import pl.weldevo.unicornlubllabies.fragmentMain.MainFragment;
import pl.weldevo.unicornlubllabies.model.CompositionWhiteNoiseModel;
import pl.weldevo.unicornlubllabies.player.PlayerService;
import pl.weldevo.unicornlubllabies.player.SoundPlayerPool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Last played, the sleep timer, volume, the notification stop, and their rules. */
public class TimerVolumeTest extends AppTest {

    private void clickLastPlayed() {
        click(shown().getView().findViewById(R.id.last_played_button));
    }

    /**
     * Writes the keys the last-played button reads: position, type (1 for a lullaby and 2 for a
     * composition in these tests), composition position 0 and title; commit writes at once, so the
     * next click sees them.
     */
    private void savePlayed(long position, int type, String name) {
        app.getSharedPreferences("LastPlayedSongPreferences", Context.MODE_PRIVATE).edit()
                .putLong("last_played_song_position", position).putInt("which_one_was_played", type)
                .putInt("last_composition_position", 0).putString("last_played_song_name", name).commit();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private int volume() {
        return ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Opens the picker, selects the label's index in DurationLabels.DURATIONS and confirms; a
     * label missing from that array gives index -1.
     */
    private void pickTimer(String label) {
        click(activity.timerIcon);
        View picker = shown().getView();
        ((NumberPicker) picker.findViewById(R.id.numberPicker1)).setValue(Arrays.asList(DurationLabels.DURATIONS).indexOf(label));
        click(picker.findViewById(R.id.pop_up_loop_set_button));
    }

    /** The one alarm is due millis after it was set (the receiver reads the wall clock). */
    private ScheduledAlarm assertAlarm(long since, long millis) {
        // Exactly one alarm must be scheduled; its trigger time minus the expected delay gives
        // when it was set, which must fall between since and now; for example a 3600000 ms delay
        // and a trigger at since + 3600005 give setAt = since + 5.
        List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        long setAt = scheduled.get(0).triggerAtTime - millis;
        assertTrue(setAt >= since && setAt <= System.currentTimeMillis());
        return scheduled.get(0);
    }

    /** Delivers the last start intent sent to PlayerService. */
    private void deliverToService() {
        // Delivers only the newest start intent; get throws if no service was started at all.
        List<Intent> started = shadowOf(app).getAllStartedServices();
        service.onStartCommand(started.get(started.size() - 1), 0, 1);
        idle();
    }

    @Test
    public void lastPlayedWithNothingSavedPlaysDefaultSong() {
        // With nothing saved, last played falls back to lullaby 0.
        clickLastPlayed();
        assertTrue(service.isLullabyPlaying());
        assertEquals(0, service.getCurrentIndex());
        assertEquals(title(0), activity.trackTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.pauseButton.getVisibility());
    }

    @Test
    public void lastPlayedRestoresSavedLullaby() {
        // Type 1 with position 2 restores lullaby 2 and shows the lullaby list.
        savePlayed(2, 1, title(2));
        clickLastPlayed();
        assertTrue(shown() instanceof LullabiesListFragment);
        assertTrue(service.isLullabyPlaying());
        assertEquals(2, service.getCurrentIndex());
        assertEquals(title(2), activity.trackTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.pauseButton.getVisibility());
    }

    @Test
    public void lastPlayedRestoresSavedComposition() {
        // A composition named Rain is saved as last played while no composition exists.
        savePlayed(0, 2, "Rain");
        clickLastPlayed(); // no composition stored any more
        assertEquals(app.getString(R.string.toast_when_playlist_is_gray), ShadowToast.getTextOfLatestToast());
        assertFalse(service.isAnythingPlaying());

        CompositionWhiteNoiseModel model = new CompositionWhiteNoiseModel();
        model.setCompositionName("Rain");
        long noise = activity.getWhiteNoiseModels().get(1).getDatabaseID();
        // The composition is stored through the presenter with one white noise, the second model's
        // id mapped to 30; the stored model's id is then saved as the position.
        activity.presenter.saveComposition(model, Collections.singletonMap(noise, 30), null);
        idle();
        CompositionWhiteNoiseModel stored = activity.getCompositionModels().get(0);
        savePlayed(stored.getDatabaseID(), 2, "Rain");
        clickLastPlayed();
        assertTrue(shown() instanceof CompositionListFragment);
        assertTrue(service.isWhiteNoisePlaying());
        assertEquals(7, ((WeldevoApplication) app).getPlayerManager().getIdleCount());
        assertEquals("Rain", activity.trackTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.pauseButton.getVisibility());

        // Stopped, then back to the list from another screen: the restore is not played again.
        click(activity.pauseButton);
        RecyclerView list = shown().getView().findViewById(R.id.composition_screen_list_recycler);
        // The edit icon of row 0 leads away from the list, and back returns to it.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_list_composition_edit_icon));
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof CompositionListFragment);
        assertFalse(service.isWhiteNoisePlaying());
    }

    @Test
    public void sleepTimerStopsEverythingWhenTheAlarmFires() {
        // With nothing playing, the timer is refused with a toast and no alarm is set.
        pickTimer("1h");
        assertEquals(app.getString(R.string.choose_composition), ShadowToast.getTextOfLatestToast());
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        click(activity.playButton);
        // since is taken just before picking, so the alarm's set time is bounded on both sides.
        long since = System.currentTimeMillis();
        pickTimer("1h");
        assertTrue(shown() instanceof MainFragment);
        ScheduledAlarm alarm = assertAlarm(since, 3600_000L);
        assertEquals(View.VISIBLE, activity.progressTimerBar.getVisibility());
        // The timer bar counts seconds: one hour gives a max of 3600.
        assertEquals(3600, activity.progressTimerBar.getMax());

        // The receiver gets the intent saved in the alarm's PendingIntent, as when the alarm
        // fires; the service start it makes is then delivered by hand.
        new TimeLoopBroadcastReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        deliverToService();
        assertAllStopped();
        // Stopping also hides the timer bar and leaves no alarm.
        assertEquals(View.INVISIBLE, activity.progressTimerBar.getVisibility());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void seekBarSpeakerAndOutsideVolumeChange() {
        // The seek bar sets the music volume; the speaker mutes to 0 and a second click brings
        // back the earlier 3, on both the stream and the bar.
        activity.seekBar.setProgress(3);
        assertEquals(3, volume());
        click(activity.speaker);
        assertEquals(0, volume());
        assertEquals(0, activity.seekBar.getProgress());
        click(activity.speaker);
        assertEquals(3, volume());
        assertEquals(3, activity.seekBar.getProgress());

        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // A change made outside the app reaches the activity only through the settings content
        // observer, so a change on that URI is notified by hand.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        idle();
        assertEquals(5, activity.seekBar.getProgress());

        recreate(); // the activity made again leaves one volume observer, its own
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).size());
    }

    @Test
    public void notificationStopActionStopsPlayback() throws Exception {
        click(activity.playButton);
        // The first action of the playback notification stops it; sending its PendingIntent only
        // records a service start, which is then delivered.
        notifications().get(0).actions[0].actionIntent.send();
        deliverToService();
        assertAllStopped();
    }

    @Test
    public void timerLabelsGiveTheirDuration() {
        // Something must play, or the timer is refused; each label is set by index, for example 1h
        // 10min is 70 × 60000 = 4200000 ms in both the service and the single alarm, so each new
        // timer replaces the one before.
        click(activity.playButton);
        String[] labels = {"5min", "10min", "1h", "10h", "1h 10min", "6h"};
        long[] minutes = {5, 10, 60, 600, 70, 360};
        for (int k = 0; k < labels.length; k++) {
            long since = System.currentTimeMillis();
            activity.onLoopTimeClick(Arrays.asList(DurationLabels.DURATIONS).indexOf(labels[k]));
            assertEquals(labels[k], minutes[k] * 60_000L, service.getTimerMillis());
            assertAlarm(since, minutes[k] * 60_000L);
        }
    }

    @Test
    public void receiverReplacesCancelsAndIgnoresOtherActions() {
        TimeLoopBroadcastReceiver receiver = new TimeLoopBroadcastReceiver();
        // Cancelling with nothing scheduled must not throw; a second setTimer replaces the first,
        // leaving one RTC_WAKEUP alarm set 2000 ms ahead.
        receiver.cancelTimer(app); // nothing scheduled: nothing happens
        receiver.setTimer(activity, 1000);
        long since = System.currentTimeMillis();
        receiver.setTimer(activity, 2000);
        assertEquals(AlarmManager.RTC_WAKEUP, assertAlarm(since, 2000).type);
        receiver.cancelTimer(activity);
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // An intent with any other action starts no service.
        shadowOf(app).clearStartedServices();
        receiver.onReceive(app, new Intent("other"));
        assertNull(shadowOf(app).peekNextStartedService());
    }

    @Test
    public void serviceStopsOnlyOnTimerOrStopIntents() {
        SoundPlayerPool pool = ((WeldevoApplication) app).getPlayerManager();
        service.playWhiteNoise(activity.getWhiteNoiseModels().get(0), 50);
        // A null intent, a plain service intent and one with time_intent_boolean false each leave
        // the white noise playing and its notification posted.
        service.onStartCommand(null, 0, 1);
        service.onStartCommand(new Intent(app, PlayerService.class), 0, 1);
        service.onStartCommand(new Intent("other").putExtra("time_intent_boolean", false), 0, 1);
        assertTrue(service.isWhiteNoisePlaying());
        assertEquals(1, notifications().size());

        // Only time_intent_boolean true stops it, pausing the shared pool and removing the
        // notification.
        service.onStartCommand(new Intent(app, PlayerService.class).putExtra("time_intent_boolean", true), 0, 1);
        assertFalse(service.isWhiteNoisePlaying());
        assertTrue(pool.isPaused());
        assertEquals(0, notifications().size());
    }

    @Test
    public void volumeObserverNotifiesOnlyOnAChange() {
        // A one-element array, so the lambda can count its calls.
        int[] calls = {0};
        VolumeObserver observer = new VolumeObserver(app, new Handler(), () -> calls[0]++);
        // No notification while the volume is unchanged; after a raise of one, two onChange calls
        // notify once, as the second sees no new change.
        observer.onChange(false);
        assertEquals(0, calls[0]);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, volume() + 1, 0);
        observer.onChange(false);
        observer.onChange(false);
        assertEquals(1, calls[0]);
    }
}
