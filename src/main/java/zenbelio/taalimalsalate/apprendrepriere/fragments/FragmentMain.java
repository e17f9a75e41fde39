/*
 * Main menu with four ripple buttons and a banner ad. A tap shows the interstitial if one is
 * loaded, saving the button in ad and leaving navigation to onAdClosed; otherwise it navigates at
 * once. Both paths set the category on MainActivity. Three of the four buttons also set a salat
 * number and rebuild FragmentSubSalawat's list before switching fragment, while the daily button
 * opens the prayer list fragment instead. Each closed interstitial triggers a new request, so
 * later taps can again find one loaded.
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import zenbelio.taalimalsalate.apprendrepriere.R;
import zenbelio.taalimalsalate.apprendrepriere.activities.MainActivity;
import zenbelio.taalimalsalate.apprendrepriere.utils.GlobalValues;

public class FragmentMain extends Fragment implements GlobalValues {

    private View view;
    private Button duhr, fajr, asr, maghrib, isha;
    /**
     * Shared by the four click listeners and the close callback; created anew each time the view
     * is created.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Which button opened the interstitial: 0 daily, 1 occasional, 2 wudu, 3 mistakes, matching
     * the switch cases in onAdClosed.
     */
    int ad=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_main, container, false);

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests the next ad before navigating, so isLoaded can be true again on a later
                // tap.
                requestNewInterstitial();
                // continue to the screen chosen before the interstitial was shown
                switch (ad){
                    case 0:
                        MainActivity.setCategorysalat(1);
                        ((MainActivity)getActivity()).gotoFragment(MainActivity.getSALAWATFRAGMENT());
                        break;
                    // setSalat must come before setMyAdapter, which reads MainActivity.getSalat()
                    // to build the list. setMyAdapter also uses the list view and context that
                    // FragmentSubSalawat kept from its last onCreateView.
                    case 1:
                        MainActivity.setCategorysalat(2);
                        ((MainActivity)getActivity()).setSalat(6);
                        FragmentSubSalawat.setMyAdapter();
                        ((MainActivity)getActivity()).gotoFragment(MainActivity.getSUBSALAWATFRAGMENT());
                        break;
                    case 2:
                        MainActivity.setCategorysalat(3);
                        ((MainActivity)getActivity()).setSalat(7);
                        FragmentSubSalawat.setMyAdapter();
                        ((MainActivity)getActivity()).gotoFragment(MainActivity.getSUBSALAWATFRAGMENT());
                        break;
                    case 3:
                        MainActivity.setCategorysalat(4);
                        ((MainActivity)getActivity()).setSalat(8);
                        FragmentSubSalawat.setMyAdapter();
                        ((MainActivity)getActivity()).gotoFragment(MainActivity.getSUBSALAWATFRAGMENT());
                        break;
                }
            }
        });
        // The first load starts here so an ad may be ready by the time a button is tapped; until
        // then, taps navigate directly.
        requestNewInterstitial();


        MobileAds.initialize(getActivity().getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        // The banner uses a plain request, separate from the interstitial's request built in
        // requestNewInterstitial.
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        final RippleView rippleViewDaily = view.findViewById(R.id.buttonRippledaily);
        final RippleView rippleViewOccasionnel = view.findViewById(R.id.buttonRippleOccasionnel);
        final RippleView rippleViewWudu = view.findViewById(R.id.buttonRippleWudu);
        final RippleView rippleViewMistakes=view.findViewById(R.id.buttonRippleMistakes);


        // Daily only sets category 1 and opens the prayer list; the salat number is chosen later
        // on that screen.
        rippleViewDaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mInterstitialAd.isLoaded()){
                    ad=0;
                    mInterstitialAd.show();
                }else {
                    MainActivity.setCategorysalat(1);
                    ((MainActivity)getActivity()).gotoFragment(MainActivity.getSALAWATFRAGMENT());
                }

            }
        });
        // Occasional, wudu and mistakes differ only in category (2, 3, 4) and salat number (6, 7,
        // 8), and each mirrors its onAdClosed case.
        rippleViewOccasionnel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mInterstitialAd.isLoaded()){
                    ad=1;
                    mInterstitialAd.show();
                }else {
                    MainActivity.setCategorysalat(2);
                    ((MainActivity)getActivity()).setSalat(6);
                    FragmentSubSalawat.setMyAdapter();
                    ((MainActivity)getActivity()).gotoFragment(MainActivity.getSUBSALAWATFRAGMENT());
                }

            }
        });
        rippleViewWudu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mInterstitialAd.isLoaded()){
                    ad=2;
                    mInterstitialAd.show();
                }else {
                    MainActivity.setCategorysalat(3);
                    ((MainActivity)getActivity()).setSalat(7);
                    FragmentSubSalawat.setMyAdapter();
                    ((MainActivity)getActivity()).gotoFragment(MainActivity.getSUBSALAWATFRAGMENT());
                }

            }
        });
        rippleViewMistakes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ad-or-navigate choice as the other buttons, with ad=3 leading to category 4
                // and salat 8.
                if(mInterstitialAd.isLoaded()){
                    ad=3;
                    mInterstitialAd.show();
                }else {
                    MainActivity.setCategorysalat(4);
                    ((MainActivity)getActivity()).setSalat(8);
                    FragmentSubSalawat.setMyAdapter();
                    ((MainActivity)getActivity()).gotoFragment(MainActivity.getSUBSALAWATFRAGMENT());
                }
            }
        });

        return view;
    }
    /**
     * Loads a new request into the shared interstitial; called at view creation and from
     * onAdClosed after each shown ad.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);

    }


}
