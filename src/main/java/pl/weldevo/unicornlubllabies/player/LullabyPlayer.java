/*
 * Plays a playlist of lullabies stored as raw app resources through one lazily created
 * MediaPlayer, and reports events to a PlayerListener. The caller sets a playlist and an index,
 * then calls load, which builds a resource URI from the entry's song path, prepares the player
 * synchronously and publishes duration and position. After that, play starts playback and a 500 ms
 * progress loop on a Handler. Audio focus changes pause and resume playback through the
 * playRequested flag, which play sets and pause and reset clear. Completion stops the progress
 * loop and notifies the listener, and release frees the player and gives up focus.
 */
package pl.weldevo.unicornlubllabies.player;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.weldevo.unicornlubllabies.model.LullabyModel;

public class LullabyPlayer implements AudioManager.OnAudioFocusChangeListener {

    private MediaPlayer mediaPlayer;
    /**
     * Index into playlist of the entry that load prepares; -1 makes load do nothing.
     */
    private int currentIndex = 0;
    private final Context context;
    private Handler handler;
    private PlayerCallback callback;
    private Runnable progressTask;
    private RealmList<LullabyModel> playlist;
    private PlayerListener listener;
    /**
     * Filled by getSongNames, which appends to it on each call.
     */
    private List<String> songNames = new ArrayList<>();
    /**
     * True after play and false after pause or reset, whether or not a player existed; a focus
     * gain replays only when it is set.
     */
    private boolean playRequested = false;
    private final AudioManager audioManager;

