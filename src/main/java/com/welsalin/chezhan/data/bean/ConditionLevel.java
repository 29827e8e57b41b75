/*
 * Serializable pair of a level id and a name; Java serialization covers both public fields.
 */
package com.welsalin.chezhan.data.bean;

import java.io.Serializable;

public class ConditionLevel implements Serializable{
    /**
     * 车况登记id
     */
    public int level_id;
    /**
     * 车况登记名称
     */
    public String level_name;
}
