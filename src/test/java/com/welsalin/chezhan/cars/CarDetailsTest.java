/*
 * Checks the car details screen: how a car opened from the hall is shown with masked identifiers,
 * when the bottom offer bar appears, and the share and maintenance report actions. The details
 * helper builds the launch intent from car_id, user_offer_status, offerenabled and history_flag,
 * so each visibility case is set up without going through a list. Every test logs in as dealer01
 * first, and the expected values come from the cars the test server holds.
 */
package com.welsalin.chezhan.cars;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.CarDetailsActivity;
import com.welsalin.chezhan.ui.activity.OfferActivity;
import com.welsalin.chezhan.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarDetailsTest extends CarsHarness {

    /**
     * Each parameter becomes one of the four extras the details screen reads at launch.
     */
    private static Activity details(int carId, int offerStatus, int offerEnabled, int historyFlag) {
        return launch(CarDetailsActivity.class, new Intent(app(), CarDetailsActivity.class).putExtra("car_id", carId)
                .putExtra("user_offer_status", offerStatus).putExtra("offerenabled", offerEnabled).putExtra("history_flag", historyFlag));
    }

    @Test
    public void aHallRowShowsTheCarMaskedAndItsOfferButtonOpensTheOfferScreen() {
        Activity main = login("dealer01", "pass123");
        click(main, R.id.rb_hall);
        // The row at position 1 is car 1, as the car_id check on the offer screen below confirms.
        row(main, 1).performClick();
        Activity details = follow();
        // Identifiers are shown with their last characters masked: four for the VIN, two for the
        // plate and two for the engine number.
        assertEquals("LSVAG2180H210****", text(details, R.id.tv_vin));
        assertEquals("沪A123**", text(details, R.id.tv_license_no));
        assertEquals("CSS1234**", text(details, R.id.tv_engine_no));
        assertEquals("4.50", text(details, R.id.tv_mileage));
        assertEquals(2, ((android.widget.GridView) details.findViewById(R.id.gv_images)).getAdapter().getCount());
        // The based price row stays hidden for this car, while the fixed-price car 4 below shows
        // it.
        assertEquals(View.GONE, details.findViewById(R.id.layout_based_price).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_bottom_bar).getVisibility());
        assertEquals("报价", text(details, R.id.btn_offer));

        click(details, R.id.btn_offer);
        Activity offer = follow();
        assertEquals(OfferActivity.class, offer.getClass());
        assertEquals(1, offer.getIntent().getIntExtra("car_id", 0));
        // Opening the offer screen also finishes the details screen.
        assertTrue(details.isFinishing());
    }

    @Test
    public void theOfferBarShowsOnlyOnAnOpenCarOfAnotherUserNotYetOffered() {
        login("dealer01", "pass123");
        // a car from the history list, my own car, a car I offered on, a car closed to offers
        assertEquals(View.GONE, details(1, 0, 1, 1).findViewById(R.id.layout_bottom_bar).getVisibility());
        // Compared with the open case details(1, 0, 1, 0), each call changes one input: the
        // history flag, the car, the offer status set to 4, or offerenabled set to 0.
        assertEquals(View.GONE, details(2, 0, 1, 0).findViewById(R.id.layout_bottom_bar).getVisibility());
        assertEquals(View.GONE, details(1, 4, 1, 0).findViewById(R.id.layout_bottom_bar).getVisibility());
        assertEquals(View.GONE, details(1, 0, 0, 0).findViewById(R.id.layout_bottom_bar).getVisibility());
        // a fixed-price car shows its price and offers to buy
        Activity buyout = details(4, 0, 1, 0);
        assertEquals(View.VISIBLE, buyout.findViewById(R.id.layout_bottom_bar).getVisibility());
        assertEquals("26.80", text(buyout, R.id.tv_based_price));
        // The button label changes from the offer wording to the buy wording for this car.
        assertEquals("抢购", text(buyout, R.id.btn_offer));
    }

    @Test
    public void shareCopiesTheLinkAndTheMaintenanceReportOpensOrAsksToWait() {
        login("dealer01", "pass123");
        Activity details = details(1, 0, 1, 0);
        click(details, R.id.iv_share);
        // Item 2 of the share dialog copies the car's H5 link. Item 0 hands the link to a chooser,
        // and the real share intent is read from its EXTRA_INTENT.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/wx/h5_car_info?car_id=1"));
        assertEquals("已复制到剪贴板", toast());
        // WeChat goes through the share stand-in, which hands the car's page to the share sheet
        click(details, R.id.iv_share);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent shared = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/wx/h5_car_info?car_id=1"));

        click(details, R.id.tv_maintain);
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The report URL is built from the server base URL and the car's VIN, and the web screen's
        // title is the model name.
        assertEquals(server.baseUrl() + "/media/report-LSVAG2180H2100001.html", web.getStringExtra("url"));
        assertEquals("朗逸 2017款 1.6L 自动舒适版", web.getStringExtra("title"));

        // no records for this VIN yet
        Activity noReport = details(2, 0, 1, 0);
        click(noReport, R.id.tv_maintain);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(notice.getWindow().getDecorView()).contains("该车史报告需要等待几分钟，请稍后查看"));
        // For a car with no report yet, only the notice dialog appears and no screen is started.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        // a car without a VIN: the server refuses
        Activity bare = details(3, 0, 1, 0);
        click(bare, R.id.tv_maintain);
        assertEquals("维保链接获取失败，品牌数据维护中", toast());
        // nor pictures: the share takes the app's icon
        click(bare, R.id.iv_share);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        shared = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Car 3 still shares its own H5 link even though it has no pictures.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/wx/h5_car_info?car_id=3"));
    }
}
