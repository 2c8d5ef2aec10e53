/*
 * A Product that also holds a small image resource and a description resource, both as ints. The
 * six-argument constructor leaves the description at its default 0.
 */
package com.drataro.app.model;

public class Accessory extends Product {

    private int description;
    private int smallDrawable;

    /**
     * The large image and manual page count go to Product, and only the small image and
     * description are kept here.
     */
    public Accessory(String id, String name, String movie, int smallDrawable, int drawableLarge, int manualPages, int description){
        super(id, name, movie, drawableLarge, manualPages);
        this.smallDrawable = smallDrawable;
        this.description = description;
    }

    public Accessory(String id, String name, String movie, int smallDrawable, int drawableLarge, int manualPages){
        super(id, name, movie, drawableLarge, manualPages);
        this.smallDrawable = smallDrawable;
    }

    public int getDescription() {
        return description;
    }

    public void setDescription(int description) {
        this.description = description;
    }

    public int getSmallDrawable() {
        return smallDrawable;
    }

    public void setSmallDrawable(int smallDrawable) {
        this.smallDrawable = smallDrawable;
    }

    /**
     * Removes every space and lowercases the id, so "Wall Mount" becomes "wallmount".
     */
    public String getCleanId(){
        return getId().replace(" ", "").toLowerCase();

    }
}
