/*
 * Tests the step pager and each page's audio controls under Robolectric. open() goes through
 * SalawatAdapter's row click, so StepsActivity receives a real entry id the way the app passes it.
 * Pages are looked up by the tag FragmentPagerAdapter gives them, "android:switcher:<pager
 * id>:<position>", so only pages the pager has created are found. The checks cover titles, step
 * numbers, previous and next visibility, play and pause icons, and the MediaPlayer life cycle:
 * pause, resume, release on stop, and rewind when a page loses focus.
 */
package zenbelio.taalimalsalate.apprendrepriere.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import zenbelio.taalimalsalate.apprendrepriere.R;
import zenbelio.taalimalsalate.apprendrepriere.adapters.SalawatAdapter;
import zenbelio.taalimalsalate.apprendrepriere.fragments.FragmentStep;

@RunWith(RobolectricTestRunner.class)
public class StepsActivityTest {

    /**
     * Kept so a test can pause the activity.
     */
    private ActivityController<StepsActivity> controller;
    private ViewPager pager;

    @Before
    public void registerTheClip() {
        // the host's part: Robolectric plays no audio, it needs the clip's length
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + "zenbelio.taalimalsalate.apprendrepriere/" + R.raw.audio),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    // taps the first row of that salat's list and starts the StepsActivity it asks for
    private void open(int salat) {
        // The MainActivity only serves as a context whose startActivity Robolectric records. Its
        // list is not used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Builds row 0 of that salat directly and clicks it, recording the Intent for that salat's
        // first entry.
        new SalawatAdapter(main, salat).getView(0, null, null).performClick();
        controller = Robolectric.buildActivity(StepsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        pager = controller.get().findViewById(R.id.pager);
    }

    private FragmentStep page(int item) {
        return (FragmentStep) controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + item);
    }

    private View view(int item, int id) {
        return page(item).getView().findViewById(id);
    }

    private String text(int item, int id) {
        return ((TextView) view(item, id)).getText().toString();
    }

    private void tap(int item, int id) {
        view(item, id).performClick();
    }

    private int icon(int item) {
        // getCreatedFromResId gives the drawable resource the background came from, so it can be
        // compared with play_icon or pause_icon.
        return shadowOf(view(item, R.id.steps_play).getBackground()).getCreatedFromResId();
    }

    private void playFor(int item, long millis) {
        tap(item, R.id.steps_play_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // The position reaching millis shows the player advanced with the looper clock, so it was
        // really playing.
        assertTrue(page(item).getMyMedia().getCurrentPosition() >= millis);
    }

    private void assertRewound(int item) {
        shadowOf(Looper.getMainLooper()).idle(); // the seek completes on the main looper
        MediaPlayer media = page(item).getMyMedia();
        assertFalse(media.isPlaying());
        assertEquals(0, media.getCurrentPosition());
        assertEquals(R.drawable.play_icon, icon(item));
    }

    @Test
    public void aStepPageShowsItsTitleContentAndNumber() {
        open(1);
        assertEquals("Intention et takbir", text(0, R.id.textView));
        // Position 0 of a 9-step entry is numbered "1/9".
        assertEquals("1/9", text(0, R.id.step_number));
        assertTrue(text(0, R.id.contentTextView).endsWith("levez les mains et dites :\nAllahu akbar"));
    }

    @Test
    public void theFirstEntryOfEachCategoryOpensWithItsOwnSteps() {
        // Index salat - 1 holds that salat's first entry's step count and first title. For
        // example, salat 8 opens a 2-step entry whose first title is "Une partie sèche".
        int[] counts = {9, 16, 16, 13, 16, 10, 5, 2};
        String[] firsts = {"Intention et takbir", "Intention et takbir", "Intention et takbir",
                "Intention et takbir", "Intention et takbir", "Le sermon (khutba)",
                "Intention et mains", "Une partie sèche"};
        for (int salat = 1; salat <= 8; salat++) {
            // Each call builds a new MainActivity and StepsActivity, so no page state carries over
            // between salats.
            open(salat);
            assertEquals(counts[salat - 1], pager.getAdapter().getCount());
            assertEquals(firsts[salat - 1], text(0, R.id.textView));
        }
    }

    @Test
    public void nextAndPreviousMoveThePagerOnePage() {
        open(8);
        // The first page hides previous with GONE, so it takes no room.
        assertEquals(View.GONE, view(0, R.id.previous_button_layout).getVisibility());
        assertEquals(View.VISIBLE, view(0, R.id.next_button_layout).getVisibility());
        tap(0, R.id.next_button_layout);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", text(1, R.id.step_number));
        assertEquals(View.VISIBLE, view(1, R.id.previous_button_layout).getVisibility());
        // Salat 8's first entry has 2 steps, so page 1 is the last page and hides next.
        assertEquals(View.GONE, view(1, R.id.next_button_layout).getVisibility());
        tap(1, R.id.previous_button_layout);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void playPausesResumesAndStopReleases() {
        open(1);
        // Stop before any play leaves no player and keeps the play icon.
        tap(0, R.id.steps_stop_layout);
        assertNull(page(0).getMyMedia());
        assertEquals(R.drawable.play_icon, icon(0));

        tap(0, R.id.steps_play_layout);
        MediaPlayer first = page(0).getMyMedia();
        assertTrue(first.isPlaying());
        assertEquals(R.drawable.pause_icon, icon(0));
        // The second tap pauses the same player and the third resumes it. No new player is made.
        tap(0, R.id.steps_play_layout);
        assertFalse(first.isPlaying());
        assertEquals(R.drawable.play_icon, icon(0));
        tap(0, R.id.steps_play_layout);
        assertTrue(first.isPlaying());

        tap(0, R.id.steps_stop_layout);
        assertNull(page(0).getMyMedia());
        // Stop releases the player, which puts it in the END state and clears the page's
        // reference. The next play must make a new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(R.drawable.play_icon, icon(0));
        tap(0, R.id.steps_play_layout);
        assertNotSame(first, page(0).getMyMedia());
        assertTrue(page(0).getMyMedia().isPlaying());
    }

    @Test
    public void movingToAnotherPageOrLeavingPausesAndRewindsAndADestroyedPageReleases() {
        open(1);
        playFor(0, 300);
        // Moving on pauses page 0's player and seeks it back to 0.
        tap(0, R.id.next_button_layout);
        assertRewound(0);

        playFor(1, 300);
        // With the pager's default offscreen limit of one, moving to page 2 detaches page 0 and
        // destroys its view.
        pager.setCurrentItem(2);
        assertRewound(1);
        assertNull(page(0).getMyMedia()); // page 0's view is gone

        playFor(2, 300);
        // Pausing the activity rewinds the current page's player, just as a page change does.
        controller.pause();
        assertRewound(2);
    }
}
