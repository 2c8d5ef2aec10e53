/*
 * Offers a fixed set of 25 distance ranges in centimetres, built from the position rather than
 * stored. getItem and getView agree because both go through the shared getString helper.
 */
package com.drataro.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drataro.app.R;

public class VesaDistanceAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	Context mContext; 
	
	public VesaDistanceAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context; 
	}	
	
	@Override
	public int getCount() {
		return 25;
	}

	@Override
	public String getItem(int position) {
		return getString(position);
	}	
	
	/**
	 * Each row covers a 2 cm band starting at twice the position: position 0 gives " 0-2 " and
	 * position 24 gives " 48-50 ", each followed by the centimetre unit string.
	 */
	private String getString(int position) {
		position *= 2;
		return " "  + position + "-" + (position + 2) + " " + mContext.getResources().getString(R.string.vesa_distance_cm);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		view = mInflater.inflate(R.layout.list_item, null);		
		TextView text = (TextView) view.findViewById(R.id.label);
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/PTC75F.ttf");
		text.setText(getString(i));
		text.setTypeface(tf);
	    return view;
	}
	
	@Override
	public long getItemId(int i) {
		return i;
	}

}
