/*
 * Checks that the maintenance report of a car dealer02 has offered on is not opened while it is
 * still being made. The offer's details screen shows a waiting dialog instead and starts no other
 * activity. The car is reached through the Mine tab, which is page 3, and then the offers list.
 */
package com.welsalin.chezhan.tools;

import android.app.Activity;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.MyOfferCarDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MaintenanceReportTest extends ToolsHarness {

    @Test
    public void theReportOfACarIOfferedOnAsksToWaitWhileItIsMade() {
        MainActivity main = (MainActivity) login("dealer02", "pass456");
        main.selectPage(3);
        idle();
        click(main, R.id.layout_mine_offers);
        Activity offers = follow();
        tap(offers, "本田 雅阁 2018款 260TURBO 豪华版");
        Activity car = follow();
        assertEquals(MyOfferCarDetailsActivity.class, car.getClass());
        click(car, R.id.tv_maintain);
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该车史报告需要等待几分钟，请稍后查看"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
