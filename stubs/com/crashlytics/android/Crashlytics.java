/*
 * Stand-in for the Crashlytics kit of a crash-reporting service that no registry serves here; see
 * io.fabric.sdk.android.Fabric.
 */
package com.crashlytics.android;

public class Crashlytics {
}
