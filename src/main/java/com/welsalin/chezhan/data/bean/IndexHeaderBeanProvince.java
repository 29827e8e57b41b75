package com.welsalin.chezhan.data.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * The header entry above the province index: a grid of hot regions under the title
 * suspensionTag, shown in the index bar as indexTag. It is not sorted; the list may still be null
 * when it is built.
 */
public class IndexHeaderBeanProvince extends BaseIndexPinyinBean {
    private List<Province> provinceList;
    private String suspensionTag;

    public IndexHeaderBeanProvince(List<Province> provinceList, String suspensionTag, String indexTag) {
        this.provinceList = provinceList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(indexTag);
    }

    public List<Province> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<Province> provinceList) {
        this.provinceList = provinceList;
    }

    @Override
    public String getTarget() {
        return suspensionTag;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }
}
