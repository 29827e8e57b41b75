/*
 * Wraps a single Depositflow under the name depositflow.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Depositflow;

public class WrapDepositflowDetail {
	public Depositflow depositflow;
}
