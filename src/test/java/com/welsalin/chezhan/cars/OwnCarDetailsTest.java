/*
 * Checks the two detail screens for cars the user is involved with: the user's own car from the
 * evaluation tab, and a car the user offered on from the Mine offers list. Both show masked
 * identifiers and the deposit and commission amounts with one decimal place.
 */
package com.welsalin.chezhan.cars;

import android.app.Activity;
import android.view.View;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.EvaluationCarDetailsActivity;
import com.welsalin.chezhan.ui.activity.MyOfferCarDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OwnCarDetailsTest extends CarsHarness {

    @Test
    public void myCarAndACarIOfferedOnShowTheCarWithTheirOwnAmounts() {
        Activity main = login("dealer01", "pass123");
        click(main, R.id.rb_evaluation);
        // Row 2 of the evaluation tab opens dealer01's own car, and its details screen shows the
        // share icon.
        row(main, 2).performClick();
        Activity evaluation = follow();
        assertEquals(EvaluationCarDetailsActivity.class, evaluation.getClass());
        assertEquals("LHGCV1658J800****", text(evaluation, R.id.tv_vin));
        assertEquals("车况保证金：2000.0元", text(evaluation, R.id.tv_bail_amount));
        assertEquals("佣金：500.0元", text(evaluation, R.id.tv_seller_commission));
        assertEquals(View.VISIBLE, evaluation.findViewById(R.id.iv_share).getVisibility());

        click(main, R.id.rb_mine);
        click(main, R.id.layout_mine_offers);
        Activity offers = follow();
        row(offers, 0).performClick();
        Activity offered = follow();
        assertEquals(MyOfferCarDetailsActivity.class, offered.getClass());
        // The model name here leaves out the brand that the offers list row puts in front of it.
        assertEquals("思域 2017款 220TURBO 自动豪华版", text(offered, R.id.tv_model_name));
        assertEquals("沪D777**", text(offered, R.id.tv_license_no));
        assertEquals("2000.0元", text(offered, R.id.tv_offer_deposit));
        assertEquals("500.0元", text(offered, R.id.tv_commission));
    }
}
