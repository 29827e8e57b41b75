package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Group;

import java.util.ArrayList;

/**
 * item_count is independent of groups.size().
 */
public class WrapGroup {
	public int item_count;
	public ArrayList<Group> groups;
}
