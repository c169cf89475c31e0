/*
 * Receives player events; every hook but onTrackFinished has an empty default, and the
 * package-private ones can be overridden only from within this package.
 */
package pl.weldevo.unicornlubllabies.player;

public abstract class PlayerListener {
    public void onPlaying() {
    }

    void onPaused() {
    }

    void onStateChanged(int newState) {
    }

    public abstract void onTrackFinished();

    void onLog(String message) {
    }

    void onPositionChanged(long currentPositionMs) {
    }

    void onDurationKnown(int durationMs) {
    }
}
