/*
 * Callback run when the observed music stream volume changes.
 */
package app.volume;

public interface VolumeListener {
    void onVolumeChanged();
}
