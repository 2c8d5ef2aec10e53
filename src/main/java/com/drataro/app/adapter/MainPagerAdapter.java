/*
 * Feeds the main screen's view pager. getItem builds a new fragment for the position it is given,
 * getCount takes the tab count from the title table, and getPageTitle resolves that position's
 * title through the stored context.
 */
package com.drataro.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drataro.app.R;
import com.drataro.app.activity.types.ListType;
import com.drataro.app.fragment.AccessoriesListFragment;
import com.drataro.app.fragment.CategorieSelectFragment;
import com.drataro.app.fragment.FlashLightFragment;
import com.drataro.app.fragment.HeightFinderStartFragment;
import com.drataro.app.fragment.SpiritLevelFragment;
import com.drataro.app.fragment.WebsiteFragment;

/**
 * The main screen's tabs, in this order: height finder, manuals, movies, accessories,
 * flashlight, spirit level, website.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The array's length is the tab count, so its order must match the cases in getItem. A title
	 * added without a case would get a WebsiteFragment from the default branch.
	 */
	private int[] mTitles = {R.string.tab_height_finder, R.string.tab_manuals, R.string.tab_movies,
			R.string.tab_accessories, R.string.tab_flashlight, R.string.tab_spirit_level, R.string.tab_website};
	private Context mContext;

	public MainPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		mContext = context;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case 0:
				return new HeightFinderStartFragment();
			case 1:
				return CategorieSelectFragment.newInstance(ListType.SOURCE_MANUALS);
			case 2:
				return CategorieSelectFragment.newInstance(ListType.SOURCE_MOVIES);
			case 3:
				// mode 0: a tap opens the accessory detail
				return new AccessoriesListFragment();
			case 4:
				return new FlashLightFragment();
			case 5:
				return new SpiritLevelFragment();
			// Position 6 and any higher position land here.
			default:
				return new WebsiteFragment();
		}
	}

	@Override
	public int getCount() {
		return mTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A position outside 0 to 6 throws ArrayIndexOutOfBoundsException, because the title table
		// has seven entries.
		return mContext.getString(mTitles[position]);
	}
}
