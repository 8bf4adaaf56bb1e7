/*
 * Reports the size from the display metrics of the given context's resources, as a new {width,
 * height} array on each call.
 */
package com.welvenix.main.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    /** The screen's {width, height} in pixels. */
    public static int[] getScreenPxl(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
