package com.welsalin.chezhan.ui.adapter;

/**
 * Click and long-click on a row of the index-bar select adapters; same shape as ItemListener.
 */
public interface OnItemClickListener extends ItemListener<Object> {
}
