/*
 * Carries the hot-brand list for the header entry. IndexHeaderBean keeps the title and index tag,
 * returns the title as the target and skips pinyin conversion.
 */
package com.welsalin.chezhan.data.bean;

import java.util.List;

/**
 * The header entry above the brand index: the hot brands.
 */
public class IndexHeaderBeanBrand extends IndexHeaderBean {
    /**
     * Kept by reference, not copied; setBrandList can replace it after construction.
     */
    private List<Brand> brandList;

    public IndexHeaderBeanBrand(List<Brand> brandList, String suspensionTag, String indexTag) {
        super(suspensionTag, indexTag);
        this.brandList = brandList;
    }

    public List<Brand> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<Brand> brandList) {
        this.brandList = brandList;
    }
}
