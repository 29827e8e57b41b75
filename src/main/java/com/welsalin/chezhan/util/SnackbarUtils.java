/*
 * Shows a Snackbar on a view with a short or long duration.
 */
package com.welsalin.chezhan.util;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtils {

    public static void showShort(View v, String msg) {
        // -1 is Snackbar.LENGTH_SHORT.
        Snackbar.make(v, msg, -1).show();
    }

    public static void showLong(View v, String msg) {
        // 0 is Snackbar.LENGTH_LONG.
        Snackbar.make(v, msg, 0).show();
    }
}
