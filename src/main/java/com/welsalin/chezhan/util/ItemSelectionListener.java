/*
 * Callback pair for reporting an item position when selected or deselected.
 */
package com.welsalin.chezhan.util;

public interface ItemSelectionListener {
    void onItemSelected(int position);

    void onItemDeselected(int position);
}
