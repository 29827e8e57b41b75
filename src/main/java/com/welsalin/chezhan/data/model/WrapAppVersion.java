/*
 * Wraps a single AppHistory under the name app_history, with no other fields.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.AppHistory;

public class WrapAppVersion {
	public AppHistory app_history;
}
