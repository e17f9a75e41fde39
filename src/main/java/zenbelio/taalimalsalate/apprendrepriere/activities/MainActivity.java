package zenbelio.taalimalsalate.apprendrepriere.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import zenbelio.taalimalsalate.apprendrepriere.fragments.FragmentMain;
import zenbelio.taalimalsalate.apprendrepriere.fragments.FragmentSalawat;
import zenbelio.taalimalsalate.apprendrepriere.fragments.FragmentSubSalawat;

/**
 * Hosts the home, prayers and entries screens in one container and switches between them.
 * salat is the list to show (1 to 8), categorysalat the home category that led there (1 to 4).
 */
public class MainActivity extends FragmentActivity {

    private static int salat;
    private static int categorysalat;
    private static Fragment MAINFRAGMENT, SALAWATFRAGMENT, SUBSALAWATFRAGMENT;
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // the fragments are added anew below, so none are restored
        MAINFRAGMENT = new FragmentMain();
        SALAWATFRAGMENT = new FragmentSalawat();
        SUBSALAWATFRAGMENT = new FragmentSubSalawat();
        // FragmentSubSalawat.setMyAdapter needs its view created once, so all three are added now.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MAINFRAGMENT)
                .add(android.R.id.content, SALAWATFRAGMENT)
                .add(android.R.id.content, SUBSALAWATFRAGMENT)
                .hide(SALAWATFRAGMENT)
                .hide(SUBSALAWATFRAGMENT)
                .commit();
        current = MAINFRAGMENT;
    }

    public void gotoFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(current).show(fragment).commit();
        current = fragment;
    }

    @Override
    public void onBackPressed() {
        if (current == SUBSALAWATFRAGMENT) {
            gotoFragment(categorysalat == 1 ? SALAWATFRAGMENT : MAINFRAGMENT);
        } else if (current == SALAWATFRAGMENT) {
            gotoFragment(MAINFRAGMENT);
        } else {
            super.onBackPressed();
        }
    }

    public static void setSalat(int salat) {
        MainActivity.salat = salat;
    }

    public static int getSalat() {
        return salat;
    }

    public static void setCategorysalat(int categorysalat) {
        MainActivity.categorysalat = categorysalat;
    }

    public static Fragment getSALAWATFRAGMENT() {
        return SALAWATFRAGMENT;
    }

    public static Fragment getSUBSALAWATFRAGMENT() {
        return SUBSALAWATFRAGMENT;
    }
}
