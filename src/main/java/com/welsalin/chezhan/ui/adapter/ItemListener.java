/*
 * Callback for a tap or long press on a list item of type T at a given position.
 */
package com.welsalin.chezhan.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface ItemListener<T> {
    void onItemClick(ViewGroup parent, View view, T item, int position);

    boolean onItemLongClick(ViewGroup parent, View v, T item, int position);
}
