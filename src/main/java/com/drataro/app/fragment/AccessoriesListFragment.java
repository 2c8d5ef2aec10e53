/*
 * Lists accessories from the shared ProductData bean and sends a tap to a detail screen chosen by
 * the SOURCE argument from newInstance. In manuals mode it shows every accessory and opens the
 * manual detail. In movies mode it shows only accessories with a movie and opens the movie detail.
 * Otherwise it shows all accessories and opens the accessory detail. onCreate reads the list type
 * before onCreateView builds the adapter, and BaseListFragment routes taps to onItemClick.
 */
package com.drataro.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drataro.app.Analytics;
import com.drataro.app.R;
import com.drataro.app.activity.types.FragmentType;
import com.drataro.app.activity.types.ListType;
import com.drataro.app.adapter.AccessoriesAdapter;
import com.drataro.app.data.ProductData;
import com.drataro.app.data.ProductData_;

public class AccessoriesListFragment extends BaseListFragment {

    public static String TAG = "ProductListFragment";

    /**
     * Stays 0 when SOURCE is absent or 0, which takes the default branch of onItemClick unless a
     * ListType constant equals 0.
     */
    private int mListType;

    public AccessoriesListFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // retrieve the list type (manuals, movies)
        Bundle b = getArguments();
        // getInt returns 0 for a missing key, so this one check also covers a bundle without
        // SOURCE.
        if (b!=null && b.getInt("SOURCE")!=0) {
            mListType = b.getInt("SOURCE");

        }
        // Logs the whole argument bundle at error level on every creation.
        Log.e(TAG, "arguments=" + b);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_accessory_list, container, false);

        // header text
        TextView headerText = (TextView) root.findViewById(R.id.header_overlay);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/PTC75F.ttf");
        headerText.setTypeface(font);

        // prep an adapter
        AccessoriesAdapter adapter = new AccessoriesAdapter(
                inflater.getContext(),
                ProductData_.getInstance_(getActivity()).getAccessories());

        // The full-list adapter built above is kept for manuals and default mode and replaced only
        // in movies mode.
        if (mListType == ListType.SOURCE_MANUALS) {
            // tracking
            Analytics.trackScreen("manuals: accessories");
        } else if (mListType == ListType.SOURCE_MOVIES) {
            Analytics.trackScreen("movies");
            adapter = new AccessoriesAdapter(
                    inflater.getContext(),
                    ProductData_.getInstance_(getActivity()).getAccessoriesWithMovies()
            );
        }

        // pass adapter to listview
        setListAdapter(adapter);

        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // position is the row index in whatever list the adapter shows, so in movies mode it
        // points into the movie-filtered list.
        switch (mListType) {
            case ListType.SOURCE_MANUALS:
                openFragment(FragmentType.getManualDetail(getActivity(), position, ProductData.TYPE_ACCESSORY));
                break;

            case ListType.SOURCE_MOVIES:
                openFragment(FragmentType.getMovieDetails(getActivity(), position, ProductData.TYPE_ACCESSORY));
                break;

            default:
                // Default mode shows the full list, so here the position matches ProductData's
                // accessory indexes, which the detail fragment expects.
                openFragment(FragmentType.getAccessoryDetail(position));
                break;
        }
    }

    /**
     * Stores source under SOURCE, the key onCreate reads; arguments are kept when the fragment is
     * re-created.
     */
    public static AccessoriesListFragment newInstance(int source) {
        AccessoriesListFragment fragment = new AccessoriesListFragment();
        Bundle args = new Bundle();
        args.putInt("SOURCE", source);
        fragment.setArguments(args);
        return fragment;
    }

}
