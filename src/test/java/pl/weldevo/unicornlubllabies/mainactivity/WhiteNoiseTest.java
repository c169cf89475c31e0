/*
 * Drives the app's main activity under Robolectric through the white-noise tiles screen, the
 * create/edit composition dialog, the composition list with its delete pop-up, and the presenter's
 * storage calls. The activity, app, service and controller come from the base class. The helpers
 * click views and then force a measure and layout of the decor view so RecyclerView rows exist
 * before they are looked up. They read playback by reflecting into the player pool's activePlayers
 * list and each player's MediaPlayer, and compose() builds the stored composition that later tests
 * start from.
 */
package pl.weldevo.unicornlubllabies.mainactivity;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.dagger.WeldevoApplication;
import pl.weldevo.unicornlubllabies.fragmentCompositionList.CompositionListFragment;
import pl.weldevo.unicornlubllabies.fragmentCreateOrEditComposition.CreateOrEditCompositionFragment;
import pl.weldevo.unicornlubllabies.fragmentDeleteCompositionItemPopUp.DeleteCompositionItemPopUp;
import pl.weldevo.unicornlubllabies.fragmentMain.MainFragment;
import pl.weldevo.unicornlubllabies.fragmentShowWhiteNoiseTiles.ShowWhiteNoiseTilesFragment;
import pl.weldevo.unicornlubllabies.model.CompositionWhiteNoiseModel;
import pl.weldevo.unicornlubllabies.model.compositonSubdata.RealmMapEntry;
import pl.weldevo.unicornlubllabies.player.SoundPlayerPool;
import pl.weldevo.unicornlubllabies.player.sound.SoundPlayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** White-noise tiles, and compositions made of them; a tall window lays out every row. */
@Config(qualifiers = "h2000dp")
public class WhiteNoiseTest extends AppTest {

    /**
     * RecyclerView ids passed to row() and rowView(): the tile grid, the rows of the create/edit
     * dialog, and the composition list.
     */
    private static final int TILES = R.id.create_white_noise_screen_list_recycler;
    private static final int SOUNDS = R.id.create_new_composition_pop_up_recycler;
    private static final int PLAYLIST = R.id.composition_screen_list_recycler;

    @Test
    public void tilesPlayAtTheirVolumesStopResetAndResume() throws Exception {
        openTiles();
        assertTrue(shown() instanceof ShowWhiteNoiseTilesFragment);
        // A first click on a tile's icon starts it at progress 50, which sounding() reports as
        // volume 0.5; the 80 → 0.8 step below shows volume is progress / 100.
        click(tileView(0, R.id.item_white_noise_tile_icon));
        SeekBar bar = tileBar(0);
        assertEquals(50, bar.getProgress());
        assertEquals(Map.of(sound(0), 0.5f), sounding());
        assertEquals(View.VISIBLE, activity.pauseButton.getVisibility());
        // A programmatic setProgress still reaches the change listener, so the player's volume
        // follows without a touch.
        bar.setProgress(80);
        assertEquals(Map.of(sound(0), 0.8f), sounding());

        // Pausing keeps the sound in the pool, but its MediaPlayer is no longer playing, so
        // sounding() gives -1.
        click(activity.pauseButton);
        assertEquals(Map.of(sound(0), -1f), sounding());
        click(activity.playButton);
        assertEquals(Map.of(sound(0), 0.8f), sounding());

        click(tileView(1, R.id.item_white_noise_tile_icon));
        // Tile 1 is started first, then tile 0's speaker icon zeroes its bar and drops its sound,
        // leaving sound 1 alone at 0.5.
        click(tileView(0, R.id.item_white_noise_tile_speaker_icon));
        assertEquals(0, bar.getProgress());
        assertEquals(Map.of(sound(1), 0.5f), sounding());

        // Reset empties the pool and zeroes every bar, so play has nothing to start: a toast
        // appears and the play button stays visible.
        click(activity.resetTilesIcon);
        assertEquals(Map.of(), sounding());
        assertEquals(0, tileBar(1).getProgress());
        click(activity.playButton);
        assertToast(R.string.show_white_noise_tiles_is_nothing_to_play);
        assertEquals(View.VISIBLE, activity.playButton.getVisibility());

        // Paused, resumed and one sound stopped: the service going away then releases the other.
        click(tileView(0, R.id.item_white_noise_tile_icon));
        click(tileView(1, R.id.item_white_noise_tile_icon));
        click(activity.pauseButton);
        click(activity.playButton);
        click(tileView(0, R.id.item_white_noise_tile_speaker_icon));
        // onDestroy is called directly; sound 1 is still listed in the pool afterwards, but with
        // -1, meaning its MediaPlayer is gone or not playing.
        service.onDestroy();
        assertEquals(Map.of(sound(1), -1f), sounding());
    }

