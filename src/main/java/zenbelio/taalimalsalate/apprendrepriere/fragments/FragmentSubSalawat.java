package zenbelio.taalimalsalate.apprendrepriere.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import zenbelio.taalimalsalate.apprendrepriere.R;
import zenbelio.taalimalsalate.apprendrepriere.activities.MainActivity;
import zenbelio.taalimalsalate.apprendrepriere.adapters.SalawatAdapter;
import zenbelio.taalimalsalate.apprendrepriere.utils.GlobalValues;

/**
 * Shows the list for the salat selected in MainActivity. The static fields let other fragments
 * rebuild the list before navigating here.
 */
public class FragmentSubSalawat extends Fragment implements GlobalValues {

    private View view;
    static ListView listView;
    static int salat;
    static SalawatAdapter customAdapter;
    public static Context con ;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_sub_salawat, container , false);
        MobileAds.initialize(getActivity().getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        listView = view.findViewById(R.id.list_data);

        salat = MainActivity.getSalat();
        // con and listView keep the last created view's values until it is destroyed. setMyAdapter
        // depends on them, so this method must have run at least once.
        con = getActivity();
        customAdapter = new SalawatAdapter(getActivity(),salat);

        listView.setAdapter(customAdapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the statics must not keep the destroyed activity and its list alive
        listView = null;
        customAdapter = null;
        con = null;
    }

    // rebuilds the list for the currently selected salat
    static void setMyAdapter(){
         salat = MainActivity.getSalat();
         customAdapter = new SalawatAdapter(con,salat);

         listView.setAdapter(customAdapter);
    }


}
