package com.welsalin.chezhan.data.bean;

/**
 * Plain holder; ids are ints while modelyear is kept as a string.
 */
public class CarModel {

    public int id;
    public String model_name;
    public String modelyear;
    public int brand_id;
    public String brand_name;
    public int family_id;
    public String family_name;
}
