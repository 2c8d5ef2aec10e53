/*
 * Backs a list of wall-mount products, each row showing the product's drawable beside its name in
 * the app's asset font. The caller's list is kept as is, and positions are list indexes. The field
 * is typed with a wildcard so getItem can hand items out as plain Product.
 */
package com.drataro.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drataro.app.R;
import com.drataro.app.model.Product;
import com.drataro.app.model.WallMountProduct;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {

	private List<? extends Product> mItems = new ArrayList<>();
	private LayoutInflater mInflater;
	Context mContext;

	public ProductAdapter(Context context, List<WallMountProduct> products) {
		mInflater = LayoutInflater.from(context);
		mItems = products;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Product getItem(int i) {
		return mItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Inflates a fresh row and loads the typeface from assets on every call; the row is inflated
	 * without a parent ViewGroup.
	 */
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		view = mInflater.inflate(R.layout.list_item_with_image, null);
		ImageView iv = (ImageView) view.findViewById(R.id.thumbnail);
		iv.setImageDrawable(mContext.getResources().getDrawable(
				mItems.get(i).getDrawable()));
		TextView text = (TextView) view.findViewById(R.id.label);
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/PTC75F.ttf");
		text.setText(mItems.get(i).getName());
		text.setTypeface(tf);
		return view;
	}

}
