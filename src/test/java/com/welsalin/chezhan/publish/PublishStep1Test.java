/*
 * Covers step 1 of publishing a car, reached through PublishHarness from the evaluation tab. The
 * tests fill in model, date, city and mileage, check the entries that stop next, handle the
 * confirmation on back, and fill fields from a licence photo. A successful next finishes step 1
 * and opens step 2 with the saved Car parcelable, which the tests read back.
 */
package com.welsalin.chezhan.publish;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.ui.activity.PublishCarStep2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PublishStep1Test extends PublishHarness {

    @Test
    public void evaluationFabLeadsThroughStepOneToStepTwoWithTheSavedCar() {
        Activity step1 = openStep1(R.id.iv_eva);
        fillStep1(step1, "5.6");

        Activity step2 = follow();
        assertEquals(PublishCarStep2Activity.class, step2.getClass());
        assertTrue(step1.isFinishing());
        Car car = step2.getIntent().getParcelableExtra("car");
        // Mileage typed as 5.6 is stored as 56000 and shown on step 2 as 5.60, so the field works
        // in units of ten thousand; the evaluation choice gives estimate_flag 1.
        assertEquals("1 2 3301 56000", car.estimate_flag + " " + car.model_id + " " + car.city_id + " " + (int) car.mileage);
        assertEquals("大众 朗逸 2017款 1.6L 自动舒适版", text(step2, R.id.tv_model));
        assertEquals("5.60", text(step2, R.id.tv_mileage));
    }

    @Test
    public void buyoutSavesThroughItsOwnCall() {
        Activity step1 = openStep1(R.id.iv_buyout);
        // The buyout choice changes the step 1 heading, and step 2 gets estimate_flag and
        // trade_type 3.
        assertTrue(shownTexts(step1.getWindow().getDecorView()).contains("我要评估[一口价](平台担保)"));
        fillStep1(step1, "3");

        Activity step2 = follow();
        assertEquals(3, ((Car) step2.getIntent().getParcelableExtra("car")).estimate_flag);
        assertEquals(3, step2.getIntent().getIntExtra("trade_type", 0));
    }

    @Test
    public void nextAsksForEachEntryInTurnAndShowsTheServersRefusal() {
        Activity step1 = openStep1(R.id.iv_eva);
        // Next names the first missing entry each time, in this order: model, registration date,
        // city, mileage.
        click(step1, R.id.btn_next);
        assertEquals("请选择车型", toast());
        pick(step1, R.id.tv_model, "大众", "朗逸", "朗逸 2017款 1.6L 自动舒适版");
        click(step1, R.id.btn_next);
        assertEquals("请选择上牌日期", toast());
        click(step1, R.id.tv_purchase_date);
        pickDate(2);
        click(step1, R.id.btn_next);
        assertEquals("请选择车辆所在城市", toast());
        pick(step1, R.id.tv_city, "北京", "北京市");
        click(step1, R.id.btn_next);
        assertEquals("请输入行驶里程", toast());
        // Typing 120 is rejected as it is typed and the field is held at 100; a mileage of 0 later
        // counts as no mileage.
        type(step1, R.id.et_mileage, "120");
        assertEquals("行驶里程不合法", toast());
        assertEquals("100", text(step1, R.id.et_mileage));
        type(step1, R.id.et_mileage, "0");
        click(step1, R.id.btn_next);
        assertEquals("请输入行驶里程", toast());
        assertFalse(step1.isFinishing());

        // Back asks before leaving; only the positive button finishes step 1.
        step1.onBackPressed();
        button(DialogAction.NEGATIVE);
        assertFalse(step1.isFinishing());
        step1.onBackPressed();
        button(DialogAction.POSITIVE);
        assertTrue(step1.isFinishing());
    }

    @Test
    public void licencePhotoAppliesOneMatchAndOffersSeveral() {
        Activity step1 = openStep1(R.id.iv_eva);
        click(step1, R.id.tv_driver);
        // An image with no readable licence gives a failed-lookup toast and changes nothing.
        deliver(step1, picture("blank.png"));
        assertEquals("查询失败，未能识别行驶证，请重新拍摄", toast());

        click(step1, R.id.tv_driver);
        // A licence matching three models offers them in a list; choosing the second sets the
        // model to that item and the date from the licence.
        deliver(step1, picture("LHGCV1658J8000002.png"));
        MaterialDialog models = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, models.getItems().size());
        choose(1);
        assertEquals(models.getItems().get(1).toString(), text(step1, R.id.tv_model));
        assertEquals("2018-07-01", text(step1, R.id.tv_purchase_date));

        click(step1, R.id.tv_driver);
        // A licence with a single match applies directly, and the VIN, plate and engine number
        // read from it are carried into step 2's fields.
        deliver(step1, picture("LFV2A21K8E4000001.png"));
        assertEquals("2015-03-20", text(step1, R.id.tv_purchase_date));
        pick(step1, R.id.tv_city, "湖北", "武汉市");
        type(step1, R.id.et_mileage, "8");
        click(step1, R.id.btn_next);

        Activity step2 = follow();
        assertEquals("LFV2A21K8E4000001 鄂A88888 EA888001", text(step2, R.id.et_vin) + " " + text(step2, R.id.et_license_no)
                + " " + text(step2, R.id.et_engine_no));
        assertEquals(14, ((Car) step2.getIntent().getParcelableExtra("car")).model_id);
    }
}
