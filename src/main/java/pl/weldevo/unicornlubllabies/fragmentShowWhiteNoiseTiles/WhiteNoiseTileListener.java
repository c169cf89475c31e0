/*
 * Callbacks from tiles: one sound started, or every slot idle.
 */
package pl.weldevo.unicornlubllabies.fragmentShowWhiteNoiseTiles;

public interface WhiteNoiseTileListener {

    void onAllStopped();

    void onTileStarted();

}
