/*
 * Each constant maps to a fragment class and an action bar title, and carries a mutable bundle
 * that becomes the fragment's arguments. Constants are process-wide singletons, so the static
 * helpers store a bundle on a constant and return it, and a later getFragment call, as in ActFrag,
 * attaches that bundle. The bundle is not carried in an intent, because enums serialize by name
 * only. The receiving side reads whatever bundle the constant holds at that moment, and each
 * setBundle replaces it for every later use.
 */
package com.drataro.app.activity.types;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.drataro.app.data.ProductData;
import com.drataro.app.data.ProductData_;
import com.drataro.app.fragment.AboutFragment;
import com.drataro.app.fragment.AccessorieDetailFragment;
import com.drataro.app.fragment.AccessoriesListFragment;
import com.drataro.app.fragment.BlankFragment;
import com.drataro.app.fragment.HeightFinderResultsFragment;
import com.drataro.app.fragment.ManualsFragment;
import com.drataro.app.fragment.MovieDetailsFragment;
import com.drataro.app.fragment.ProductListFragment;
import com.drataro.app.fragment.ScreenSizeFragment;
import com.drataro.app.fragment.VesaDistanceFragment;
import com.drataro.app.fragment.VesaSizeFragment;

/**
 * Enumerates the screens that can be shown in ActFrag. Each FragmentType
 * item's constructor also passes the title that is put in the ActionBar
 */
public enum FragmentType {

	// height finder
	HEIGHT_FINDER_PRODUCT("Choose product"), HEIGHT_FINDER_SCREENSIZE(
			"Screen dimension"), HEIGHT_FINDER_VESASIZE("Vesa size"), 
			HEIGHT_FINDER_VESADISTANCE("Distance"), HEIGHT_FINDER_RESULTS("Results"),

	// data menu
	CATEGORIE_SELECT_MANUALS("Manuals"), CATEGORIE_SELECT_MOVIES("Movies"),

	// accessories
	ACCESSORIE_LIST_MANUALS("Manuals"), ACCESSORIE_LIST_MOVIES("Movies"), ACCESSORIE_DETAIL(
			"Accessory detail"),

	// product detail movies and manuals
	MANUALS("Manuals"), MOVIE_DETAILS("Movies"),

	ABOUT("About");

	private String mTitle;
    /**
     * Shared by every use of the constant and kept until replaced; null means the fragment gets no
     * arguments.
     */
    private Bundle mBundle;
	// Constructor
	FragmentType(String title) {
		mTitle = title;
	}

	// Getter
	public String getTitle() {
		return mTitle;
	}

    // Setter
    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

	/**
	 * returns the fragment for this fragmentType, with the bundle as arguments if set
	 */
	public Fragment getFragment() {
		Fragment fragment;
        // Every constant has its own case, so BlankFragment is reached only by a constant added
        // without one.
        switch (this) {
            case HEIGHT_FINDER_PRODUCT:
				fragment = ProductListFragment.newInstance(ListType.SOURCE_HEIGHT_FINDER);
				break;
            case HEIGHT_FINDER_SCREENSIZE:
				fragment = new ScreenSizeFragment();
				break;
            case HEIGHT_FINDER_VESASIZE:
				fragment = new VesaSizeFragment();
				break;
            case HEIGHT_FINDER_VESADISTANCE:
				fragment = new VesaDistanceFragment();
				break;
            case HEIGHT_FINDER_RESULTS:
				fragment = new HeightFinderResultsFragment();
				break;
            case CATEGORIE_SELECT_MANUALS:
				fragment = ProductListFragment.newInstance(ListType.SOURCE_MANUALS);
				break;
            case CATEGORIE_SELECT_MOVIES:
				fragment = ProductListFragment.newInstance(ListType.SOURCE_MOVIES);
				break;
            case ACCESSORIE_LIST_MANUALS:
				fragment = AccessoriesListFragment.newInstance(ListType.SOURCE_MANUALS);
				break;
            case ACCESSORIE_LIST_MOVIES:
				fragment = AccessoriesListFragment.newInstance(ListType.SOURCE_MOVIES);
				break;
            case ACCESSORIE_DETAIL:
				fragment = new AccessorieDetailFragment();
				break;
            case MANUALS:
				fragment = new ManualsFragment();
				break;
            case MOVIE_DETAILS:
				fragment = new MovieDetailsFragment();
				break;
            case ABOUT:
                fragment = new AboutFragment();
                break;

            default:
				fragment = new BlankFragment();

		}
        // Each call hands the same bundle object to the new fragment; if setBundle was never
        // called, the fragment gets no arguments.
        if (mBundle != null) {
            fragment.setArguments(mBundle);
        }
		return fragment;
	}

    /**
     * source is an item index and data a ListType code: SOURCE_HEIGHT_FINDER reads the wall mount
     * product, and any other code reads the accessory at that index. If the movie code is null or
     * empty, it shows a dialog and returns null, so callers must check before launching. Otherwise
     * MOVIECODE is put on MOVIE_DETAILS.
     */
    public static FragmentType getMovieDetails(Context context, int source, int data) {

        String movie;
        if (data == ListType.SOURCE_HEIGHT_FINDER) {
            movie = ProductData_.getInstance_(context).getWallMountProduct(source).getMovie();
        } else {
            movie = ProductData_.getInstance_(context).getAccessories().get(source).getMovie();
        }
        if (TextUtils.isEmpty(movie)) {
            new AlertDialog.Builder(context).setMessage("No movie available for this item")
                    .setPositiveButton("OK", null).show();
            return null;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("MOVIECODE", movie);
            MOVIE_DETAILS.setBundle(bundle);
            return MOVIE_DETAILS;
        }
    }

    /**
     * Never returns null and shows no dialog. The bundle holds SOURCE and TYPE as passed, plus the
     * item's id and manual page count; for example, data 1 with source 2 reads the third
     * accessory.
     */
    public static FragmentType getManualDetail(Context context, int source, int data) {
        Bundle bundle = new Bundle();
        bundle.putInt("SOURCE", source);
        bundle.putInt("TYPE", data);

        ProductData productData = ProductData_.getInstance_(context);
        if (data == ListType.SOURCE_HEIGHT_FINDER) {
            bundle.putString("PRODUCT", productData.getWallMountProducts().get(source).getId());
            bundle.putInt("NUMPAGES", productData.getWallMountProducts().get(source).getManualPages());
        } else {
            bundle.putString("PRODUCT", productData.getAccessories().get(source).getId());
            bundle.putInt("NUMPAGES", productData.getAccessories().get(source).getManualPages());
        }
        MANUALS.setBundle(bundle);
        return MANUALS;
    }

    /**
     * POSITION holds source unchanged; no data lookup is done, so any int is accepted here.
     */
    public static FragmentType getAccessoryDetail(int source) {
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", source);
        ACCESSORIE_DETAIL.setBundle(bundle);
        return ACCESSORIE_DETAIL;
    }
}
