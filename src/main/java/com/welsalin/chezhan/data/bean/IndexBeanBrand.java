/*
 * Wraps a Brand so it can extend the index-bar library's pinyin base class, with getTarget
 * supplying the brand name as the text that class works from.
 */
package com.welsalin.chezhan.data.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class IndexBeanBrand extends BaseIndexPinyinBean {
    private Brand brand;

    public IndexBeanBrand() {

    }

    public IndexBeanBrand(Brand brand) {
        this.brand = brand;
    }

    public Brand getBrand() {
        return this.brand;
    }

    /**
     * Returns this so the call can be chained after the no-arg constructor.
     */
    public IndexBeanBrand setBrand(Brand brand) {
        this.brand = brand;
        return this;
    }

    @Override
    public String getTarget() {
        // Needs brand set first; after the no-arg constructor with no setBrand call, brand is null
        // and this line throws NullPointerException.
        return brand.brand_name;
    }
}
