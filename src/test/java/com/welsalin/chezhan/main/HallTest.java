/*
 * Exercises the main screen's car list tab against the stub server. It covers the seed order,
 * narrowing by a region and a brand picked through picker screens, paging by ten with refresh and
 * retry, and a reload when another user logs in. The tab is reached through the TabsHarness
 * helpers. pick stands in for the picker screens by answering their result request directly, so
 * the fragment only sees the returned extra. The seed lists cars 4, 1 and 2 in that order, and
 * most assertions compare against it.
 */
package com.welsalin.chezhan.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.CarName;
import com.welsalin.chezhan.data.bean.Region;
import com.welsalin.chezhan.stubserver.StubServer;
import com.welsalin.chezhan.ui.activity.CarDetailsActivity;
import com.welsalin.chezhan.ui.activity.CarModelSelectActivity;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.RegionSelectActivity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HallTest extends TabsHarness {

    /** Taps the filter, checks the picker it opens and hands the fragment the picker's answer. */
    private static void pick(Activity main, int filter, Class<?> picker, String key, Parcelable choice) {
        // The click must come first, because the started-for-result intent is read from the shadow
        // queue; without it the next line finds nothing.
        click(main, filter);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        // Both pickers must be opened in select_mode 2, and the default of 0 makes a missing extra
        // fail.
        assertEquals(2, started.intent.getIntExtra("select_mode", 0));
        // Answering with the very intent that was started routes the result to whichever fragment
        // asked for it, with the choice under the picker's own key.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(key, choice));
        // Lets the reload that the filter change starts finish before the caller reads the list.
        idle();
    }

    @Test
    public void theHallListsOpenCarsNarrowsThemByCityAndBrandAndOpensACar() {
        MainActivity main = (MainActivity) login("dealer01", "pass123");
        click(main, R.id.rb_hall);
        Fragment hall = shown(main);
        assertEquals(Arrays.asList(4, 1, 2), carIds(hall));

        // City id 3101 leaves cars 4 and 1, and the label is a space followed by the city name,
        // with no province in front.
        pick(main, R.id.layout_city, RegionSelectActivity.class, "region_all", new Region(2, 31, "上海", 3101, "上海市"));
        assertEquals(" 上海市", text(main, R.id.tv_city));
        assertEquals(Arrays.asList(4, 1), carIds(hall));
        // Brand id 1 on top of the city filter leaves only car 1, so the two filters combine.
        pick(main, R.id.layout_model, CarModelSelectActivity.class, "carmodel_all", new CarName(1, 1, "大众", "", 0, "", ""));
        assertEquals("大众", text(main, R.id.tv_model));
        assertEquals(Arrays.asList(1), carIds(hall));

        clickRow(main, hall, 0);
        Activity details = follow();
        assertEquals(CarDetailsActivity.class, details.getClass());
        assertEquals(1, details.getIntent().getIntExtra("car_id", 0));
        assertEquals(1, details.getIntent().getIntExtra("offerenabled", 0));
    }

    @Test
    public void theListPagesByTenRefreshesFromPageOneAndRetriesAFailedLoad() {
        // Eight published cars plus the three seeded make eleven, one more than a page of ten.
        publishCars(8);
        // Starting with page_index 1 opens the hall tab directly, without logging in.
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("page_index", 1));
        Fragment hall = shown(main);
        assertEquals(10, carIds(hall).size());
        // Laying the list out shows its end, which asks for page two, holding the one remaining
        // car.
        layout(main);
        assertEquals(11, carIds(hall).size());
        // the empty page after the last keeps the rows shown
        layout(main);
        assertEquals(11, carIds(hall).size());
        // A published car's row: purchase date 2019-01-01 shows as the year, mileage 20000 as 2.00
        // ten-thousands of kilometres, and city id 3201 as its city name.
        assertTrue(shownTexts(hall.getView()).contains("2019年上牌 / 2.00万公里 / 南京市"));
        ((SwipeRefreshLayout.OnRefreshListener) hall).onRefresh();
        // A refresh drops the loaded pages and asks for page one again, so eleven rows fall back
        // to ten.
        assertEquals(10, carIds(hall).size());

        // The port is kept so the restarted server answers at the address the app was already
        // using.
        int port = server.port();
        server.stop();
        ((SwipeRefreshLayout.OnRefreshListener) hall).onRefresh();
        assertTrue(shownTexts(hall.getView()).contains("加载失败，点击重试"));
        // the server comes back with only its seed
        server = StubServer.start(port);
        // The retry view lives inside the failure row; the idle after the click lets its request
        // complete.
        hall.getView().findViewById(R.id.retry).performClick();
        idle();
        assertEquals(Arrays.asList(4, 1, 2), carIds(hall));
        assertFalse(shownTexts(hall.getView()).contains("加载失败，点击重试"));
    }

    @Test
    public void theAllEntriesClearTheFiltersAndACancelledPickerKeepsThem() {
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("page_index", 1));
        Fragment hall = shown(main);
        // City id 0 means every city of province 33, and the label then joins the province and
        // city names with a space.
        pick(main, R.id.layout_city, RegionSelectActivity.class, "region_all", new Region(2, 33, "浙江", 0, "所有市"));
        assertEquals("浙江 所有市", text(main, R.id.tv_city));
        pick(main, R.id.layout_model, CarModelSelectActivity.class, "carmodel_all", new CarName(1, 3, "本田", "", 0, "", ""));
        assertEquals(Arrays.asList(2), carIds(hall));

        // A cancelled picker returns no data, and the list must stay filtered as before.
        click(main, R.id.layout_model);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList(2), carIds(hall));

        // Brand id 0 clears the brand filter and restores the placeholder label; province id 0
        // below does the same for the region.
        pick(main, R.id.layout_model, CarModelSelectActivity.class, "carmodel_all", new CarName(1, 0, "所有品牌", "", 0, "", ""));
        assertEquals("品牌", text(main, R.id.tv_model));
        pick(main, R.id.layout_city, RegionSelectActivity.class, "region_all", new Region(1, 0, "所有省", 0, ""));
        assertEquals("城市", text(main, R.id.tv_city));
        assertEquals(Arrays.asList(4, 1, 2), carIds(hall));
    }

    @Test
    public void loggingInReloadsTheHallForTheNewUser() {
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("page_index", 1));
        Fragment hall = shown(main);
        // Position 1 is car 1 in the seed order 4, 1, 2.
        assertEquals(1, offerEnabled(hall, 1));
        // buyer03 has offered on car 1, so its offer button goes
        login("buyer03", "pass789");
        // The fragment instance kept from before the login now holds rows reloaded for buyer03.
        assertEquals(0, offerEnabled(hall, 1));
    }

    @SuppressWarnings("unchecked")
    private static int offerEnabled(Fragment hall, int position) {
        // Reads by adapter position, not car id, so callers must know the list order.
        return ((RecyclerArrayAdapter<Car>) list(hall.getView()).getAdapter()).getItem(position).offerenabled;
    }
}
