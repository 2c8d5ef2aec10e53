/*
 * Shows a two-row category chooser and opens the next screen based on the tapped row and the
 * SOURCE list type. The products row leads to another category screen and the accessories row to
 * the accessory list, each in its manuals or movies variant. Any other combination does nothing.
 */
package com.drataro.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.drataro.app.R;
import com.drataro.app.activity.types.FragmentType;
import com.drataro.app.activity.types.ListType;
import com.drataro.app.adapter.CategorieSelectAdapter;

public class CategorieSelectFragment extends BaseListFragment {

    public static String TAG = "CategorieSelectFragment";

    private int mListType;

    /**
     * These positions assume CategorieSelectAdapter lists products first, then accessories.
     */
    private static final int PRODUCTS = 0;
    private static final int ACCESSOIRES = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // retrieve the list type (manuals, movies)
        Bundle b = getArguments();
        // getInt gives 0 for a missing key; mListType then stays 0, and no tap opens anything
        // unless a ListType constant is 0.
        if (b!=null && b.getInt("SOURCE")!=0) {
            mListType = b.getInt("SOURCE");
        }
    }

    public CategorieSelectFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ListAdapter adapter = new CategorieSelectAdapter(getActivity());
        // Set before the view exists; ListFragment keeps the adapter and binds it once its list
        // view is created.
        setListAdapter(adapter);

        View root = inflater.inflate(R.layout.fragment_category_select, container, false);


        // header text
        TextView headerText = (TextView) root.findViewById(R.id.header_overlay);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/PTC75F.ttf");
        headerText.setTypeface(font);

        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // Stays null for unmatched combinations, such as row 1 with list type 0, and then nothing
        // opens.
        FragmentType type = null;

        // Example: tapping row 0 in movies mode skips this check and selects
        // CATEGORIE_SELECT_MOVIES below.
        if (position == PRODUCTS && mListType == ListType.SOURCE_MANUALS) {
            type = FragmentType.CATEGORIE_SELECT_MANUALS;
        }

        if (position == PRODUCTS && mListType == ListType.SOURCE_MOVIES) {
            type = FragmentType.CATEGORIE_SELECT_MOVIES;
        }

        if (position == ACCESSOIRES && mListType == ListType.SOURCE_MANUALS) {
            type = FragmentType.ACCESSORIE_LIST_MANUALS;
        }

        if (position == ACCESSOIRES && mListType == ListType.SOURCE_MOVIES) {
            type = FragmentType.ACCESSORIE_LIST_MOVIES;
        }

        if (type != null) {
            openFragment(type);
        }
    }

    /**
     * Stores source under SOURCE for onCreate to read.
     */
    public static CategorieSelectFragment newInstance(int source) {
        CategorieSelectFragment fragment = new CategorieSelectFragment();
        Bundle args = new Bundle();
        args.putInt("SOURCE", source);
        fragment.setArguments(args);
        return fragment;
    }
}
