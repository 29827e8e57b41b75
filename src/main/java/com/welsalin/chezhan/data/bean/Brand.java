package com.welsalin.chezhan.data.bean;

public class Brand {
    public int id;
    /**
     * 品牌路径
     */
    public String logo;
    public String brand_initial;



    /**
     * 品牌名称
     */
    public String brand_name;

    /**
     * Leaves id at 0 and brand_initial null; callers must set them separately.
     */
    public Brand( String logo, String brand_name) {
        this.logo = logo;
        this.brand_name = brand_name;
    }
}
