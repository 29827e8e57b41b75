// Stand-in for com.fyj.erecord (unknown, no registry serves it): its string helper.
package com.fyj.erecord.c;

import android.text.TextUtils;

public final class d_2 {
    private d_2() {
    }

    // isEmpty
    public static boolean a(String text) {
        return TextUtils.isEmpty(text);
    }
}
