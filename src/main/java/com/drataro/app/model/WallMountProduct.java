/*
 * A Product for a wall mount that adds the screen sizes it fits, a center-to-bottom distance and
 * the VESA hole patterns it accepts, all filled through setters after construction.
 */
package com.drataro.app.model;

public class WallMountProduct extends Product {

    private Double[] screenSizes;
    private float distanceCenterToBottom;
    /**
     * Each entry is a two-int pair, such as {100, 200} from "100-200" in CSVUtils, and the array
     * stays null until setVesaSizes is called.
     */
    private int[][] vesaSizes;

    public WallMountProduct(String id, String name, String movie, int drawableLarge, int manualPages){
        super(id, name, movie, drawableLarge, manualPages);
    }

    public Double[] getScreenSizes() {
        return screenSizes;
    }

    public void setScreenSizes(Double[] screenSizes) {
        this.screenSizes = screenSizes;
    }

    public int[][] getVesaSizes() {
        return vesaSizes;
    }

    public void setVesaSizes(int[][] vesaSizes) {
        this.vesaSizes = vesaSizes;
    }

    public float getDistanceCenterToBottom() {
        return distanceCenterToBottom;
    }

    public void setDistanceCenterToBottom(float distanceCenterToBottom) {
        this.distanceCenterToBottom = distanceCenterToBottom;
    }
}
