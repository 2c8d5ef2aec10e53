/*
 * Supplies a fixed two-entry list, the products and accessories labels, for a category chooser.
 * Entries are held as string resource ids and turned into text only when asked, so they follow the
 * device language.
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

public class CategorieSelectAdapter extends BaseAdapter {
	
	private int[] mItems = {R.string.products, R.string.accessories};
	private LayoutInflater mInflater;
	Context mContext; 
	
	public CategorieSelectAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context; 
	}	
	
	@Override
	public int getCount() {
		return mItems.length;
	}

	/**
	 * Resolves the resource id at position i on each call; any i outside 0..1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public String getItem(int i) {
		return mContext.getResources().getString(mItems[i]);
	}	

	@Override
	public long getItemId(int i) {
		return i;
	}	

	/**
	 * A new row and typeface are created on every call, and the label text comes from getItem.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		view = mInflater.inflate(R.layout.list_item, viewGroup, false);
		TextView text = (TextView) view.findViewById(R.id.label);
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/PTC75F.ttf");
		text.setText(getItem(i));
		text.setTypeface(tf);
	    return view;
	}
}