    @Test
    public void aNinthSoundIsRefusedAndASoundGetsOnePlayer() throws Exception {
        openTiles();
        // Starting tiles 0 to 7 fills the pool to eight sounds.
        for (int i = 0; i < 8; i++) click(tileView(i, R.id.item_white_noise_tile_icon));
        assertEquals(8, sounding().size());
        // The ninth start is refused with the max-8 toast, and its bar stays at 0.
        click(tileView(8, R.id.item_white_noise_tile_icon));
        assertToast(R.string.max_8);
        assertEquals(0, tileBar(8).getProgress());
        assertFalse(sounding().containsKey(sound(8)));

        SoundPlayerPool pool = ((WeldevoApplication) app).getPlayerManager();
        // Working on the pool directly: after releaseAll, the same sound is played twice, and an
        // idle count of 7 holds only if the second call takes no second player.
        pool.releaseAll();
        pool.playSound(sound(0));
        pool.playSound(sound(0));
        assertEquals(7, pool.getIdleCount());
    }

    @Test
    public void createComposition() throws Exception {
        openTiles();
        // With no tile playing, save is refused with a toast and the tiles screen stays.
        click(activity.addIcon);
        click(view(R.id.create_new_composition_save_pop_up_button));
        assertToast(R.string.cant_save_composition);
        assertTrue(shown() instanceof ShowWhiteNoiseTilesFragment);

        startTiles();
        click(activity.addIcon);
        assertTrue(shown() instanceof CreateOrEditCompositionFragment);
        // The dialog opens with the playing tiles' progress values, keyed by sound path: tile 0 at
        // its default 50, tile 1 at 70.
        assertEquals(Map.of(sound(0), 50, sound(1), 70), dialogVolumes());
        click(view(R.id.create_new_composition_cancel_pop_up_icon));
        assertTrue(shown() instanceof ShowWhiteNoiseTilesFragment);

        click(activity.addIcon);
        ((EditText) view(R.id.create_new_composition_name)).setText("Night");
        click(view(R.id.create_new_composition_save_pop_up_button));
        layout();
        assertTrue(shown() instanceof CompositionListFragment);
        CompositionWhiteNoiseModel stored = compositions().get(0);
        assertEquals("Night", stored.getCompositionName());
        // The store keys volumes by the tiles' database ids with integer progress, while
        // sounding() keys by sound path with float volume.
        assertEquals(Map.of(id(0), 50, id(1), 70), storedVolumes(stored));
        // Saving leaves both sounds playing at the same volumes.
        assertEquals(Map.of(sound(0), 0.5f, sound(1), 0.7f), sounding());
    }

    @Test
    public void playlistPlaysAndStopsAComposition() throws Exception {
        // With no compositions, the playlist button only shows a toast and the main screen stays.
        click(shown().getView().findViewById(R.id.playlist_button));
        assertToast(R.string.toast_when_playlist_is_gray);
        assertTrue(shown() instanceof MainFragment);

        compose("Night");
        // compose() ends on the composition list, so back returns to the main screen first.
        activity.onBackPressed();
        idle();
        click(shown().getView().findViewById(R.id.playlist_button));
        layout();
        assertTrue(shown() instanceof CompositionListFragment);
        // The list opens playing the new composition; its pause icon takes every sound out of the
        // pool, hence the empty map.
        click(rowView(PLAYLIST, 0, R.id.item_list_composition_pause_icon));
        assertEquals(Map.of(), sounding());

        click(rowView(PLAYLIST, 0, R.id.item_list_composition_play_icon));
        assertEquals(Map.of(sound(0), 0.5f, sound(1), 0.7f), sounding());
        assertEquals("Night", activity.trackTitle.getText().toString());
        SharedPreferences prefs = activity.getSharedPreferences("LastPlayedSongPreferences", 0);
        // The defaults -10, -1 and "" make each assertion fail if its key was never written.
        assertEquals(compositions().get(0).getDatabaseID(), prefs.getLong("last_played_song_position", -10));
        assertEquals(2, prefs.getInt("which_one_was_played", -1));
        assertEquals("Night", prefs.getString("last_played_song_name", ""));
    }

