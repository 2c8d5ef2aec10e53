/*
 * Lists VESA mount sizes as width-by-height text rows built from the pairs passed in, with getItem
 * and getView sharing one formatter.
 */
package com.drataro.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drataro.app.R;

public class VesaSizeAdapter extends BaseAdapter {
	
	/**
	 * Each inner array must hold at least two values, read as the first and second dimension;
	 * shorter rows throw when they are displayed.
	 */
	private int[][] mItems;
	private LayoutInflater mInflater;
	Context mContext; 
	
	public VesaSizeAdapter(Context context, int[][] items) {
		mInflater = LayoutInflater.from(context);
		mContext = context; 
		mItems = items; 
	}	
	
	@Override
	public int getCount() {
		return mItems.length;
	}

	@Override
	public String getItem(int i) {
		return getString(mItems[i][0], mItems[i][1]);
	}	
	
	/**
	 * {100, 200} becomes " 100x200", with a leading space and no unit.
	 */
	private String getString(int i1, int i2) {
		return " "  + i1 + "x" + i2;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Inflates against the parent without attaching to it, then loads the typeface on every call.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		view = mInflater.inflate(R.layout.list_item, viewGroup, false);		
		TextView text = (TextView) view.findViewById(R.id.label);
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/PTC75F.ttf");
		text.setText(getString(mItems[i][0], mItems[i][1]));
		text.setTypeface(tf);
	    return view;
	}

}
