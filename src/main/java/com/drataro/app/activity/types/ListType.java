/*
 * Integer codes naming a list's source, passed as data to the FragmentType helpers.
 */
package com.drataro.app.activity.types;

public class ListType {
	
	public static final int SOURCE_HEIGHT_FINDER = 0;
	public static final int SOURCE_MANUALS = 1;
    public static final int SOURCE_MOVIES = 2;

}
