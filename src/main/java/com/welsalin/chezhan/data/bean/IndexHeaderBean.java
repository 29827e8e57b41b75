package com.welsalin.chezhan.data.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A header entry above an index: a grid of hot items under the title suspensionTag, shown in the
 * index bar as indexTag. It is not sorted.
 */
public abstract class IndexHeaderBean extends BaseIndexPinyinBean {
    private String suspensionTag;

    public IndexHeaderBean(String suspensionTag, String indexTag) {
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(indexTag);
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
