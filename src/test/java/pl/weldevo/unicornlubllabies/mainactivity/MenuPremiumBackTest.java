/*
 * Drives MainActivity from its main screen through the menu, the about-us and more-apps screens,
 * the premium status and the back key, checking which fragment fills the container after each
 * step. Small helpers tap a view of the shown fragment, press back and assert the fragment then
 * shown, force a full layout so list rows exist, and read the address of the last activity
 * started. Each test begins from the app that AppTest.startApp sets up before it.
 */
package pl.weldevo.unicornlubllabies.mainactivity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import io.realm.Realm;
import lib.core.billing.PremiumManager;
import pl.weldevo.unicornlubllabies.R;
import pl.weldevo.unicornlubllabies.fragmentAboutUs.AboutUsFragment;
import pl.weldevo.unicornlubllabies.fragmentCompositionList.CompositionListFragment;
import pl.weldevo.unicornlubllabies.fragmentCreateOrEditComposition.CreateOrEditCompositionFragment;
import pl.weldevo.unicornlubllabies.fragmentDeleteCompositionItemPopUp.DeleteCompositionItemPopUp;
import pl.weldevo.unicornlubllabies.fragmentLullabiesList.LullabiesListFragment;
import pl.weldevo.unicornlubllabies.fragmentMain.MainFragment;
import pl.weldevo.unicornlubllabies.fragmentMenu.MenuFragment;
import pl.weldevo.unicornlubllabies.fragmentShowWhiteNoiseTiles.ShowWhiteNoiseTilesFragment;
import pl.weldevo.unicornlubllabies.fragmentTimePickerPopUp.TimePickerFragmentPopUp;
import pl.weldevo.unicornlubllabies.fragmentWatchAd.WatchAdFragment;
import pl.weldevo.unicornlubllabies.fragment_more_apps.FragmentMoreApps;
import pl.weldevo.unicornlubllabies.model.LullabyModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall window, so that frames lay out every row, as the tests' own layouts do. */
@Config(qualifiers = "h2000dp")
public class MenuPremiumBackTest extends AppTest {

    /**
     * Prefix of the store page addresses; rate-us and each more-apps slot must open it followed by
     * a package name.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * Looks the id up in the shown fragment's own view, so it must belong to the screen now in the
     * container; otherwise findViewById returns null and the click throws.
     */
    private void tap(int id) {
        click(shown().getView().findViewById(id));
    }

    /**
     * Presses back, runs what that posted, then asserts the container holds a fragment of the
     * expected class, with its simple name as the failure message.
     */
    private void back(Class<? extends Fragment> expected) {
        activity.onBackPressed();
        idle();
        assertTrue(expected.getSimpleName(), expected.isInstance(shown()));
    }

