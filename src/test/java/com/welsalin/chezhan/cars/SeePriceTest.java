/*
 * Drives a dealer's offer screen through the UI, from the evaluation tab's car list to the offers
 * on one of the dealer's own cars. The private helper opens that screen, and each test then
 * answers one offer through its confirm dialog. Accepting the best offer is checked against the
 * new order, the closed screen and the refreshed list. Declining is checked against every offer
 * row, the hidden deadline and the car as the server stores it.
 */
package com.welsalin.chezhan.cars;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.ui.activity.OrderDetailActivity;
import com.welsalin.chezhan.ui.activity.SeePriceActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SeePriceTest extends CarsHarness {

    /** Opens the offers on my car 2 from my car list. */
    private static Activity seePrice(Activity main) {
        // Switching to the evaluation tab first is required, because the car rows are only filled
        // on that tab.
        click(main, R.id.rb_evaluation);
        // Asserting the id before clicking means that, if the list order ever changes, the helper
        // fails here rather than opening another car's offers.
        assertEquals(2, CarsHarness.<Car>rows(main).getItem(2).id);
        row(main, 2).findViewById(R.id.tv_viewprice).performClick();
        Activity seePrice = follow();
        assertEquals(SeePriceActivity.class, seePrice.getClass());
        return seePrice;
    }

    @Test
    public void sellingToTheBestOfferOpensTheNewOrder() {
        Activity main = login("dealer01", "pass123");
        Activity seePrice = seePrice(main);
        // Row 0 holds the highest offer (95000 against 92000 in row 1), so the first row is the
        // best offer the test name refers to.
        assertEquals("本田 雅阁 2018款 260TURBO 豪华版", text(seePrice, R.id.tv_carname));
        assertTrue(text(seePrice, R.id.tv_time).endsWith("后您需要确认卖或不卖，超时车辆将不能交易。"));
        assertEquals(Arrays.asList("上海宏达二手车", "￥95000元", "5天", "卖", "不卖"),
                texts(row(seePrice, 0), R.id.tv_name, R.id.tv_money, R.id.tv_delivery_date, R.id.btn_offer, R.id.btn_notoffer));
        assertEquals("￥92000元", texts(row(seePrice, 1), R.id.tv_money).get(0));

        row(seePrice, 0).findViewById(R.id.btn_offer).performClick();
        // The sale only goes through after the positive button of the confirm dialog is pressed.
        button(DialogAction.POSITIVE);
        assertEquals("卖车成功，请至我的订单查看。", toast());
        Intent order = shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The new order's id travels as the int extra "order_id", so the detail screen opens on
        // order 4.
        assertEquals(4, order.getIntExtra("order_id", 0));
        assertTrue(seePrice.isFinishing());
        // my car list reloads with the car sold
        assertEquals("已成交", CarsHarness.<Car>rows(main).getItem(2).estimate_statustxt);
    }

    @Test
    public void notSellingTakesTheCarOffline() {
        Activity seePrice = seePrice(login("dealer01", "pass123"));
        row(seePrice, 1).findViewById(R.id.btn_notoffer).performClick();
        button(DialogAction.POSITIVE);
        // Only row 1 was declined, yet both rows are checked, because declining takes the whole
        // car offline and every offer row shows the offline status.
        for (int i = 0; i < 2; i++) {
            assertEquals("已下架", texts(row(seePrice, i), R.id.tv_status).get(0));
            assertEquals(View.GONE, row(seePrice, i).findViewById(R.id.btn_offer).getVisibility());
        }
        assertEquals(View.GONE, seePrice.findViewById(R.id.tv_time).getVisibility());
        // The car is read back from the server with dealer02's token, so the check covers the
        // stored bargain_flag and not only the screen.
        assertEquals(2, call("estimate_car_info", "user_id=2&access_token=tok-dealer02&car_id=2").getAsJsonObject("car").get("bargain_flag").getAsInt());
    }
}
