/*
 * Carries a SysMessage list with two counts, item_count and unread_count.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.SysMessage;

import java.util.ArrayList;

public class WrapSysMessage {
	public int item_count;
	public int unread_count;
	public ArrayList<SysMessage> messages;
}
