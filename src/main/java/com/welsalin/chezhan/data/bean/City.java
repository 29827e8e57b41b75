package com.welsalin.chezhan.data.bean;

/**
 * Plain holder; nothing here ties province_id to an existing province.
 */
public class City {
    /**
     * 城市id
     */
    public int id;
    public int province_id;
    /**
     * 城市名称
     */
    public String city_name;
}
