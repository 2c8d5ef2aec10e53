/*
 * Pages through a product's manual in a ViewPager as full-screen images, optionally followed by a
 * closing text page. The constructor normalises the product name and decides the page count.
 * instantiateItem builds each page's view and adds it to the pager, and destroyItem removes it
 * again. Because the returned object is the view itself, isViewFromObject is a plain identity
 * check.
 */
package com.drataro.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drataro.app.R;

public class ManualAdapter extends PagerAdapter {

	private static final int ADDITIONAL_PAGES = 1;
	
	private Context mContext;
	private int numPages;
	private String product;
	private boolean hasAdditionalPages = false;
	
	/**
	 * The name is stripped of spaces and lowercased, so "WM 20" becomes "wm20". Names starting
	 * with wm get exactly numImages pages; all others get one extra page for the outro.
	 */
	public ManualAdapter(Context context, String product, int numImages) {
		mContext = context;
		this.product = product.replace(" ", "").toLowerCase();
		if (this.product.startsWith("wm")) {
			numPages = numImages;
			hasAdditionalPages = false;
		}
		else {
			numPages = numImages + ADDITIONAL_PAGES;
			hasAdditionalPages = true;
		}
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		Log.i("ManualAdapter",
				String.format("pos: %s num: %s", position, numPages));
		ImageView image = null;
		TextView text = null;
		
		// Positions run from 0 to numPages - 1, so the first condition is never met, and only
		// products with the extra page reach this branch, at position numImages.
		if ((!hasAdditionalPages && position == numPages) ||
				(hasAdditionalPages && position == numPages - ADDITIONAL_PAGES)) {
			// Convert the dps to pixels, based on density scale
			int padding = (int) (mContext.getResources().getDisplayMetrics().density * 15);
			// With a display density of 2.0, the 15 dp padding becomes 30 pixels.
			text = new TextView(mContext);
			text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			text.setBackgroundColor(Color.WHITE);
			text.setPadding(padding, padding, padding, padding);
			text.setGravity(Gravity.CENTER);
			text.setTextColor(mContext.getResources().getColor(R.color.text));
			text.setText(R.string.manual_outtro);
			((ViewPager) container).addView(text, 0);
			return text;
		} else {
			image = new ImageView(mContext);
			image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setAdjustViewBounds(true);
			image.setBackgroundColor(Color.WHITE);
			image.setPadding(0, 15, 0, 0);
			
			// Image resources are looked up by name: sv products use the name, "m" and the page
			// number, and wm products use the name, "_" and the page number, so position 0 of
			// "wm20" loads drawable wm20_1.
			String imageName = "";
			
			if (this.product.startsWith("sv") )
				imageName = "%sm%s";
			else if (this.product.startsWith("wm") )
				imageName = "%s_%s";
			
			imageName = String.format(imageName,
					this.product, (position + 1));
			Log.i("ManualAdapter", imageName);
			image.setImageDrawable(ContextCompat.getDrawable(mContext,
					mContext.getResources().getIdentifier(imageName, "drawable",
							mContext.getPackageName())));
			
			((ViewPager) container).addView(image, 0);
			
			image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			
			return image;
		}

	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return numPages;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	/**
	 * Returning null means the pager keeps no adapter state when it saves and restores.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}
}
