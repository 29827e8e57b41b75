/*
 * Wraps the Emission list under emission_standards, with no count or status fields.
 */
package com.welsalin.chezhan.data.model;

import com.welsalin.chezhan.data.bean.Emission;

import java.util.ArrayList;

/**
 * @ClassName: WrapEmission
 * @Description: TODO(包装Emission结构实体)
 */
public class WrapEmission {
	public ArrayList<Emission> emission_standards;
}