    @Test
    public void editComposition() throws Exception {
        compose("Night");
        click(rowView(PLAYLIST, 0, R.id.item_list_composition_edit_icon));
        assertTrue(shown() instanceof CreateOrEditCompositionFragment);
        assertEquals(app.getString(R.string.edit_composition_title), text(view(R.id.create_new_composition_title)));
        EditText name = (EditText) view(R.id.create_new_composition_name);
        assertEquals("Night", name.getText().toString());
        assertEquals(Map.of(sound(0), 50, sound(1), 70), dialogVolumes());

        // Row 0 goes; the other track's row takes its place, and its seek bar sets that track's sound.
        long kept = row(SOUNDS, 1).getId();
        // The dialog row's item view id is the track id; the activity maps it back to the track's
        // sound path.
        String keptSound = activity.getWhiteNoiseModel(kept).getSongPath();
        click(rowView(SOUNDS, 0, R.id.item_pop_up_create_composition_delete_icon));
        // The kept sound keeps the volume of whichever tile row 1 showed: 0.5 for tile 0, 0.7 for
        // tile 1.
        assertEquals(Map.of(keptSound, keptSound.equals(sound(0)) ? 0.5f : 0.7f), sounding());
        SeekBar bar = rowView(SOUNDS, 0, R.id.item_pop_up_create_composition_seek_bar_icon);
        // One child only: the deleted row's view is removed, not just hidden.
        assertEquals(1, ((RecyclerView) view(SOUNDS)).getChildCount());
        assertEquals(kept, row(SOUNDS, 0).getId());
        assertEquals(View.VISIBLE, row(SOUNDS, 0).getVisibility());
        bar.setProgress(40);
        // A programmatic setProgress fires no touch callbacks, so the stop-tracking callback is
        // called by hand before the volume is checked.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(Map.of(keptSound, 0.4f), sounding());
        name.setText("Day");
        controller.pause().resume(); // leaving the app for a moment keeps the changes
        idle();
        assertEquals("Day", name.getText().toString());
        click(view(R.id.create_new_composition_save_pop_up_button));
        layout();
        assertTrue(shown() instanceof CompositionListFragment);
        CompositionWhiteNoiseModel stored = compositions().get(0);
        assertEquals("Day", stored.getCompositionName());
        // Only the kept track is stored, at the 40 set above.
        assertEquals(Map.of(kept, 40), storedVolumes(stored));
        assertEquals("Day", text(rowView(PLAYLIST, 0, R.id.item_list_composition_title)));
    }

