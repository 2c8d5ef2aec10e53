/*
 * Tests the data layer: CSV parsing into wall mount products, the filtered lists that ProductData
 * gives, and the name checks in Analytics.
 */
package com.drataro.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.drataro.app.data.ProductData;
import com.drataro.app.data.ProductData_;
import com.drataro.app.model.Product;
import com.drataro.app.model.WallMountProduct;
import com.drataro.app.utils.CSVUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    /**
     * Collects the ids in list order as one bracketed string, so order and content are checked in
     * a single comparison.
     */
    private static String ids(List<? extends Product> products) {
        List<String> ids = new ArrayList<>();
        for (Product product : products) {
            ids.add(product.getId());
        }
        return ids.toString();
    }

    @Test
    public void csvGivesProductsWithSizesAndFloorStand() {
        Context app = RuntimeEnvironment.getApplication();
        List<WallMountProduct> products = CSVUtils.parseIntoWallMountList(app, "wallmounts.csv");
        assertEquals("[sv6810, sv7420, sv5420, sv8910]", ids(products));
        WallMountProduct tilting = products.get(1);
        assertEquals("Tilting mount", tilting.getName());
        assertEquals("Pt7kD2rYh9s", tilting.getMovie());
        assertEquals(R.drawable.sv7420, tilting.getDrawable());
        assertEquals(2, tilting.getManualPages());
        // The zero tolerance means the parsed centre-to-bottom distance must be exactly 300.
        assertEquals(300f, tilting.getDistanceCenterToBottom(), 0f);
        assertArrayEquals(new Double[] {40.0, 46.0, 55.0, 65.0}, tilting.getScreenSizes());
        // Each VESA size is a pair, such as 600x400.
        assertArrayEquals(new int[][] {{200, 200}, {400, 400}, {600, 400}}, tilting.getVesaSizes());
        assertFalse(tilting.hasFloorStand());
        assertTrue(products.get(3).hasFloorStand());

        // A missing asset gives an empty list instead of an exception.
        assertTrue(CSVUtils.parseIntoWallMountList(app, "missing.csv").isEmpty());
    }

    @Test
    public void productDataFiltersKeepSourceOrder() {
        ProductData data = ProductData_.getInstance_(RuntimeEnvironment.getApplication());
        // sv8910, the product with a floor stand, is left out; the other three keep their CSV
        // order.
        assertEquals("[sv6810, sv7420, sv5420]", ids(data.getWallMountableProducts()));
        assertEquals("[sv6810, sv7420]", ids(data.getWallMountProductsWithMovies()));
        assertEquals(8, data.getAccessories().size());
        // Accessory ids are codes with a space, such as WM 5211.
        assertEquals("[WM 5211, WM 5221]", ids(data.getAccessoriesWithMovies()));
        assertEquals(6, data.getAccessories().get(2).getManualPages());
    }

    @Test
    public void analyticsRejectsEmptyNames() {
        // Each case must throw an AssertionError whose message ends with cannot be null, even for
        // an empty string. The cases are single names for trackScreen and pairs for trackEvent.
        String[][] rejected = {{""}, {null}, {"", "tap"}, {"menu", null}};
        for (String[] names : rejected) {
            try {
                if (names.length == 1) {
                    Analytics.trackScreen(names[0]);
                } else {
                    Analytics.trackEvent(names[0], names[1]);
                }
                // fail also throws AssertionError, but its message starts with accepted, so an
                // accepted input still fails the message check below.
                fail("accepted " + java.util.Arrays.toString(names));
            } catch (AssertionError expected) {
                assertTrue(expected.getMessage().endsWith("cannot be null"));
            }
        }
        // A valid pair must not throw.
        Analytics.trackEvent("menu", "tap");
    }
}
