/*
 * Last list before the height-finder results: shows VesaDistanceAdapter's rows, converts the
 * tapped row into an odd number saved under "vesa_distance", then opens the results screen.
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
import com.drataro.app.adapter.VesaDistanceAdapter;

public class VesaDistanceFragment extends BaseListFragment 
{
	public static String TAG = VesaDistanceFragment.class.getSimpleName();

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
    }
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        VesaDistanceAdapter adapter = new VesaDistanceAdapter(inflater.getContext());
    
        setListAdapter(adapter);
	    
		View view = inflater.inflate(R.layout.fragment_vesa_distance, container, false);

		TextView textView = (TextView) view.findViewById(R.id.header_overlay);
		Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/PTC75F.ttf");
	    textView.setTypeface(myTypeface);

		return view;
	}
	
    @Override
    public void onItemClick (AdapterView<?> av, View v, int position, long id)
    {
    	// The stored value is 2·position+1: row 0 saves 1, row 1 saves 3, and row 4 saves 9. The
    	// adapter's rows must stay in step with this mapping.
    	int distance = position;
    	distance = distance * 2;
    	distance++;

    	saveValue("vesa_distance", distance);

    	openFragment(FragmentType.HEIGHT_FINDER_RESULTS);
    }
	
}
