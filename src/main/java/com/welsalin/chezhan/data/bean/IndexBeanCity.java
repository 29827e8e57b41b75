package com.welsalin.chezhan.data.bean;

import com.mcxtzhang.indexlib.IndexBar.a.b_2;

public class IndexBeanCity extends b_2 {
    private City city;

    public IndexBeanCity() {

    }

    public IndexBeanCity(City city) {
        this.city = city;
    }

    public IndexBeanCity setCity(City city) {
        this.city = city;
        return this;
    }

    public City getCity() {
        return this.city;
    }

    /**
     * Returns the city name. Throws NullPointerException if city was never set, as after the empty
     * constructor.
     */
    @Override
    public String getTarget() {
        return city.city_name;
    }


}
