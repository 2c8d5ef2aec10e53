/*
 * Loads wall mount products from a semicolon-separated asset file under the csv folder, with one
 * product per line and no header line skipped. parseIntoWallMountList turns each line's fields
 * into a WallMountProduct and uses the two private helpers to split the pipe-separated screen
 * sizes and VESA ranges. A missing asset gives an empty list. A read error ends the loop and keeps
 * the products built so far. A malformed number or a short line throws out of the method after
 * both streams are closed.
 */
package com.drataro.app.utils;

import android.content.Context;

import com.drataro.app.model.WallMountProduct;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CSVUtils {

    private static final String CSV_DIR_NAME = "csv";

    public static List<WallMountProduct> parseIntoWallMountList(Context context, String filename) {

        List<WallMountProduct> wallMountProductList = new ArrayList<>();
        InputStream inputStream = null;

        try {
             inputStream = context.getAssets().open(String.format("%s/%s", CSV_DIR_NAME, filename));
        } catch (IOException e) {
            // Opening failed, so the caller gets the empty list and no exception.
            return wallMountProductList;
        }

        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));

        String line;

        try {
            while ((line = br.readLine()) != null) {
                // Fields 7 to 10 are not read, but a line still needs twelve fields, and because
                // split drops trailing empty strings, an empty last field also fails at index 11.
                String[] tokens = line.split(";");

                String id = tokens[0];
                String name = tokens[1];
                String movie = tokens[2];
                String distanceCenterToBottom = tokens[3];
                String screenSizes = tokens[4];
                String vesaSizes = tokens[5];
                String manualPages = tokens[6];
                boolean floorStand = tokens[11].equals("1");

                // The raw id, with its spaces and case unchanged, is used to look up the large
                // image resource.
                int drawableLargeValue = ResourceUtils.getResourceId(context, id);

                WallMountProduct wallMountProduct = new WallMountProduct(
                                                            id,
                                                            name,
                                                            movie,
                                                            drawableLargeValue,
                                                            Integer.parseInt(manualPages));
                wallMountProduct.setDistanceCenterToBottom(Float.parseFloat(distanceCenterToBottom));
                wallMountProduct.setScreenSizes(parseScreenSizes(screenSizes));
                wallMountProduct.setVesaSizes(parseVesaSizes(vesaSizes));
                wallMountProduct.setHasFloorStand(floorStand);

                wallMountProductList.add(wallMountProduct);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                 e.printStackTrace();
            }
            try {
                br.close();
            } catch (IOException e) {
                 e.printStackTrace();
            }

        }

        return wallMountProductList;
    }

    private static Double[] parseScreenSizes(String screenSizes) {
        List<Double> resultList = new ArrayList<>();
        StringTokenizer tk = new StringTokenizer(screenSizes, "|");

        while (tk.hasMoreTokens()) {
            String token = tk.nextToken().trim(); //trim to clean blank spaces

            // Each pipe-separated piece becomes one entry, so "32 | 55.5" gives {32.0, 55.5}, and
            // the tokenizer skips empty pieces between pipes.
            double value = Double.parseDouble(token);

            resultList.add(value);

        }

        return resultList.toArray(new Double[resultList.size()]);
    }

    private static int[][] parseVesaSizes(String vesaSizes) {
        List<int[]> resultList = new ArrayList<>();
        StringTokenizer tk = new StringTokenizer(vesaSizes, "|");

        while (tk.hasMoreTokens()) {
            String token = tk.nextToken().trim(); //trim to clean blank spaces

            // Each piece must be two dash-separated integers, so "75-75|100-200" gives
            // {{75,75},{100,200}}, and a piece without a dash throws.
            String [] extremsInt =  token.split("-");

            resultList.add(new int[]{Integer.parseInt(extremsInt[0]), Integer.parseInt(extremsInt[1])});
        }

        return resultList.toArray(new int[resultList.size()][]);
    }
}
