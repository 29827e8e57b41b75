/*
 * Plain holder for a city's id and name together with its province's id and name.
 */
package com.welsalin.chezhan.data.bean;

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
    /**
     * 省份名称
     */
    public String province_name;

    /**
     * Arguments run province first, then city, so the third argument is the city id.
     */
    public City(int province_id, String province_name, int id, String city_name) {
        this.province_id = province_id;
        this.province_name = province_name;
        this.id = id;
        this.city_name = city_name;
    }
}
