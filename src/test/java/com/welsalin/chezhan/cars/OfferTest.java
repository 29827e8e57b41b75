/*
 * Covers the offer screen for hall cars and the buy flow for a fixed-price car. Tests reach the
 * screen through a hall row, or through car() and offerScreen() from CarsHarness, which fetch the
 * car as the hall lists it and launch the screen with it. car() must run before login. After a
 * submit each test checks the toast, whether the screen finishes, and what the hall or order list
 * then shows.
 */
package com.welsalin.chezhan.cars;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.RechargeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OfferTest extends CarsHarness {

    /**
     * Opens the delivery days picker and chooses the entry at index: index 2 shows as 3 days, so
     * the entries count days from 1.
     */
    private static void chooseDays(Activity offer, int index) {
        click(offer, R.id.tv_delivery_date);
        choose(index);
    }

    @Test
    public void anOfferFromTheHallIsStoredAndTheHallShowsIt() {
        // The car is fetched before login, as car() requires, to read its proposal price.
        Car car = car(1);
        Activity main = login("dealer01", "pass123");
        click(main, R.id.rb_hall);
        row(main, 1).findViewById(R.id.tv_doprice).performClick();
        Activity offer = follow();
        assertTrue(text(offer, R.id.tv_money).contains("2000.00元履约保证金"));
        assertTrue(text(offer, R.id.tv_money).contains("500.00元佣金"));
        assertTrue(text(offer, R.id.tv_money).endsWith("现余额为50000.00元"));
        assertEquals("上海宏达二手车", text(offer, R.id.tv_seller));
        assertEquals("评分（5.0分）", text(offer, R.id.tv_rating));

        chooseDays(offer, 2);
        assertEquals("3天", text(offer, R.id.tv_delivery_date));
        ((CheckBox) offer.findViewById(R.id.chk_agree)).setChecked(true);
        // The field takes the price in units of ten thousand yuan, so dividing by 10000 enters the
        // proposal price. Below, the stored offer_price is compared back to it within 1.
        type(offer, R.id.et_price, String.valueOf(car.price_proposal / 10000));
        click(offer, R.id.btn_yes);
        assertEquals("报价成功，请至\"我的—>已报价车源\"查看详情", toast());
        assertTrue(offer.isFinishing());
        // The hall row for car 1 now carries offer status 4, the offered price and the 3 chosen
        // days.
        Car offered = CarsHarness.<Car>rows(main).getItem(1);
        assertEquals(1, offered.id);
        assertEquals(4, offered.offer_status);
        assertEquals(car.price_proposal, offered.offer_price, 1);
        assertEquals(3, offered.pickupday);
    }

    @Test
    public void eachCheckStopsTheOfferAndAPriceOutsideTheBandAsksFirst() {
        Car car = car(1);
        login("dealer01", "pass123");
        Activity offer = offerScreen(car);
        click(offer, R.id.btn_yes);
        // The checks run in order: agreement, then price, then days, and each failed check stops
        // the submit with its own toast.
        assertEquals("请先同意《居间协议》和《车况保证协议》", toast());
        ((CheckBox) offer.findViewById(R.id.chk_agree)).setChecked(true);
        click(offer, R.id.btn_yes);
        assertEquals("请先输入报价", toast());
        // A price 30% above the proposal passes the price check, so the next failure is the
        // missing days.
        type(offer, R.id.et_price, String.valueOf(car.price_proposal * 1.3 / 10000));
        click(offer, R.id.btn_yes);
        assertEquals("请先输入看车天数", toast());

        chooseDays(offer, 0);
        // A lone dot counts as no price at all.
        type(offer, R.id.et_price, ".");
        click(offer, R.id.btn_yes);
        assertEquals("请先输入报价", toast());
        type(offer, R.id.et_price, String.valueOf(car.price_proposal * 1.3 / 10000));
        click(offer, R.id.btn_yes);
        // A price outside the band asks for confirmation first: the negative button leaves the
        // screen open, and the positive one submits.
        button(DialogAction.NEGATIVE);
        assertFalse(offer.isFinishing());
        click(offer, R.id.btn_yes);
        button(DialogAction.POSITIVE);
        assertEquals("报价成功，请至\"我的—>已报价车源\"查看详情", toast());
        // The confirmation dialog is gone once the submit succeeds.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aBalanceShortOfDepositAndCommissionOpensRechargeWithTheSum() {
        // After withdrawing 48000 from the 50000 balance seen in the first test, 2000 is left,
        // below the 2000 deposit plus 500 commission. The recharge screen gets the whole 2500, not
        // the 500 shortfall.
        call("member_apply_withdraw", "user_id=1&access_token=tok-dealer01&amount=48000&alipay_buyer_id=2088102000000001");
        Car car = car(1);
        login("dealer01", "pass123");
        Activity offer = offerScreen(car);
        ((CheckBox) offer.findViewById(R.id.chk_agree)).setChecked(true);
        type(offer, R.id.et_price, String.valueOf(car.price_proposal / 10000));
        chooseDays(offer, 0);
        click(offer, R.id.btn_yes);
        // The recharge intent is read from the offer activity's own shadow, and the offer screen
        // stays open under it.
        Intent recharge = shadowOf(offer).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(2500.0, recharge.getDoubleExtra("amount", 0), 0);
        assertFalse(offer.isFinishing());
    }

    @Test
    public void aFixedPriceCarIsBoughtAtItsPriceOnceOnly() {
        Car car = car(4);
        MainActivity main = (MainActivity) login("dealer01", "pass123");
        Activity buy = offerScreen(car);
        // For a fixed-price car the price field is filled with that price and cannot be edited.
        assertEquals("26.80", text(buy, R.id.et_price));
        assertFalse(buy.findViewById(R.id.et_price).isEnabled());
        ((CheckBox) buy.findViewById(R.id.chk_agree)).setChecked(true);
        chooseDays(buy, 1);
        click(buy, R.id.btn_yes);
        button(DialogAction.POSITIVE);
        assertEquals("抢购成功，请至\"我的—>我的订单\"查看详情", toast());
        assertTrue(buy.isFinishing());
        main.selectPage(3);
        idle();
        click(main, R.id.layout_mine_orders);
        FragmentActivity orders = (FragmentActivity) follow();
        assertTrue(shownTexts(row(orders, "26.80万")).containsAll(Arrays.asList("宝马 3系 2019款 325Li M运动套装", "交易中")));
        // Releases the bus subscriptions that RxDisposableManager holds for each order list
        // fragment before the second buy.
        for (Fragment list : orders.getSupportFragmentManager().getFragments()) {
            RxDisposableManager.unsubscribe(list);
        }

        // a second buy from a screen opened before the first went through
        Activity again = offerScreen(car);
        ((CheckBox) again.findViewById(R.id.chk_agree)).setChecked(true);
        chooseDays(again, 1);
        click(again, R.id.btn_yes);
        button(DialogAction.POSITIVE);
        // The car is already sold, so the second buy is refused, the screen stays open and its
        // submit button is enabled again.
        assertEquals("抢购失败，该车辆已结束报价", toast());
        assertFalse(again.isFinishing());
        assertTrue(again.findViewById(R.id.btn_yes).isEnabled());
    }
}
