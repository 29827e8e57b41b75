/*
 * Wraps the list of ConditionLevel entries under condition_levels, with no count or status fields.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.ConditionLevel;

import java.util.ArrayList;

/**
 * @ClassName: WrapConditionLevel
 * @Description: TODO(包装ConditionLevel结构实体)
 */
public class WrapConditionLevel {
	public ArrayList<ConditionLevel> condition_levels;
}
