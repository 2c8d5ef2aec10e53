/*
 * Stand-in for Fabric, the start of a crash-reporting service that no registry serves here. It
 * only notes which kits the app starts; nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "stand-in: " + kit.getClass().getSimpleName() + " started, reports nothing");
        }
    }
}
