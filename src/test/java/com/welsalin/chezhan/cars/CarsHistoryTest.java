package com.welsalin.chezhan.cars;

import android.app.Activity;
import android.view.View;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.ui.activity.CarDetailsActivity;
import com.welsalin.chezhan.ui.activity.CarsHistoryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CarsHistoryTest extends CarsHarness {

    private static Activity history() {
        Activity main = login("dealer01", "pass123");
        click(main, R.id.rb_hall);
        click(main, R.id.fab);
        Activity history = follow();
        assertEquals(CarsHistoryActivity.class, history.getClass());
        return history;
    }

    private static List<Integer> carIds(Activity history) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < CarsHarness.<Car>rows(history).getCount(); i++) {
            ids.add(CarsHarness.<Car>rows(history).h(i).id);
        }
        return ids;
    }

    /** Opens the filter's picker, taps the entries named in turn (none: goes back) and hands its answer over. */
    private static void pick(Activity history, int filter, String... names) {
        click(history, filter);
        ShadowActivity.IntentForResult started = shadowOf(history).getNextStartedActivityForResult();
        Activity picker = follow();
        for (String name : names) {
            for (int i = 0; ; i++) {
                if (shownTexts(row(picker, i)).contains(name)) {
                    row(picker, i).performClick();
                    idle();
                    break;
                }
            }
        }
        if (names.length == 0) {
            picker.onBackPressed();
        }
        shadowOf(history).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void theHallOpensTheEvaluatedCarsAndOneOpensInHistoryMode() {
        Activity history = history();
        // one page: the next comes back empty and adds nothing
        assertEquals(Arrays.asList(7, 5, 8, 6), carIds(history));
        row(history, 0).performClick();
        Activity details = follow();
        assertEquals(CarDetailsActivity.class, details.getClass());
        assertEquals(7, details.getIntent().getIntExtra("car_id", 0));
        assertEquals(View.GONE, details.findViewById(R.id.layout_bottom_bar).getVisibility());
    }

    @Test
    public void brandAndCityNarrowTheListAndEveryAnswerReloadsIt() {
        Activity history = history();
        pick(history, R.id.layout_city, "上海", "上海市");
        assertEquals(" 上海市", text(history, R.id.tv_city));
        assertEquals(Arrays.asList(7, 5, 8), carIds(history));
        pick(history, R.id.layout_model, "大众");
        assertEquals("大众", text(history, R.id.tv_model));
        assertEquals(Arrays.asList(8), carIds(history));
        pick(history, R.id.layout_model);
        assertEquals(Arrays.asList(8), carIds(history));
        pick(history, R.id.layout_model, "所有品牌");
        assertEquals("品牌", text(history, R.id.tv_model));
        assertEquals(Arrays.asList(7, 5, 8), carIds(history));
    }
}
