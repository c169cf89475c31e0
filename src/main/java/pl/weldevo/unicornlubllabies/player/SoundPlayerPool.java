/*
 * Fixed pool of eight SoundPlayer instances that moves players between an idle list and an active
 * list, keyed by the sound name each one plays. playSound moves an idle player to the active list,
 * and releasePlayer and releaseAll stop players and return them to idle. pauseAll stops the active
 * players but leaves them active, so resumeAll can restart each one with its remembered sound.
 */
package pl.weldevo.unicornlubllabies.player;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import pl.weldevo.unicornlubllabies.player.sound.SoundPlayer;

@Singleton
public class SoundPlayerPool implements SoundPoolCallback {

    private Context context;
    private List<SoundPlayer> idlePlayers = new ArrayList<>();
    private List<SoundPlayer> activePlayers = new ArrayList<>();
    /**
     * Snapshot rebuilt by refreshNames; index i holds the sound of activePlayers index i.
     */
    private List<String> activeNames = new ArrayList<>();
    private SoundPlayer currentPlayer;
    private boolean paused = false;

    public SoundPlayerPool(Context context) {
        this.context = context;
        fillPool();
    }

    private void fillPool() {
        for (int i = 0; i < 8; i++) {
            idlePlayers.add(new SoundPlayer(context));

        }
    }

    /**
     * Takes the last idle player; callers must check that the idle list is not empty, as playSound
     * does.
     */
    private void selectCurrentPlayer() {
        currentPlayer = idlePlayers.get(idlePlayers.size() - 1);

    }

    private void refreshNames() {
        activeNames.clear();
        for (int i = 0; i < activePlayers.size(); i++) {
            activeNames.add(activePlayers.get(i).getCurrentSound());
        }
    }

    /**
     * Maps a percentage to 0–1, so 75 becomes 0.75, for every active player whose sound equals
     * name.
     */
    public void setVolume(String name, int vol) {

        for (int i = 0; i < activePlayers.size(); i++) {
            if (activePlayers.get(i).getCurrentSound().equals(name)) {
                activePlayers.get(i).setVolume(vol / 100f);
            }
        }
    }

    public int getIdleCount() {
        return idlePlayers.size();
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean hasActivePlayers() {
        // Players only ever move between the two lists, so fewer than eight idle means some are
        // active.
        return idlePlayers.size() < 8;
    }

    public void pauseAll() {
        for (int i = 0; i < activePlayers.size(); i++) {
            activePlayers.get(i).stop();
        }
        paused = true;
    }

    /**
     * Removing inside the index loop skips the element that shifts into slot i, but playSound
     * never activates two players for one name, so at most one matches.
     */
    public void releasePlayer(String name) {
        for (int i = 0; i < activePlayers.size(); i++) {
            if (activePlayers.get(i).getCurrentSound().equals(name)) {
                SoundPlayer player = activePlayers.get(i);
                player.stop();
                idlePlayers.add(player);
                activePlayers.remove(player);
            }
        }
    }

    public void resumeAll() {
        refreshNames();
        for (int i = 0; i < activeNames.size(); i++) {
            activePlayers.get(i).playSound(activeNames.get(i));
        }
        paused = false;
    }

    public void playSound(String name) {
        // Does nothing when all eight players are busy or name is already playing, so a sound
        // never runs twice.
        if (idlePlayers.size() > 0) {
            selectCurrentPlayer();
            if (currentPlayer != null) {
                for (int i = 0; i < activePlayers.size(); i++) {
                    if (activePlayers.get(i).getCurrentSound().equals(name)) {
                        return;
                    }
                }
                currentPlayer.playSound(name);
                idlePlayers.remove(currentPlayer);
                activePlayers.add(currentPlayer);
            }
        }
    }

    /**
     * Releases each active player but leaves it in the active list, so the idle count and
     * hasActivePlayers do not change.
     */
    void releaseActivePlayers() {
        for (int i = 0; i < activePlayers.size(); i++) {
            activePlayers.get(i).release();
        }
    }

    /**
     * Stops every active player, without releasing it, and returns it to idle so that playSound
     * can reuse it.
     */
    public void releaseAll() {
        for (int i = 0; i < activePlayers.size(); i++) {
            SoundPlayer player = activePlayers.get(i);
            player.stop();
            idlePlayers.add(player);
        }
        activePlayers.clear();
        activeNames.clear();

    }

}
