/*
 * Second height-finder step: lists the screen sizes of the product whose index was saved under
 * "product", stores the tapped row under "screen_size", then opens the VESA size screen. The
 * "product" value must already be saved before this view is created.
 */
package com.drataro.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drataro.app.R;
import com.drataro.app.activity.types.FragmentType;
import com.drataro.app.adapter.ScreenSizeAdapter;
import com.drataro.app.data.ProductData_;
import com.drataro.app.model.WallMountProduct;

public class ScreenSizeFragment extends BaseListFragment 
{
	private boolean boundClickListener;
	private int mModel;
	public static String TAG = ScreenSizeFragment.class.getSimpleName();

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
    	// The saved value is the row position from the product list, used here as the index passed
    	// to getWallMountProduct.
    	mModel = getSavedValue("product");
		WallMountProduct product = ProductData_.getInstance_(getActivity()).getWallMountProduct(mModel);
        ScreenSizeAdapter adapter = new ScreenSizeAdapter(inflater.getContext(),product.getScreenSizes());
    
        setListAdapter(adapter);
	    
		View view = inflater.inflate(R.layout.fragment_screen_size, container, false);
		
		TextView textView = (TextView) view.findViewById(R.id.header_overlay);
		Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/PTC75F.ttf");
	    textView.setTypeface(myTypeface);
	    
		return view;
	}

    @Override
    public void onItemClick (AdapterView<?> av, View v, int position, long id)
    {
    	// The raw position is stored, so it stays an index into product.getScreenSizes() as that
    	// list is ordered.
    	saveValue("screen_size", position);

    	openFragment(FragmentType.HEIGHT_FINDER_VESASIZE);
    }
	
}
