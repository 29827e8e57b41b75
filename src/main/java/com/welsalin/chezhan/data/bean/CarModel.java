/*
 * Plain holder for a car model with its family and brand ids and names.
 */
package com.welsalin.chezhan.data.bean;

public class CarModel {

    public int id;
    public String model_name;
    public String modelyear;
    public int brand_id;
    public String brand_name;
    public int family_id;
    public String family_name;

    /**
     * Parameter order differs from field order: family comes before brand, and modelyear is last.
     */
    public CarModel(int id, String model_name, int family_id, String family_name, int brand_id, String brand_name, String modelyear) {
        this.id = id;
        this.model_name = model_name;
        this.family_id = family_id;
        this.family_name = family_name;
        this.brand_id = brand_id;
        this.brand_name = brand_name;
        this.modelyear = modelyear;
    }
}
