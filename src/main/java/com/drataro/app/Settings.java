/*
 * Two constant region flags: Europe is on and US is off.
 */
package com.drataro.app;

public class Settings {
	public static final boolean compileForUS = false;
    public static final boolean compileForEurope = true;
}
