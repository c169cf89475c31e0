/*
 * Callback interface with one method for reporting that playback stopped.
 */
package pl.weldevo.unicornlubllabies.player;

public interface PlayerCallback {
    void onPlaybackStopped();
}
