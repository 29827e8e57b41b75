package com.welsalin.chezhan.data.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class IndexBeanFamily extends BaseIndexPinyinBean {
    private Family family;

    public IndexBeanFamily() {

    }

    public IndexBeanFamily setFamily(Family family) {
        this.family = family;
        return this;
    }

    public Family getFamily() {
        return this.family;
    }

    /**
     * Returns the family name. Throws NullPointerException if family was never set.
     */
    @Override
    public String getTarget() {
        return family.family_name;
    }
}
