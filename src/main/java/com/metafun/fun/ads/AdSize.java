/*
 * Reads the screen's pixel width and density from the system display metrics, not from an
 * activity's resources.
 */
package com.metafun.fun.ads;

import android.content.res.Resources;

public class AdSize {

    /** The screen width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
