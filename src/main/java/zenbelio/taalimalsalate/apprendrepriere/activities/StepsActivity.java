/*
 * Reads one entry's steps from resources into a list of Step objects and shows them in a
 * ViewPager, one page per step. The entry's resource id comes in the Intent under ENTRY, and its
 * item 0, the name, is skipped. The adapter builds each page as a FragmentStep from that list.
 * setCurrentItem lets other code move the pager; the tests show a page's next and previous buttons
 * doing so.
 */
package zenbelio.taalimalsalate.apprendrepriere.activities;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import zenbelio.taalimalsalate.apprendrepriere.R;
import zenbelio.taalimalsalate.apprendrepriere.fragments.FragmentStep;
import zenbelio.taalimalsalate.apprendrepriere.models.Step;

/**
 * Shows the steps of one entry page by page. ENTRY is the entry's typed array: its name, then its
 * steps, each a typed array of title, HTML content, image and audio.
 */
public class StepsActivity extends FragmentActivity {

    public static final String ENTRY = "ENTRY";
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps);
        pager = findViewById(R.id.pager);

        Resources res = getResources();
        // With no ENTRY extra the id is 0, which names no resource.
        TypedArray entry = res.obtainTypedArray(getIntent().getIntExtra(ENTRY, 0));
        final List<Step> steps = new ArrayList<>();
        // Starts at 1 because item 0 is the entry's name. The first Maghrib entry has 13 steps, so
        // its array holds 14 items. An array holding only a name gives a pager with no pages.
        for (int i = 1; i < entry.length(); i++) {
            TypedArray step = res.obtainTypedArray(entry.getResourceId(i, 0));
            steps.add(new Step(step.getString(0), step.getString(1),
                    step.getResourceId(2, 0), step.getResourceId(3, 0)));
            // Each step's array is recycled once read, because the Step keeps only the strings and
            // ids taken from it.
            step.recycle();
        }
        entry.recycle();

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Positions start at 0 and step numbers at 1. Page 0 of a 9-step entry is numbered
                // 1 and shows "1/9" in the tests.
                return FragmentStep.newInstance(steps.get(i), i + 1, steps.size());
            }

            @Override
            public int getCount() {
                return steps.size();
            }
        });
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }
}
