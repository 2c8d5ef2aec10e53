/*
 * Third height-finder step: lists the VESA sizes of the product whose index was saved under
 * "product", stores the tapped row under "vesa_size", and opens the VESA distance screen. It uses
 * the same product lookup as ScreenSizeFragment, so "product" must already be saved before this
 * view is created.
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
import com.drataro.app.adapter.VesaSizeAdapter;
import com.drataro.app.data.ProductData_;
import com.drataro.app.model.WallMountProduct;

public class VesaSizeFragment extends BaseListFragment 
{
	private int mModel;
	public static String TAG = VesaSizeFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
    }
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
    	// The value is read again on every view creation, so choosing a different product earlier
    	// in the flow changes this list the next time the view is built.
    	mModel = getSavedValue("product");
		WallMountProduct product = ProductData_.getInstance_(getActivity()).getWallMountProduct(mModel);
        VesaSizeAdapter adapter = new VesaSizeAdapter(inflater.getContext(),product.getVesaSizes());
    
        setListAdapter(adapter);
	    
		View view = inflater.inflate(R.layout.fragment_vesa_size, container, false);

		TextView textView = (TextView) view.findViewById(R.id.header_overlay);
		Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/PTC75F.ttf");
	    textView.setTypeface(myTypeface);
		
		return view;
	}
	
    @Override
    public void onItemClick (AdapterView<?> av, View v, int position, long id)
    {
    	// The raw position is stored, so it is an index into product.getVesaSizes() as that list
    	// is ordered.
    	saveValue("vesa_size", position);

    	openFragment(FragmentType.HEIGHT_FINDER_VESADISTANCE);
    }
	
}
