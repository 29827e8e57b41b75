package com.welsalin.chezhan.data.bean;

import java.util.List;

/**
 * The header entry above the province index: the hot regions; the list may still be null when it
 * is built.
 */
public class IndexHeaderBeanProvince extends IndexHeaderBean {
    private List<Province> provinceList;

    public IndexHeaderBeanProvince(List<Province> provinceList, String suspensionTag, String indexTag) {
        super(suspensionTag, indexTag);
        this.provinceList = provinceList;
    }

    public List<Province> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<Province> provinceList) {
        this.provinceList = provinceList;
    }
}
