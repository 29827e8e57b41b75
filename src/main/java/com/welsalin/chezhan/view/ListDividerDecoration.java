package com.welsalin.chezhan.view;

import android.content.Context;

/**
 * The same row divider as DividerItemDecoration, under the name the index lists use.
 */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