    public LullabyPlayer(Context context, AudioManager audioManager, PlayerCallback callback) {
        this.context = context;
        this.callback = callback;
        this.audioManager = audioManager;

        // Focus is requested once, at construction, and given up in release; the result is only
        // logged, so construction succeeds even when focus is denied.
        int result = audioManager.requestAudioFocus(this,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
        Log.d("*******", String.valueOf(result));
    }

    /**
     * Creates the player only if none exists, so it is rebuilt after release has nulled it; the
     * completion hook is attached once here.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this::onPlaybackCompleted);
            logMessage("mMediaPlayer = new MediaPlayer()");

        }
    }

    private void onPlaybackCompleted(final MediaPlayer mp) {
        // Clearing the position sends 0 to the listener before the state and finish callbacks
        // fire.
        stopProgressUpdates(true);

        logMessage("MediaPlayer playback completed");
        if (listener != null) {
            // State 3 marks completion; play uses 0, pause 1 and reset 2.
            listener.onStateChanged(3);
            listener.onTrackFinished();
        }
    }

    private void logMessage(String message) {
        if (listener != null) {
            listener.onLog(message);
        }
    }

    /**
     * Handler() binds to the calling thread's Looper, so this must run on such a thread; the null
     * check on progressTask keeps a second play from starting a second loop.
     */
    private void startProgressUpdates() {
        if (handler == null) {
            handler = new Handler();
        }
        if (progressTask == null) {
            progressTask = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                    // Reposts itself every 500 ms until stopProgressUpdates removes it.
                    handler.postDelayed(this, 500);
                }
            };
            handler.postDelayed(progressTask, 500);
        }
    }

    /**
     * Both fields are nulled so the next startProgressUpdates builds a fresh Handler and task;
     * clearPosition is true on completion and reset and false on release.
     */
    private void stopProgressUpdates(boolean clearPosition) {
        if (handler != null) {
            handler.removeCallbacks(progressTask);
            progressTask = null;
            handler = null;
            if (clearPosition && listener != null) {
                listener.onPositionChanged(0);

            }
        }
    }

    private void updateProgress() {
        Log.d("majkel", "updateProgressCallbackTask: ");
        // Reports position only while playing, so after pause the loop keeps running but posts
        // nothing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            long currentPosition = mediaPlayer.getCurrentPosition();
            if (listener != null) {
                listener.onPositionChanged(currentPosition);
            }
        }
    }

    /**
     * Advances with wraparound, then, if that entry is not bought, scans forward for one that is;
     * running past the end lands on index 0. Example: size 4, index 1, entries 2 and 3 unbought: i
     * goes 2, 3, then 4 breaks the loop, and 4 is reset to 0.
     */
    public void skipToNextUnlocked() {
        currentIndex++;
        if (currentIndex >= playlist.size()) {
            currentIndex = 0;
        }
        if (!playlist.get(currentIndex).isBought()) {
            for (int i = currentIndex; i <= playlist.size(); i++) {
                currentIndex = i;
                if (i >= playlist.size() || playlist.get(currentIndex).isBought()) {
                    break;
                }
            }
        }
        if (currentIndex >= playlist.size()) {
            currentIndex = 0;
        }
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public List<String> getSongNames() {
        for (int i = 0; i < playlist.size(); i++) {
            songNames.add(playlist.get(i).getLullabyName());
        }
        return songNames;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Must run after initMediaPlayer, as it reads the duration from mediaPlayer directly; it also
     * resets the shown position to 0.
     */
    public void publishDuration() {
        int duration = mediaPlayer.getDuration();
        if (listener != null) {
            listener.onDurationKnown(duration);
            listener.onPositionChanged(0);
            // Example: a 185000 ms duration is logged as 185 sec, since toSeconds truncates.
            logMessage(String.format("firing setPlaybackDuration(%d sec)", TimeUnit.MILLISECONDS.toSeconds(duration)));
            logMessage("firing setPlaybackPosition(0)");
        }
    }

    private boolean loaded = false;

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    public void load() {
        if (currentIndex != -1) {
            final Uri resourceUri = Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                            context.getPackageName() + "/raw/" + playlist.get(currentIndex).getSongPath());
            initMediaPlayer();
            // Failures in setDataSource and prepare are only logged; publishDuration still runs
            // and loaded still becomes true.
            try {
                logMessage("load() {1. setDataSource}");
                if (mediaPlayer != null) {
                    mediaPlayer.setDataSource(context, resourceUri);
                }
            } catch (Exception e) {
                logMessage(e.toString() + ' ' + e);
            }
            try {
                logMessage("load() {2. prepare}");
                if (mediaPlayer != null) {
                    mediaPlayer.prepare();
                }
            } catch (Exception e) {
                logMessage(e.toString() + ' ' + e);
            }
            publishDuration();
            logMessage("initializeProgressCallback()");
            loaded = true;
        }
    }

    public void pause() {
        // Only a playing player is paused and reported; playRequested is cleared either way.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (listener != null) {
                listener.onStateChanged(1);
                listener.onPaused();
            }
            logMessage("playbackPause()");
        }
        playRequested = false;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (playRequested) {
                    play();
                }
                Log.d("*******", "GAIN");
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                Log.d("*******", "Loss");
                break;
            // The play request outlives the pause, so the focus gain resumes what was playing.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                boolean resume = playRequested;
                pause();
                playRequested = resume;
                Log.d("*******", "LOSS TRANSIENT");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Log.d("*******", "Loss duck");
                break;
        }
    }

    public void play() {
        // With no player nothing starts, but playRequested is still set, so a later focus gain
        // calls play again.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            logMessage(String.format("playbackStart() %s", currentIndex));
            mediaPlayer.start();
            if (listener != null) {
                listener.onStateChanged(0);
                listener.onPlaying();
            }
            startProgressUpdates();

        }
        playRequested = true;
    }

    public void release() {
        if (mediaPlayer != null) {
            logMessage("release() and mMediaPlayer = null");
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopProgressUpdates(false);
        audioManager.abandonAudioFocus(this);
    }

    /**
     * MediaPlayer.reset returns the player to idle, so load sets the data source for currentIndex
     * again and prepares it; progress is stopped afterwards and the position cleared to 0.
     */
    public void reset() {
        if (mediaPlayer != null) {
            logMessage("playbackReset()");
            mediaPlayer.reset();
            load();
            if (listener != null) {
                listener.onStateChanged(2);
            }
            stopProgressUpdates(true);
        }
        playRequested = false;
    }

    public void setListener(final PlayerListener listener) {
        this.listener = listener;
    }

    public void setPlaylist(RealmList<LullabyModel> playlist) {
        this.playlist = playlist;
    }
}
