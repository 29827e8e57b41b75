/*
 * Pairs a car model with the pinyin index bean, so model lists are indexed by the name getTarget
 * returns. setCarModel returns this, so an entry can be built and filled in one expression.
 */
package com.welsalin.chezhan.data.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class IndexBeanCarModel extends BaseIndexPinyinBean {
    private CarModel carModel;

    public IndexBeanCarModel() {

    }

    public IndexBeanCarModel setCarModel(CarModel carModel) {
        this.carModel = carModel;
        return this;
    }

    public CarModel getCarModel() {
        return this.carModel;
    }

    /**
     * Returns the model name. Throws NullPointerException if carModel was never set.
     */
    @Override
    public String getTarget() {
        return carModel.model_name;
    }
}
