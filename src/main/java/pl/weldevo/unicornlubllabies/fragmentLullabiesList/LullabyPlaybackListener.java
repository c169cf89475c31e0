/*
 * Callbacks a lullaby row sends when tapped, or when it is bound as the playing row.
 */
package pl.weldevo.unicornlubllabies.fragmentLullabiesList;

import pl.weldevo.unicornlubllabies.model.LullabyModel;

public interface LullabyPlaybackListener {
    void onPauseRequested();
    void onPlayRequested(int position, boolean isBought);
    void onLullabyStarted(LullabyModel activeLullaby);
}
