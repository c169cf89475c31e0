/*
 * Bound Android service that runs lullaby and white-noise playback and shows an ongoing
 * notification while it plays. Clients bind, get the instance from LocalBinder and call its
 * methods directly. White noise goes through the SoundPlayerPool taken from the application, and
 * lullabies go through a LullabyPlayer built once by startLullabies. The two playing flags record
 * what was last started or stopped, and the play methods rebuild the notification from trackTitle.
 * The notification's Pause action, or a start intent with the time_intent_boolean extra, arrives
 * in onStartCommand and stops everything through stopAll.
 */
package pl.weldevo.unicornlubllabies.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import io.realm.RealmList;

import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.dagger.WeldevoApplication;
import pl.weldevo.unicornlubllabies.mainactivity.MainActivity;
import pl.weldevo.unicornlubllabies.model.LullabyModel;
import pl.weldevo.unicornlubllabies.model.WhiteNoiseModel;

public class PlayerService extends Service {

    private IBinder binder = new LocalBinder();

    private SoundPlayerPool soundPlayerPool;
    private LullabyPlayer lullabyPlayer;

    private String trackTitle;
    private boolean lullabyPlaying = false;
    private boolean whiteNoisePlaying = false;
    /**
     * Zero means markStartTime has not run, and getElapsedMillis relies on that.
     */
    private long startTimeMillis;
    private NotificationManager notificationManager;
    private Notification notification;
    private long compositionId;
    private long timerMillis;
    private PlayerCallback playerCallback;
    /**
     * Only stored and read here; changeTrack chooses its branch by its own parameter, not by this
     * field.
     */
    private boolean autoPlay = true;

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public void markStartTime() {
        startTimeMillis = System.currentTimeMillis();
    }

    /**
     * Time since markStartTime, or 0 if it never ran; marked at 10,000 ms with the clock at 25,000
     * ms gives 15,000.
     */
    public long getElapsedMillis() {
        if (startTimeMillis == 0) {
            return 0;
        }
        return System.currentTimeMillis() - startTimeMillis;
    }

    /**
     * Rebuilds the notification so it shows the current trackTitle, then posts it under id 1000,
     * replacing the earlier one with that id.
     */
    private void updateNotification() {
        createNotification();
        notificationManager.notify(1000, notification);
    }

