/*
 * Wraps a Province so it can extend the index-bar library's pinyin base class, with getTarget
 * supplying the province name.
 */
package com.welsalin.chezhan.data.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class IndexBeanProvince extends BaseIndexPinyinBean {
    private Province province;

    public IndexBeanProvince() {

    }

    public IndexBeanProvince(Province province) {
        this.province = province;
    }

    /**
     * Returns this so the call can be chained after the no-arg constructor.
     */
    public IndexBeanProvince setProvince(Province province) {
        this.province = province;
        return this;
    }

    public Province getProvince() {
        return this.province;
    }

    @Override
    public String getTarget() {
        // Needs province set first, through the one-argument constructor or setProvince; otherwise
        // this throws NullPointerException.
        return province.province_name;
    }


}
