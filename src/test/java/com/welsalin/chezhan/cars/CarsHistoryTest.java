/*
 * Checks the list of evaluated cars opened from the hall's floating button: its order, the details
 * screen it opens in history mode, and the city and brand filters. carIds reads the car ids from
 * the list adapter in display order, so whole lists can be compared.
 */
package com.welsalin.chezhan.cars;

import android.app.Activity;
import android.view.View;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.ui.activity.CarDetailsActivity;
import com.welsalin.chezhan.ui.activity.CarsHistoryActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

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
        // The explicit Car type argument fixes the adapter's item type for rows.
        for (Car car : CarsHarness.<Car>rows(history).getAllData()) {
            ids.add(car.id);
        }
        return ids;
    }

    @Test
    public void theHallOpensTheEvaluatedCarsAndOneOpensInHistoryMode() {
        Activity history = history();
        // one page: the next comes back empty and adds nothing
        assertEquals(Arrays.asList(7, 5, 8, 6), carIds(history));
        // The first row, car 7, opens details in history mode, so the offer bar stays hidden.
        row(history, 0).performClick();
        Activity details = follow();
        assertEquals(CarDetailsActivity.class, details.getClass());
        assertEquals(7, details.getIntent().getIntExtra("car_id", 0));
        assertEquals(View.GONE, details.findViewById(R.id.layout_bottom_bar).getVisibility());
    }

    @Test
    public void brandAndCityNarrowTheListAndEveryAnswerReloadsIt() {
        Activity history = history();
        // Choosing a province and then a city narrows the list to that city's cars, and the label
        // shows the city after a leading space.
        pick(history, R.id.layout_city, "上海", "上海市");
        assertEquals(" 上海市", text(history, R.id.tv_city));
        assertEquals(Arrays.asList(7, 5, 8), carIds(history));
        pick(history, R.id.layout_model, "大众");
        assertEquals("大众", text(history, R.id.tv_model));
        assertEquals(Arrays.asList(8), carIds(history));
        // Opening the brand picker and choosing nothing keeps both the filter and the list.
        pick(history, R.id.layout_model);
        assertEquals(Arrays.asList(8), carIds(history));
        // The all-brands entry clears the brand filter, puts back the placeholder label and
        // restores the list filtered by city alone.
        pick(history, R.id.layout_model, "所有品牌");
        assertEquals("品牌", text(history, R.id.tv_model));
        assertEquals(Arrays.asList(7, 5, 8), carIds(history));
    }
}
