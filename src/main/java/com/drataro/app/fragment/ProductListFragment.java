/*
 * Shows a list of wall-mount products whose data source, analytics screen name and tap destination
 * all depend on an integer list type. newInstance stores that type under "SOURCE". onCreate reads
 * it back into mListType, and then onCreateView and onItemClick both branch on it. In the
 * height-finder flow, a tap saves the row position under "product", which ScreenSizeFragment and
 * VesaSizeFragment later read back to look up the same product.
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
import com.drataro.app.adapter.ProductAdapter;
import com.drataro.app.data.ProductData;
import com.drataro.app.data.ProductData_;
import com.drataro.app.model.WallMountProduct;

import java.util.List;

public class ProductListFragment extends BaseListFragment 
{
	private int mListType;
	public static String TAG = ProductListFragment.class.getSimpleName();
	
	public static final int TYPE_WALL_MOUNT_PRODUCTS = 0;
	public static final int TYPE_ALL_PRODUCTS = 1;
	public static final int TYPE_MOVIE_SCREENS = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // Get extra values (if we passed any through the bundle arguments)
        Bundle extras = getArguments();
        if (extras != null) 
        {
        	// getInt returns 0 for a missing key, so an explicit 0 and no argument behave the
        	// same: mListType keeps its default 0, which is TYPE_WALL_MOUNT_PRODUCTS.
        	if (extras.getInt("SOURCE") != 0)
        	{
	            mListType = extras.getInt("SOURCE");
        	}
        }
        
        Log.e(TAG,"arguments=" + extras);
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		List<WallMountProduct> list;
		
        // TYPE_ALL_PRODUCTS and any value outside the three constants fall through to the final
        // else and use getWallMountProducts.
        if (mListType == TYPE_WALL_MOUNT_PRODUCTS)
        {
        	list = ProductData_.getInstance_(getActivity()).getWallMountableProducts();
        }
        else if (mListType == TYPE_MOVIE_SCREENS)
        {
        	list = ProductData_.getInstance_(getActivity()).getWallMountProductsWithMovies();
        }
        else
        {
        	list = ProductData_.getInstance_(getActivity()).getWallMountProducts();
        }
        
	    ProductAdapter adapter = new ProductAdapter(inflater.getContext(),list);
	
	    setListAdapter(adapter);
		View view = inflater.inflate(R.layout.fragment_product_list, container, false);

		TextView textView = (TextView) view.findViewById(R.id.header_overlay);
		Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/PTC75F.ttf");
	    textView.setTypeface(myTypeface);
	    
	    // A type outside the three constants tracks no screen.
	    if (mListType == TYPE_WALL_MOUNT_PRODUCTS)
	    {
			Analytics.trackScreen("height finder");
	    }
	    else if (mListType == TYPE_ALL_PRODUCTS)
	    {
			Analytics.trackScreen("manuals: products");
	    }
	    else if (mListType == TYPE_MOVIE_SCREENS)
	    {
			Analytics.trackScreen("movies");
	    }
		
		return view;
	}
	
    @Override
    public void onItemClick (AdapterView<?> av, View v, int position, long id)
    {
        // position indexes the list chosen in onCreateView for the same type. A type outside the
        // three constants makes a tap do nothing.
        if (mListType == TYPE_WALL_MOUNT_PRODUCTS)
        {
        	saveValue("product", position);

            openFragment(FragmentType.HEIGHT_FINDER_SCREENSIZE);
        }
        else if (mListType == TYPE_ALL_PRODUCTS)
        {
            openFragment(FragmentType.getManualDetail(getActivity(), position, ProductData.TYPE_PRODUCT));
        }
        else if (mListType == TYPE_MOVIE_SCREENS)
        {
            openFragment(FragmentType.getMovieDetails(getActivity(), position, ProductData.TYPE_PRODUCT));
        }
    }
    
    /**
     * Factory for creating the fragment; sourcePoint should be one of the TYPE_ constants, because
     * onCreate reads it back from "SOURCE".
     */
    public static ProductListFragment newInstance(int sourcePoint)
    {
    	ProductListFragment f = new ProductListFragment();

        // Supply product input as an argument.
        Bundle args = new Bundle();
        args.putInt("SOURCE", sourcePoint);
        f.setArguments(args);
        
        return f;
    }
	
}
