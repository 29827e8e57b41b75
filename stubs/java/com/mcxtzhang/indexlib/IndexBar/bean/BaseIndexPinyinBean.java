// Stand-in for SuspensionIndexBar's BaseIndexPinyinBean (com.github.mcxtzhang:SuspensionIndexBar),
// which no registry serves: an entry of an indexed list. getTarget() is the text it is sorted
// by; IndexBarDataHelper fills in its pinyin and its index letter. A header entry that is not
// sorted returns false from isNeedToPinyin() and sets its own index tag.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {
    private String baseIndexPinyin;
    private String baseIndexTag;

    /** The text this entry is sorted and indexed by. */
    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return true;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    /** The index bar letter (A-Z, #, or a header's own tag). */
    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    /** The title SuspensionDecoration draws above this entry's group. */
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public boolean isShowSuspension() {
        return true;
    }
}
