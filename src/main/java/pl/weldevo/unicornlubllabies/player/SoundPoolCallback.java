package pl.weldevo.unicornlubllabies.player;

/**
 * What a composition editor needs of the white-noise pool: a sound's volume and its release.
 */
public interface SoundPoolCallback {

    void setVolume(String name, int vol);

    void releasePlayer(String name);
}
