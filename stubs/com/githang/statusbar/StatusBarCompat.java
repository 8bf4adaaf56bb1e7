// Stand-in for com.githang:status-bar-compat (not served): sets the window's status bar colour.
package com.githang.statusbar;

import android.app.Activity;

public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color, boolean lightStatusBar) {
        activity.getWindow().setStatusBarColor(color);
    }
}
