/*
 * Checks the list of cars a user has offered on and the per-car offer table it opens. myOffers
 * logs in, opens the Mine tab and its offers row, and returns the list activity. dealer01's first
 * car opens its table. dealer02 has a car still open to offers, which refuses to show the other
 * buyers' prices.
 */
package com.welsalin.chezhan.cars;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.ui.activity.MyOfferDetailsActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyOffersTest extends CarsHarness {

    private static Activity myOffers(String name, String password) {
        Activity main = login(name, password);
        click(main, R.id.rb_mine);
        click(main, R.id.layout_mine_offers);
        return follow();
    }

    @Test
    public void myOffersListTheCarsAndOneOpensItsOfferTableUnderAHeaderRow() {
        Activity offers = myOffers("dealer01", "pass123");
        assertEquals(Arrays.asList("本田 思域 2017款 220TURBO 自动豪华版", "8.50万元", "2天"),
                texts(row(offers, 0), R.id.tv_carname, R.id.tv_offer_price, R.id.tv_pickupday));
        // the second page came back empty and left the first as it was
        assertEquals(2, CarsHarness.<Car>rows(offers).getCount());

        // The row's price control, not the row itself, opens the offer table for that car.
        row(offers, 0).findViewById(R.id.tv_myprice).performClick();
        Activity detail = follow();
        assertEquals(MyOfferDetailsActivity.class, detail.getClass());
        assertEquals("共1人报价，您的报价排名第1，您已中标", text(detail, R.id.tv_status_label));
        // Row 0 of the table is a header with the column titles, and its status column uses the
        // primary text colour.
        assertEquals(Arrays.asList("示例指数", "报价金额（元）", "报价时间", "是否中标"), shownTexts(row(detail, 0)));
        assertEquals(ContextCompat.getColor(detail, R.color.primary_text),
                ((TextView) row(detail, 0).findViewById(R.id.tv_status)).getCurrentTextColor());
        assertEquals(Arrays.asList("示例指数", "参考价"), texts(row(detail, 1), R.id.tv_exp, R.id.tv_status));
        // Row 1 holds the reference price and row 2 the user's own offer: the list's 8.50 in units
        // of ten thousand yuan appears here as 8.50 × 10000 = 85000.
        assertEquals(Arrays.asList("我的报价", "85000", "是"), texts(row(detail, 2), R.id.tv_exp, R.id.tv_price, R.id.tv_status));
    }

    @Test
    public void whileTheCarIsStillOfferedOnTheOtherOffersStayHidden() {
        Activity offers = myOffers("dealer02", "pass456");
        // The test does not fix the order of dealer02's two cars, so it picks whichever position
        // holds car 2.
        int open = CarsHarness.<Car>rows(offers).getItem(0).id == 2 ? 0 : 1;
        row(offers, open).findViewById(R.id.tv_myprice).performClick();
        idle();
        assertEquals("报价中，暂不能查看其他买家出价情况", toast());
        // The toast is the only result, and no table screen is started.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
