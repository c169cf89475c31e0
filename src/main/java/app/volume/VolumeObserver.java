/*
 * Watches content changes and, on each one, reads the music stream volume, calling the listener
 * only when it differs from the last value seen. The constructor records the starting volume, so
 * early changes that leave the volume the same do not fire the listener.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public class VolumeObserver extends ContentObserver {


    private VolumeListener listener;
    private Context context;
    /**
     * Last music volume seen. For example, at 5, a change that leaves it at 5 is ignored, while a
     * change to 6 notifies the listener once and stores 6.
     */
    private int currentVolume;

    public VolumeObserver(Context context, Handler handler, VolumeListener listener) {
        super(handler);
        this.context = context;
        this.listener = listener;
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {

            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            currentVolume = 0;
        }

    }

    private void notifyListener() {
        listener.onVolumeChanged();
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        final int newVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume != newVolume) {
            notifyListener();
            currentVolume = newVolume;
        }
    }
}
