/*
 * Plain holder for a car family with its brand id and name.
 */
package com.welsalin.chezhan.data.bean;

public class Family {

    public int id;
    public String family_name;
    public String maker_type;
    public int brand_id;
    public String brand_name;

    /**
     * maker_type is not a parameter, so it stays null unless assigned directly.
     */
    public Family(int id, String family_name, int brand_id, String brand_name) {
        this.id = id;
        this.family_name = family_name;
        this.brand_id = brand_id;
        this.brand_name = brand_name;
    }
}
