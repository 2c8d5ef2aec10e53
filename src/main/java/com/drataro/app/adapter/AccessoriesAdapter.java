/*
 * Feeds a list widget with accessory rows, each showing the accessory's small image, its name and
 * its id. The id is set in a font that the constructor loads once from the app's assets. The
 * caller's list is kept by reference, and positions map straight to list indexes.
 */
package com.drataro.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drataro.app.R;
import com.drataro.app.model.Accessory;
import com.drataro.app.model.Product;

import java.util.ArrayList;
import java.util.List;

public class AccessoriesAdapter extends BaseAdapter {

	private List<Accessory> mItems = new ArrayList<>();
	private LayoutInflater mInflater;
	Context mContext;
	Typeface mTypeFace;

	public AccessoriesAdapter(Context context, ArrayList<Accessory> items) {
		mInflater = LayoutInflater.from(context);
		mItems = items;
		mContext = context;
		mTypeFace = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/PTC75F.ttf");
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	/**
	 * Hands the accessory out typed as Product, which compiles only because Accessory is a
	 * Product.
	 */
	@Override
	public Product getItem(int i) {
		return mItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Inflates a new row on every call instead of reusing the passed view; the annotation silences
	 * the lint check about that.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		view = mInflater.inflate(R.layout.adapter_accessories, viewGroup, false);
		ImageView iv = (ImageView) view.findViewById(R.id.thumbnail);
		iv.setImageDrawable(mContext.getResources().getDrawable(
				mItems.get(i).getSmallDrawable()));
		TextView text = (TextView) view.findViewById(R.id.label);
		text.setText(mItems.get(i).getName());
		TextView text2 = (TextView) view.findViewById(R.id.sublabel);
		text2.setText(mItems.get(i).getId());
		text2.setTypeface(mTypeFace);
		return view;
	}

}
