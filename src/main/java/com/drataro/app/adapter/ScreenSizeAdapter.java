/*
 * Lists screen sizes in inches as text rows, formatting each stored number so that whole sizes
 * show without a decimal part.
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

public class ScreenSizeAdapter extends BaseAdapter {
	
	private Double[] mItems;
	private LayoutInflater mInflater;
	Context mContext; 
	
	public ScreenSizeAdapter(Context context, Double[] items) {
		mInflater = LayoutInflater.from(context);
		mContext = context; 
		mItems = items;
	}	
	
	@Override
	public int getCount() {
		return mItems.length;
	}

	/**
	 * A null entry in the array fails here when it is unboxed to double.
	 */
	@Override
	public String getItem(int i) {
		return getString(mItems[i]);
	}	
	
	/**
	 * Drops the fraction only when there is none: 42.0 gives firstPart 42 and diff 0, so " 42",
	 * while 42.5 keeps " 42.5". The inch suffix resource is appended in both cases.
	 */
	private String getString(double val) {
		int firstPart = (int)val;
		double diff = val-firstPart;
		String screensizeText = (diff == 0) ? " " + firstPart : " " + val;
		return screensizeText + mContext.getResources().getString(R.string.screen_size_inch);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		view = mInflater.inflate(R.layout.list_item, null);		
		TextView text = (TextView) view.findViewById(R.id.label);
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/PTC75F.ttf");
		text.setText(getString(mItems[i]));
		text.setTypeface(tf);
	    return view;
	}
	
	@Override
	public long getItemId(int i) {
		return i;
	}

}
