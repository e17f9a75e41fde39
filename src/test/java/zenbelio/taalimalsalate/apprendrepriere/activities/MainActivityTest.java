/*
 * Drives MainActivity through its buttons and back key under Robolectric. Each screen is
 * recognised by whether one of its views is shown: buttonRippledaily for home, buttonRippleFajr
 * for the prayers, list_data for the entries. The helpers run pending fragment transactions right
 * after each action, because commit() only schedules them. The tests cover the first item of each
 * list, the back path from every screen until the activity finishes, and a row tap starting
 * StepsActivity with a usable entry.
 */
package zenbelio.taalimalsalate.apprendrepriere.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import zenbelio.taalimalsalate.apprendrepriere.R;
import zenbelio.taalimalsalate.apprendrepriere.fragments.FragmentSubSalawat;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs the main looper, so the first interstitial has loaded
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Runs the fragment transactions but not the next interstitial load.
    private void click(int id) {
        activity.findViewById(id).performClick();
        // Without this the hide and show committed by the click would not yet have run when the
        // test checks visibility.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private void back() {
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private boolean shown(int id) {
        // isShown is false when the view or any ancestor is not visible, so a view inside a hidden
        // fragment reads as not shown.
        return activity.findViewById(id).isShown();
    }

    private ListView list() {
        // All lists use the same ListView on the entries screen. Its adapter tells which list was
        // loaded.
        return activity.findViewById(R.id.list_data);
    }

    @Test
    public void startShowsTheHomeScreenOnceAfterARotationAndLeavingFreesIt() {
        assertTrue(shown(R.id.buttonRippledaily));
        assertFalse(shown(R.id.buttonRippleFajr));
        assertFalse(shown(R.id.list_data));
        // The new activity's onCreate passes null to super, so no fragments are restored. The
        // container then holds three children, not six.
        ActivityController<MainActivity> rotated =
                Robolectric.buildActivity(MainActivity.class).setup().recreate();
        assertEquals(3, ((ViewGroup) rotated.get().findViewById(android.R.id.content))
                .getChildCount());
        rotated.destroy();
        // Destroying the activity must leave FragmentSubSalawat.con null.
        assertNull(FragmentSubSalawat.con);
    }

    @Test
    public void eachHomeButtonOpensItsScreenWithAndWithoutAnAd() {
        int[] buttons = {R.id.buttonRippleOccasionnel, R.id.buttonRippleWudu, R.id.buttonRippleMistakes};
        String[] first = {"Jumu’a, le vendredi", "Les ablutions (wudu’)", "Erreurs dans les ablutions"};
        // the first click shows the loaded ad and navigates when it closes, the second navigates
        // at once since the next ad has not loaded yet
        for (int ad = 0; ad < 2; ad++) {
            click(R.id.buttonRippledaily);
            assertTrue(shown(R.id.buttonRippleFajr));
            back();
        }
        for (int i = 0; i < buttons.length; i++) {
            // Idling lets the next interstitial load finish, so each button's first click again
            // meets a loaded ad.
            shadowOf(Looper.getMainLooper()).idle();
            for (int ad = 0; ad < 2; ad++) {
                click(buttons[i]);
                assertTrue(shown(R.id.list_data));
                assertEquals(first[i], list().getAdapter().getItem(0));
                back();
                // Back from these lists goes straight home, not to the prayers screen, because
                // onBackPressed only returns to the prayers screen when categorysalat is 1.
                assertTrue(shown(R.id.buttonRippledaily));
            }
        }
    }

    @Test
    public void eachPrayerButtonOpensItsEntries() {
        int[] buttons = {R.id.buttonRippleFajr, R.id.buttonRippleDuhr, R.id.buttonRippleAsr,
                R.id.buttonRippleMaghrib, R.id.buttonRippleIsha};
        String[] first = {"Sunna du Fajr (2 rak’as)", "Dhuhr (4 rak’as)", "Asr (4 rak’as)",
                "Maghrib (3 rak’as)", "Isha (4 rak’as)"};
        click(R.id.buttonRippledaily);
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(first[i], list().getAdapter().getItem(0));
            back();
            // Back from a prayer's entries returns to the prayers screen, the categorysalat 1
            // case.
            assertTrue(shown(R.id.buttonRippleFajr));
        }
        back();
        assertTrue(shown(R.id.buttonRippledaily));
        back();
        // Back on the home screen falls through to super.onBackPressed, which finishes the
        // activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRowTapOpensTheEntrysSteps() {
        click(R.id.buttonRippledaily);
        click(R.id.buttonRippleMaghrib);
        // Until the list is laid out it has no child views, and getChildAt(0) would be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the list out
        list().getChildAt(0).performClick();

        // Robolectric records the started Intent instead of launching the activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StepsActivity.class.getName(), intent.getComponent().getClassName());
        // Starting StepsActivity from the recorded Intent passes the ENTRY extra through the same
        // path the app uses.
        StepsActivity steps = Robolectric.buildActivity(StepsActivity.class, intent).setup().get();
        ViewPager pager = steps.findViewById(R.id.pager);
        assertEquals(13, pager.getAdapter().getCount());
    }
}
