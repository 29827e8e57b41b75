package com.welsalin.chezhan.data.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * The header entry above the brand index: a grid of hot brands under the title suspensionTag,
 * shown in the index bar as indexTag. It is not sorted.
 */
public class IndexHeaderBeanBrand extends BaseIndexPinyinBean {
    private List<Brand> brandList;
    private String suspensionTag;

    public IndexHeaderBeanBrand(List<Brand> brandList, String suspensionTag, String indexTag) {
        this.brandList = brandList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(indexTag);
    }

    public List<Brand> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<Brand> brandList) {
        this.brandList = brandList;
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
