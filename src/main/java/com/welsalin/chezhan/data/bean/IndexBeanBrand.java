package com.welsalin.chezhan.data.bean;

import com.mcxtzhang.indexlib.IndexBar.a.b_2;

public class IndexBeanBrand extends b_2 {
    private Brand brand;

    public IndexBeanBrand() {

    }

    public IndexBeanBrand(Brand brand) {
        this.brand = brand;
    }

    public Brand getBrand() {
        return this.brand;
    }

    public IndexBeanBrand setBrand(Brand brand) {
        this.brand = brand;
        return this;
    }

    /**
     * Returns the brand name. Throws NullPointerException if brand was never set, as after the
     * empty constructor.
     */
    @Override
    public String getTarget() {
        return brand.brand_name;
    }
}
