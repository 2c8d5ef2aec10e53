package com.drataro.app.model;

/**
 * Common data of a wall mount product and an accessory. The movie is a video code (empty: none)
 * and manualPages the number of image pages in its manual.
 */
public class Product {

    private String id;
    private String name;
    private String movie;
    private int drawable;
    private int manualPages;
    private boolean hasFloorStand;

    public Product(String id, String name, String movie, int drawable, int manualPages) {
        this.id = id;
        this.name = name;
        this.movie = movie;
        this.drawable = drawable;
        this.manualPages = manualPages;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMovie() {
        return movie;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getManualPages() {
        return manualPages;
    }

    public boolean hasFloorStand() {
        return hasFloorStand;
    }

    public void setHasFloorStand(boolean hasFloorStand) {
        this.hasFloorStand = hasFloorStand;
    }
}
