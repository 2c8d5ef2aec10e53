/*
 * Holds the app's product catalogue as one shared bean. Wall mounts are parsed by CSVUtils from
 * "wallmounts.csv" on first request and kept in memory. Accessories are built in code from fixed
 * IDs, localized names and drawable resources. Every accessor goes through getWallMountProducts or
 * getAccessories, so the first call to any of them fills the cache and later calls reuse the same
 * list objects. The filtered views build a fresh list on each call but hold the same product
 * instances. The injected context must be set before the first load, because both CSV parsing and
 * string lookup go through it.
 */
package com.drataro.app.data;

import android.content.Context;
import android.text.TextUtils;

import com.drataro.app.R;
import com.drataro.app.model.Accessory;
import com.drataro.app.model.WallMountProduct;
import com.drataro.app.utils.CSVUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Singleton scope gives one instance per process, obtained through ProductData_.getInstance_, so
 * every screen shares the cached lists.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ProductData {

    /**
     * Filled lazily by getWallMountProducts; null means not loaded yet.
     */
    private List<WallMountProduct> mWallMounts;
    /**
     * Filled lazily by getAccessories and never rebuilt, so accessory names keep the strings
     * resolved at first load.
     */
    private ArrayList<Accessory> mAccessories;
    @RootContext
    Context context;

    public static final String VALUE_PRODUCT = "product";
    public static final String VALUE_SCREEN_SIZE = "screen_size";
    public static final String VALUE_VESA_DISTANCE = "vesa_distance";
    public static final String VALUE_VESA_SIZE = "vesa_size";

    /**
     * Item kinds passed to FragmentType builders so a detail screen knows which list a position
     * refers to; accessory lists pass TYPE_ACCESSORY.
     */
    public static final int TYPE_PRODUCT = 0;
    public static final int TYPE_ACCESSORY = 1;

    public WallMountProduct getWallMountProduct(int position) {
        // Loads the list if needed, then indexes it; a position outside 0..size-1 throws
        // IndexOutOfBoundsException from List.get.
        if (mWallMounts == null) {
            getWallMountProducts();
        }

        return mWallMounts.get(position);
    }

    public List<WallMountProduct> getWallMountProductsWithMovies() {
        List<WallMountProduct> products = getWallMountProducts();
        List<WallMountProduct> moviesProducts = new ArrayList<>();

        for (WallMountProduct product : products) {
            // TextUtils.isEmpty treats null and "" alike, so only products with a real movie
            // string are kept.
            if (!TextUtils.isEmpty(product.getMovie())) {
                moviesProducts.add(product);
            }
        }

        return moviesProducts;
    }

    public List<WallMountProduct> getWallMountableProducts() {
        List<WallMountProduct> products = getWallMountProducts();
        List<WallMountProduct> wallmounts = new ArrayList<>();

        for (WallMountProduct product : products) {
            // Keeps order: for three products where only the second has a floor stand, the result
            // holds the first and third.
            if (!product.hasFloorStand()) {
                wallmounts.add(product);
            }
        }

        return wallmounts;
    }

    public List<WallMountProduct> getWallMountProducts() {
        // Parsing happens once; if it returned null, the next call would parse again.
        if (mWallMounts == null) {
            mWallMounts = CSVUtils.parseIntoWallMountList(context, "wallmounts.csv");
        }

        return mWallMounts;
    }

    public ArrayList<Accessory> getAccessories() {
        if (mAccessories == null) {
            // The order of the adds fixes list positions, which AccessorieDetailFragment and the
            // list screens use as indexes, so reordering changes which accessory a position opens.
            mAccessories = new ArrayList<>();
            mAccessories.add(
                    new Accessory(
                            "WM 5211",
                            getString(R.string.acc_sound_bar),
                            "WA-75gCwUFQ",
                            R.drawable.acc_soundbar_small,
                            R.drawable.acc_soundbar,
                            3)
            );
            mAccessories.add(
                    new Accessory(
                            "WM 5221",
                            getString(R.string.acc_media_player),
                            "6P4pMBrr2Ag",
                            R.drawable.acc_media_holder_small,
                            R.drawable.acc_media_holder,
                            3)
            );
            mAccessories.add(
                    new Accessory(
                            "WM 5311",
                            getString(R.string.acc_wm5311),
                            "",
                            R.drawable.acc_11,
                            R.drawable.wm5311,
                            6)
            );
            mAccessories.add(
                    new Accessory(
                            "WM 5313",
                            getString(R.string.acc_wm5313),
                            "",
                            R.drawable.acc_13,
                            R.drawable.wm5313,
                            6)
            );
            mAccessories.add(
                    new Accessory(
                            "WM 5320",
                            getString(R.string.acc_wm5320),
                            "",
                            R.drawable.wm5320_small,
                            R.drawable.wm5320,
                            6)
            );
            mAccessories.add(
                    new Accessory(
                            "WM 5330",
                            getString(R.string.acc_wm5330),
                            "",
                            R.drawable.wm5330_small,
                            R.drawable.wm5330,
                            6)
            );
            mAccessories.add(
                    new Accessory(
                            "WM 5341",
                            getString(R.string.acc_wm5341),
                            "",
                            R.drawable.wm5341_small,
                            R.drawable.wm5341,
                            6)
            );
            mAccessories.add(
                    new Accessory(
                            "WM 5343",
                            getString(R.string.acc_wm5343),
                            "",
                            R.drawable.wm5343_small,
                            R.drawable.wm5343,
                            6)
            );

        }

        return mAccessories;
    }

    /**
     * Resolves through the injected context, which must already be set when the accessory list is
     * first built.
     */
    private String getString(int stringRes) {
        return context.getString(stringRes);
    }

    public ArrayList<Accessory> getAccessoriesWithMovies() {
        // Builds the cache first so the loop below never sees a null list.
        if (mAccessories == null) {
            getAccessories();
        }

        ArrayList<Accessory> result = new ArrayList<>();
        for (int j=0; j<mAccessories.size(); j++) {
            // Keeps accessories whose movie is a non-empty string; getMovie must not return null
            // here, since equals is called on it.
            if (!mAccessories.get(j).getMovie().equals(""))
                result.add(mAccessories.get(j));
        }

        return result;
    }

}
