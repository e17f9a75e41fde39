/*
 * Prayer picker with five ripple buttons and a banner ad. Each tap stores a salat number from 1 to
 * 5 in MainActivity, rebuilds FragmentSubSalawat's list from that number, then switches to that
 * fragment. FragmentMain uses 6 to 8 for its other categories.
 */
package zenbelio.taalimalsalate.apprendrepriere.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.andexert.library.RippleView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import zenbelio.taalimalsalate.apprendrepriere.R;
import zenbelio.taalimalsalate.apprendrepriere.activities.MainActivity;
import zenbelio.taalimalsalate.apprendrepriere.utils.GlobalValues;

public class FragmentSalawat extends Fragment implements GlobalValues{


    private View view;
    private Button duhr,fajr,asr,maghrib,isha;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_salawat, container , false);

        // Initialization runs on every view creation, before the banner below loads.
        MobileAds.initialize(getActivity().getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // The layout must provide all five ids; a missing one gives null here and the
        // setOnClickListener call below throws.
        final RippleView rippleViewFajr = view.findViewById(R.id.buttonRippleFajr);
        final RippleView rippleViewDuhr = view.findViewById(R.id.buttonRippleDuhr);
        final RippleView rippleViewAsr = view.findViewById(R.id.buttonRippleAsr);
        final RippleView rippleViewMaghrib=view.findViewById(R.id.buttonRippleMaghrib);
        final RippleView rippleViewIsha=view.findViewById(R.id.buttonRippleIsha);

        // Order matters: setMyAdapter reads MainActivity.getSalat(), so calling it before setSalat
        // would list the previously chosen prayer. It also needs the list and context
        // FragmentSubSalawat kept from an earlier onCreateView.
        rippleViewFajr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).setSalat(1);
                FragmentSubSalawat.setMyAdapter();
                ((MainActivity)getActivity()).gotoFragment(MainActivity.getSUBSALAWATFRAGMENT());

            }
        });
        // Duhr follows the Fajr pattern with salat 2; Asr, Maghrib and Isha use 3, 4 and 5.
        rippleViewDuhr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).setSalat(2);
                FragmentSubSalawat.setMyAdapter();
                ((MainActivity)getActivity()).gotoFragment(MainActivity.getSUBSALAWATFRAGMENT());

            }
        });
        rippleViewAsr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).setSalat(3);
                FragmentSubSalawat.setMyAdapter();
                ((MainActivity)getActivity()).gotoFragment(MainActivity.getSUBSALAWATFRAGMENT());

            }
        });
        rippleViewMaghrib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).setSalat(4);
                FragmentSubSalawat.setMyAdapter();
                ((MainActivity)getActivity()).gotoFragment(MainActivity.getSUBSALAWATFRAGMENT());

            }
        });
        // Isha, salat 5, is the highest number set from this screen.
        rippleViewIsha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).setSalat(5);
                FragmentSubSalawat.setMyAdapter();
                ((MainActivity)getActivity()).gotoFragment(MainActivity.getSUBSALAWATFRAGMENT());

            }
        });

        // The listeners call getActivity() at tap time, so they cast whichever activity hosts the
        // fragment then to MainActivity.
        return view;
    }
}
