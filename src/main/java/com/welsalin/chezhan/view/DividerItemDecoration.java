package com.welsalin.chezhan.view;

import android.content.Context;

/**
 * A line between rows drawn with the theme's listDivider; orientation is
 * LinearLayoutManager.VERTICAL (1) or HORIZONTAL (0).
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