    @Test
    public void deleteComposition() throws Exception {
        compose("Night");
        // Delete is refused with a toast while the composition plays, and no pop-up opens.
        click(rowView(PLAYLIST, 0, R.id.item_list_composition_delete_icon));
        assertToast(R.string.pause_composition);
        assertFalse(shown() instanceof DeleteCompositionItemPopUp);

        click(rowView(PLAYLIST, 0, R.id.item_list_composition_pause_icon));
        click(rowView(PLAYLIST, 0, R.id.item_list_composition_delete_icon));
        assertTrue(shown() instanceof DeleteCompositionItemPopUp);
        assertEquals("Night", text(view(R.id.pop_up_delete_track_title)));
        // The negative button closes the pop-up and the composition stays stored.
        click(view(R.id.pop_up_delete_negative_button));
        assertTrue(shown() instanceof CompositionListFragment);
        assertEquals(1, compositions().size());

        click(rowView(PLAYLIST, 0, R.id.item_list_composition_delete_icon));
        click(view(R.id.pop_up_delete_positive_button));
        layout();
        assertTrue(shown() instanceof CompositionListFragment);
        assertEquals(0, compositions().size());
        // The list's adapter is emptied along with the store.
        assertEquals(0, ((RecyclerView) view(PLAYLIST)).getAdapter().getItemCount());
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof MainFragment);
        // Once no composition is left, the main screen's playlist button carries a color filter.
        assertNotNull(((ImageView) view(R.id.playlist_button)).getColorFilter());
    }

    @Test
    public void editDialogRecreatedBySystemOpensWithNoRows() {
        compose("Night");
        click(rowView(PLAYLIST, 0, R.id.item_list_composition_edit_icon));
        // The system rebuilds the dialog fragment, and it is found in the fragment manager, not
        // through the shown screen.
        recreate();
        assertEquals(0, ((RecyclerView) restored(CreateOrEditCompositionFragment.class).getView().findViewById(SOUNDS)).getAdapter().getItemCount());
    }

    @Test
    public void deletePopUpRecreatedBySystemOpensAndDeletesNothing() {
        compose("Night");
        click(rowView(PLAYLIST, 0, R.id.item_list_composition_pause_icon));
        click(rowView(PLAYLIST, 0, R.id.item_list_composition_delete_icon));
        recreate();
        View popUp = restored(DeleteCompositionItemPopUp.class).getView();
        // The rebuilt pop-up has no title, and its positive button leaves the store unchanged.
        assertEquals("", text(popUp.findViewById(R.id.pop_up_delete_track_title)));
        click(popUp.findViewById(R.id.pop_up_delete_positive_button));
        assertEquals(1, compositions().size());
    }

    @Test
    public void repositoryStoresUpdatesAndDeletesCompositionsById() {
        MainPresenter presenter = activity.presenter;
        Map<Long, Integer> first = new HashMap<>(Map.of(1L, 30, 2L, 60));
        Map<Long, Integer> second = new HashMap<>(Map.of(3L, 90));
        // saveComposition with a null callback stores through an async transaction posted to the
        // looper, so idle() is needed before each read.
        presenter.saveComposition(named("A"), first, null);
        idle();
        presenter.saveComposition(named("B"), second, null);
        idle();
        List<CompositionWhiteNoiseModel> all = compositions();
        // Database ids are handed out in save order, starting at 0.
        assertEquals(0, all.get(0).getDatabaseID());
        assertEquals(1, all.get(1).getDatabaseID());
        assertEquals(first, storedVolumes(all.get(0)));
        assertEquals(second, storedVolumes(all.get(1)));
        // Map entries are rows of their own: two from the first composition plus one from the
        // second.
        assertEquals(3, Realm.getDefaultInstance().where(RealmMapEntry.class).findAll().size());

        // No idle() here: the update is visible at once through getComposition(0), where 0 is the
        // database id.
        presenter.updateComposition(all.get(0), "C", new HashMap<>(Map.of(4L, 10)));
        CompositionWhiteNoiseModel updated = presenter.getComposition(0);
        assertEquals("C", updated.getCompositionName());
        // The composition's earlier entries are replaced, not merged with the new ones.
        assertEquals(Map.of(4L, 10), storedVolumes(updated));

        // Removal is async too, so idle() runs it before the count drops to one.
        presenter.removeComposition(all.get(1), null);
        idle();
        assertEquals(1, compositions().size());
        assertEquals("C", compositions().get(0).getCompositionName());
    }

    // ---- helpers ----

    /** Makes a composition from tiles 0 (at 50) and 1 (at 70); the playlist opens playing it. */
    private void compose(String name) {
        openTiles();
        // Tile 0 stays at its default 50; tile 1 is raised to 70.
        startTiles();
        click(activity.addIcon);
        ((EditText) view(R.id.create_new_composition_name)).setText(name);
        click(view(R.id.create_new_composition_save_pop_up_button));
        layout();
    }

    /**
     * Starts tiles 0 and 1 and sets tile 1's bar to 70, on a tiles screen already opened and laid
     * out.
     */
    private void startTiles() {
        click(tileView(0, R.id.item_white_noise_tile_icon));
        click(tileView(1, R.id.item_white_noise_tile_icon));
        tileBar(1).setProgress(70);
    }

    private void openTiles() {
        // Must be called from the main screen, whose view holds the white-noise button.
        click(shown().getView().findViewById(R.id.white_noise_button));
        layout();
    }

    /**
     * idle() first runs pending fragment work, then a fixed 1080 × 4000 px measure and layout
     * binds the RecyclerView rows, and a final idle() runs what the layout posted.
     */
    private void layout() {
        idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        idle();
    }

    /**
     * Searches every fragment the manager holds and fails with the class name when none matches.
     */
    private <T extends Fragment> T restored(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Looks only inside the shown fragment's view, so the id must belong to the current screen.
     */
    private View view(int id) {
        return shown().getView().findViewById(id);
    }

    private <T extends View> T rowView(int list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    /** Image loads finish on Glide's threads and may come between a layout and the lookup. */
    private View row(int list, int position) {
        // Up to five layout passes; if the holder is still null, holder.itemView throws a
        // NullPointerException.
        RecyclerView.ViewHolder holder = null;
        for (int i = 0; holder == null && i < 5; i++) {
            layout();
            holder = ((RecyclerView) view(list)).findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    private <T extends View> T tileView(int position, int id) {
        return rowView(TILES, position, id);
    }

    /**
     * The tile's seek bar, whose progress drives its sound's volume.
     */
    private SeekBar tileBar(int position) {
        return tileView(position, R.id.item_white_noise_tile_song_progress_seek_bar);
    }

    /**
     * Fails with a ClassCastException when the view is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void assertToast(int message) {
        // Checks only the latest toast, so an earlier one cannot satisfy it.
        assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** The sound a row of the create/edit dialog stands for (its item view id is the track id). */
    private String rowIcon(int position) {
        return activity.getWhiteNoiseModel(row(SOUNDS, position).getId()).getSongPath();
    }

    private Map<String, Integer> dialogVolumes() {
        // Keyed by sound path, so two rows with the same sound would collapse into one entry.
        Map<String, Integer> out = new HashMap<>();
        RecyclerView list = (RecyclerView) view(SOUNDS);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            out.put(rowIcon(i), ((SeekBar) rowView(SOUNDS, i, R.id.item_pop_up_create_composition_seek_bar_icon)).getProgress());
        return out;
    }

    private long id(int tile) {
        // Tile position n is taken as element n of the activity's white-noise list.
        return activity.getWhiteNoiseModels().get(tile).getDatabaseID();
    }

    private String sound(int tile) {
        return activity.getWhiteNoiseModels().get(tile).getSongPath();
    }

    private static CompositionWhiteNoiseModel named(String name) {
        // Only the name is set; the presenter's save is left to fill in the rest.
        CompositionWhiteNoiseModel model = new CompositionWhiteNoiseModel();
        model.setCompositionName(name);
        return model;
    }

    private List<CompositionWhiteNoiseModel> compositions() {
        return activity.getCompositionModels();
    }

    private static Map<Long, Integer> storedVolumes(CompositionWhiteNoiseModel model) {
        Map<Long, Integer> out = new HashMap<>();
        // A track id that appears twice keeps its last loudness.
        for (RealmMapEntry e : model.getSource().getRealmMap()) out.put(e.getTrackId(), e.getLoudness());
        return out;
    }

    /** Each sound the pool holds, with the volume it is heard at, or -1 when it is silent. */
    @SuppressWarnings("unchecked")
    private Map<String, Float> sounding() throws Exception {
        SoundPlayerPool pool = ((WeldevoApplication) app).getPlayerManager();
        Map<String, Float> out = new HashMap<>();
        // Both reflective reads use private field names; renaming either field breaks this helper.
        for (SoundPlayer p : (List<SoundPlayer>) field(pool, "activePlayers")) {
            MediaPlayer mp = (MediaPlayer) field(field(p, "player"), "mediaPlayer");
            // -1 covers both a released player (null) and a paused one.
            out.put(p.getCurrentSound(), mp != null && mp.isPlaying() ? shadowOf(mp).getLeftVolume() : -1f);
        }
        return out;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
