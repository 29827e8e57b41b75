/*
 * Checks the price-estimate tool. A model from a three-level picker, a date, a province and city,
 * and a mileage are required in that order. Submitting them opens a result screen with retail,
 * guide and purchase prices.
 */
package com.welsalin.chezhan.tools;

import android.app.Activity;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.ToolCarPriceResultActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CarPriceTest extends ToolsHarness {

    @Test
    public void modelDateRegionAndMileageGiveTheDealerGuideAndBuyPrices() {
        Activity price = openTool(R.id.iv_tool4);
        pick(price, R.id.tv_carmodel, "大众", "朗逸", "朗逸 2015款 1.6L 手动风尚版");
        click(price, R.id.tv_car_year);
        pickDate(0);
        pick(price, R.id.tv_car_province, "浙江", "杭州市");
        assertEquals("浙江 杭州市", text(price, R.id.tv_car_province));
        type(price, R.id.edt_car_long, "3");
        click(price, R.id.btn_submit);

        Activity result = follow();
        assertEquals(ToolCarPriceResultActivity.class, result.getClass());
        assertEquals("朗逸 2015款 1.6L 手动风尚版", text(result, R.id.tv_car_model));
        assertEquals("2015款 / 3公里 / 浙江", text(result, R.id.tv_car_infors));
        // a new car's guide price, 5% off for 30000 km, and 8% less to buy it in
        assertEquals("10.44万", text(result, R.id.tv_retail_price));
        assertEquals("10.99万", text(result, R.id.tv_guide_price));
        // 10.99 × 0.95 ≈ 10.44 gives the retail price, and 10.44 × 0.92 ≈ 9.60 gives the purchase
        // price, each shown to two decimals.
        assertEquals("9.60万", text(result, R.id.tv_purchasing_price));
    }

    @Test
    public void theFieldsAreAskedForInTurn() {
        Activity price = openTool(R.id.iv_tool4);
        click(price, R.id.btn_submit);
        // With nothing chosen, only the model is asked for; each later toast appears only once the
        // field before it has been filled.
        assertEquals("请选择车型", toast());
        pick(price, R.id.tv_carmodel, "大众", "朗逸", "朗逸 2015款 1.6L 手动风尚版");
        click(price, R.id.btn_submit);
        assertEquals("请选择年份", toast());
        click(price, R.id.tv_car_year);
        pickDate(0);
        click(price, R.id.btn_submit);
        assertEquals("请选择车辆所在城市", toast());
        pick(price, R.id.tv_car_province, "浙江", "杭州市");
        click(price, R.id.btn_submit);
        assertEquals("请输入行驶里程", toast());
        // The mileage is never typed, so the last submit is refused too and no result screen
        // opens.
        assertNull(follow());
    }
}
