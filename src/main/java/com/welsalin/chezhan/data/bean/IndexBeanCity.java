/*
 * Wraps a City so it can extend the index-bar library's pinyin base class, with getTarget
 * supplying the city name.
 */
package com.welsalin.chezhan.data.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class IndexBeanCity extends BaseIndexPinyinBean {
    private City city;

    public IndexBeanCity() {

    }

    public IndexBeanCity(City city) {
        this.city = city;
    }

    /**
     * Returns this so the call can be chained after the no-arg constructor.
     */
    public IndexBeanCity setCity(City city) {
        this.city = city;
        return this;
    }

    public City getCity() {
        return this.city;
    }

    @Override
    public String getTarget() {
        // Needs city set first; otherwise reading city_name throws NullPointerException.
        return city.city_name;
    }


}