    /**
     * Measures and lays out the whole window at 1080 by 3000 pixels before asking for a row, so
     * the RecyclerView has bound its holders; findViewHolderForAdapterPosition returns null for a
     * position that is not laid out.
     */
    private View row(int listId, int position, int viewId) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 3000);
        RecyclerView list = shown().getView().findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /** From the main screen: the tiles, the first one playing, then the create dialog. */
    private void openCreateDialog() {
        // Tiles screen first, then the icon of row 0 in the tiles list, then the activity's add
        // icon; each click idles, so the next lookup sees the screen it opened.
        tap(R.id.white_noise_button);
        click(row(R.id.create_white_noise_screen_list_recycler, 0, R.id.item_white_noise_tile_icon));
        click(activity.addIcon);
    }

    /**
     * LiveData only tells whether it has observers, not how many, so the private mObservers map is
     * read by reflection and its size method called; if the lifecycle library renames that field,
     * getDeclaredField throws NoSuchFieldException.
     */
    private static int observers(LiveData<?> data) throws Exception {
        Field field = LiveData.class.getDeclaredField("mObservers");
        field.setAccessible(true);
        Object map = field.get(data);
        return (int) map.getClass().getMethod("size").invoke(map);
    }

    /**
     * Takes the next recorded activity start, so each call uses up one start and calls must match
     * clicks one for one; a click that started nothing leaves null and the getAction call throws.
     */
    private String opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void menuOpensAboutUsLinksRateUsAndMoreApps() {
        tap(R.id.menu_button);
        tap(R.id.menu_about_us_button);
        assertTrue(shown() instanceof AboutUsFragment);
        // The two arrays are paired by index: logos[i] must open urls[i].
        int[] logos = {R.id.facebook_logo_follow, R.id.twitter_logo_follow, R.id.youtube_logo_follow, R.id.weldevo_logo_follow};
        int[] urls = {R.string.facebook_url, R.string.twitter_url, R.string.youtube_weldevo, R.string.weldevo_url};
        for (int i = 0; i < logos.length; i++) {
            tap(logos[i]);
            assertEquals(app.getString(urls[i]), opened());
        }
        // No app can open the address: a message instead.
        shadowOf(app).checkActivities(true);
        // With activity checks on, the view intent resolves to no activity, so the screen shows
        // the open_link_error toast; checks are switched off right after so later starts are
        // recorded again.
        tap(R.id.facebook_logo_follow);
        assertEquals(app.getString(R.string.open_link_error), ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        // Back from about-us lands on the menu, whose rate-us button opens the store page of this
        // app's own package.
        back(MenuFragment.class);
        tap(R.id.menu_rate_us_button);
        assertEquals(STORE + "pl.weldevo.unicornlubllabies", opened());

        tap(R.id.menu_more_apps_button);
        int[] slots = {R.id.ads1, R.id.ads2, R.id.ads3, R.id.ads4, R.id.ads5, R.id.ads6};
        // Slot i, counted from 0, opens a package name ending in i + 1; for example the third
        // slot, i = 2, ends in 3.
        for (int i = 0; i < slots.length; i++) {
            tap(slots[i]);
            assertEquals(STORE + "com.example.sleepapp" + (i + 1), opened());
        }
    }

    @Test
    public void premiumUnpaidChangesNothingPaidDisablesAdsUnlocksAllAndHidesButton() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        // Unpaid, tapping premium changes nothing: the button and the ad layout stay visible and
        // two lullabies stay unbought.
        tap(R.id.premiumButton);
        assertEquals(View.VISIBLE, shown().getView().findViewById(R.id.premiumButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adsLayout).getVisibility());
        assertEquals(2, realm.where(LullabyModel.class).equalTo("isBought", false).findAll().size());
        // The main screen made again, back from the menu, leaves one observer of the status, not two.
        int observers = observers(PremiumManager.of(app).getPremiumStatus());
        tap(R.id.menu_button);
        back(MainFragment.class);
        assertEquals(observers, observers(PremiumManager.of(app).getPremiumStatus()));

        ((MutableLiveData<Boolean>) PremiumManager.of(app).getPremiumStatus()).setValue(true);
        // The status is set to true straight on its LiveData, which the test name counts as paid;
        // after idling, the premium button and its background are gone, the ad layout is gone and
        // no lullaby is left unbought.
        idle();
        assertEquals(View.GONE, shown().getView().findViewById(R.id.premiumButton).getVisibility());
        assertEquals(View.GONE, shown().getView().findViewById(R.id.premiumButtonBg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adsLayout).getVisibility());
        assertEquals(0, realm.where(LullabyModel.class).equalTo("isBought", false).findAll().size());
    }

    /**
     * Walks each path from the main screen and back up one screen at a time, until a last back on
     * the main screen finishes the activity.
     */
    @Test
    public void backLeavesEachScreenAndDialogForTheOneBelow() {
        tap(R.id.menu_button);
        tap(R.id.menu_about_us_button);
        back(MenuFragment.class);
        tap(R.id.menu_more_apps_button);
        assertTrue(shown() instanceof FragmentMoreApps);
        back(MenuFragment.class);
        back(MainFragment.class);

        tap(R.id.lullabies_button);
        // Row 4, the fifth lullaby, is locked, so its play icon opens the watch-ad screen instead
        // of playing.
        click(row(R.id.lullaby_screen_list_recycler, 4, R.id.item_lullaby_play_item_icon));
        assertTrue(shown() instanceof WatchAdFragment);
        back(LullabiesListFragment.class);
        back(MainFragment.class);

        openCreateDialog();
        ((EditText) shown().getView().findViewById(R.id.create_new_composition_name)).setText("Night");
        // Saving with a name leads to the composition list; the extra idle gives the save and the
        // new screen one more round.
        tap(R.id.create_new_composition_save_pop_up_button);
        idle();
        assertTrue(shown() instanceof CompositionListFragment);
        // The new composition's pause icon is clicked first; then, twice over, its delete icon
        // opens the delete pop-up and back closes it, with row 0 still in the list the second
        // time.
        click(row(R.id.composition_screen_list_recycler, 0, R.id.item_list_composition_pause_icon));
        for (int i = 0; i < 2; i++) {
            click(row(R.id.composition_screen_list_recycler, 0, R.id.item_list_composition_delete_icon));
            assertTrue(shown() instanceof DeleteCompositionItemPopUp);
            back(CompositionListFragment.class);
        }
        back(MainFragment.class);

        openCreateDialog();
        assertTrue(shown() instanceof CreateOrEditCompositionFragment);
        // Back from the create dialog returns to the tiles screen it was opened from, and only a
        // second back reaches the main screen.
        back(ShowWhiteNoiseTilesFragment.class);
        back(MainFragment.class);

        // The timer icon belongs to the activity, not to a fragment, so it is clicked directly.
        click(activity.timerIcon);
        assertTrue(shown() instanceof TimePickerFragmentPopUp);
        back(MainFragment.class);

        // No idle follows this back: finishing is already set when onBackPressed returns.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