    private PendingIntent createMainActivityIntent() {
        Intent launcherIntent = new Intent(getApplicationContext(), MainActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP reuses MainActivity when it is already on top instead of
        // stacking a second copy.
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launcherIntent.setAction(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        return PendingIntent.getActivity(this, 100, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createStopIntent() {
        Intent stopPlaybackIntent = new Intent(getApplicationContext(), PlayerService.class);
        // onStartCommand matches this exact action string, so the two must stay identical.
        stopPlaybackIntent.setAction("stop action");
        return PendingIntent.getService(this, 101, stopPlaybackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Also assigns notificationManager, which cancelNotification depends on. On Android O and
     * later the notification needs its channel to exist, and registering an existing channel id
     * again does not create a second channel.
     */
    private void createNotification() {

        PendingIntent pendingIntent = createMainActivityIntent();

        PendingIntent stopPendingIntent = createStopIntent();


        NotificationManager mNotificationManager;


        String NOTIFICATION_CHANNEL_ID = "my_channel_01";
        notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Is playing notification", NotificationManager.IMPORTANCE_LOW);

            // Configure the notification channel.
            notificationChannel.setDescription("Unicorn Lullabies notification.");
            notificationChannel.enableVibration(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager =
                    (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

            mNotificationManager.createNotificationChannel(notificationChannel);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // Ongoing, so the user cannot swipe it away; its one action sends the stop intent back to
        // this service.
        notification = new NotificationCompat.Builder(this.getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.btn_sound)

                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.btn_cancel
                         , "Pause", stopPendingIntent)
                .setContentTitle(trackTitle)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.uni_pop_up))
                .build();

    }


    /**
     * Creates the LullabyPlayer only once; later calls keep the first playlist and listener. The
     * player captures playerCallback at creation, so setPlayerCallback must run first for the
     * player to receive it.
     */
    public void startLullabies(RealmList<LullabyModel> lullabies, MainActivity.PlaybackCallback callback) {
        if (lullabyPlayer == null) {
            lullabyPlayer = new LullabyPlayer(getApplicationContext(), (AudioManager) getSystemService(AUDIO_SERVICE), playerCallback);
            lullabyPlayer.setPlaylist(lullabies);
            lullabyPlayer.setListener(callback);
        }
    }


    public long getTimerMillis() {
        return timerMillis;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public int getCurrentIndex() {
        if (lullabyPlayer != null) {
            return lullabyPlayer.getCurrentIndex();

        }
        // -1 means no LullabyPlayer exists yet.
        return -1;
    }

    public long getCompositionId() {
        return compositionId;
    }

    public String getTrackName() {
        return trackTitle;

    }

    public class LocalBinder extends Binder {
        public PlayerService getService() {

            return PlayerService.this;
        }
    }

    /**
     * If no notification was ever built, notificationManager is still null, so createNotification
     * runs just to obtain it; cancelAll then removes every notification this app posted.
     */
    public void cancelNotification() {
        if (notificationManager == null) {
            createNotification();
        }
        notificationManager.cancelAll();
    }

    public boolean isWhiteNoisePlaying() {
        return whiteNoisePlaying;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isAnythingPlaying() {
        return whiteNoisePlaying || lullabyPlaying;
    }

    public boolean isLullabyPlaying() {
        return lullabyPlaying;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("*****", "onBind: " + intent.getAction());
        return binder;
    }

    @Override
    public void onCreate() {
        soundPlayerPool = ((WeldevoApplication) getApplication()).getPlayerManager();
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        // stopAll pauses the players and clears both flags first; stopPlayback then releases the
        // players' resources.
        stopAll();
        stopPlayback();

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service. Either the timer extra or
        // the notification's stop action halts all playback.
        if (intent != null && (intent.getBooleanExtra("time_intent_boolean", false) || (intent.getAction() != null && intent.getAction().equals("stop action")))) {
            stopAll();
            Log.d("*****", "onStartCommand: should stop players");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Pauses rather than releases, so the pool keeps its active players for resumeAll. The
     * callback is told only when one is set.
     */
    public void stopAll() {
        Log.d("**********", "service is paused");
        pauseLullaby();
        if (soundPlayerPool != null) {
            soundPlayerPool.pauseAll();

        }
        cancelNotification();
        lullabyPlaying = false;
        whiteNoisePlaying = false;
        if (playerCallback != null) {
            playerCallback.onPlaybackStopped();

        }
    }

    /**
     * Stops every white-noise player and returns it to the idle pool; the notification is removed
     * even while a lullaby plays.
     */
    public void stopWhiteNoise() {
        soundPlayerPool.releaseAll();
        cancelNotification();
        whiteNoisePlaying = false;

    }

    public void pauseLullaby() {
        if (lullabyPlayer != null && lullabyPlayer.isPlaying()) {
            lullabyPlayer.pause();
        }
        lullabyPlaying = false;
        cancelNotification();
    }

    /**
     * The song path is the key the pool uses. vol is a percentage that setVolume divides by 100,
     * so 40 becomes 0.4. If no idle player is left or the path is already playing, nothing new
     * starts, but the volume of an already-active player with that path still changes.
     */
    public void playWhiteNoise(WhiteNoiseModel whiteNoiseModel, int vol) {
        String name = whiteNoiseModel.getSongPath();
        soundPlayerPool.playSound(name);
        soundPlayerPool.setVolume(name, vol);
        whiteNoisePlaying = true;
        updateNotification();
        Log.d("****", "playComposition: as Service");
    }

    /**
     * Needs startLullabies to have run, because the null check guards only load and the calls
     * after it use lullabyPlayer directly. It restarts from index 0 and leaves trackTitle as
     * setTrackTitle last set it.
     */
    public void playLullabies() {
        if (lullabyPlayer != null && !lullabyPlayer.isLoaded()) {
            lullabyPlayer.load();
        }
        lullabyPlayer.setCurrentIndex(0);
        lullabyPlayer.reset();
        lullabyPlayer.play();
        lullabyPlaying = true;
        updateNotification();
    }

    /**
     * Same as playLullabies, with the same precondition, but starts at lullabyIndex.
     */
    public void playLullabyFrom(int lullabyIndex) {
        if (lullabyPlayer != null && !lullabyPlayer.isLoaded()) {
            lullabyPlayer.load();
        }
        lullabyPlayer.setCurrentIndex(lullabyIndex);
        lullabyPlayer.reset();
        lullabyPlayer.play();
        lullabyPlaying = true;
        updateNotification();
    }

    /**
     * With true it skips to the next unlocked track, restarts it and makes that track's name the
     * notification title. With false it resumes the current track without a reset.
     */
    public void changeTrack(boolean autoPlay) {
        if (lullabyPlayer != null && autoPlay) {
            lullabyPlayer.skipToNextUnlocked();
            lullabyPlayer.reset();
            lullabyPlayer.play();
            trackTitle = lullabyPlayer.getSongNames().get(lullabyPlayer.getCurrentIndex());
            updateNotification();
        } else if (lullabyPlayer != null) {
            lullabyPlayer.play();
        }
        updateNotification();
        lullabyPlaying = true;
    }

    /**
     * Releases both players' resources but keeps the LullabyPlayer reference and leaves
     * lullabyPlaying untouched; onDestroy clears that flag through stopAll first.
     */
    public void stopPlayback() {

        if (lullabyPlayer != null) {
            lullabyPlayer.release();
        }
        if (soundPlayerPool != null) {
            soundPlayerPool.releaseActivePlayers();
        }
        whiteNoisePlaying = false;
    }

    public void setCompositionId(long compositionId) {
        this.compositionId = compositionId;
    }

    public void setTimerMillis(long timerMillis) {
        this.timerMillis = timerMillis;
    }

    public void setPlayerCallback(PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }
}
