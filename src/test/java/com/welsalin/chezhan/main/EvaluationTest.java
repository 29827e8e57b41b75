/*
 * Checks the evaluation tab of the main screen: the dealer's car list and its detail link, the
 * notice shown outside the evaluation hours, and paging. Hours are written straight into the
 * encrypted preferences the app reads. A published car is announced through an RxBus event, which
 * reloads the list.
 */
package com.welsalin.chezhan.main;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.welsalin.chezhan.CheZhanApp;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.di.module.AppModule;
import com.welsalin.chezhan.ui.activity.EvaluationCarDetailsActivity;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.option.CodeLabelChoice;
import com.michaelflisar.rxbus2.RxBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EvaluationTest extends TabsHarness {

    /** The evaluation hours, as the main screen stores them from the server. */
    private static void hours(String open, String close) {
        // The hours are written under the same preference keys the app reads, so the fab sees them
        // at once.
        new AppModule(CheZhanApp.getInstance()).provideEncryptedPreferences().edit()
                .putString("estimate_opentime", open).putString("estimate_closetime", close).apply();
    }

    @Test
    public void myCarsAreListedAndARowOpensItsDetails() {
        MainActivity main = (MainActivity) login("dealer01", "pass123");
        click(main, R.id.rb_evaluation);
        Fragment evaluation = shown(main);
        // The cars are listed in the order 6, 3, 2, and row 0 opens car 6.
        assertEquals(Arrays.asList(6, 3, 2), carIds(evaluation));
        clickRow(main, evaluation, 0);
        Activity details = follow();
        assertEquals(EvaluationCarDetailsActivity.class, details.getClass());
        assertEquals(6, details.getIntent().getIntExtra("car_id", 0));
    }

    @Test
    public void outsideTheHoursTheFabShowsThem() {
        MainActivity main = (MainActivity) login("dealer01", "pass123");
        click(main, R.id.rb_evaluation);
        // an hour that is not now
        String other = String.format("%02d:00", (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24);
        hours(other, other);
        click(main, R.id.fab);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(dialog.getWindow().getDecorView()).contains("评估车辆时间段为" + other + "-" + other + "。"));
    }

    @Test
    public void theListPagesByTenAndReloadsWhenACarIsPublished() {
        MainActivity main = (MainActivity) login("dealer02", "pass456");
        click(main, R.id.rb_evaluation);
        Fragment evaluation = shown(main);
        // dealer02 starts with five cars.
        assertEquals(5, carIds(evaluation).size());
        publishCars(8);
        // the publishing screens post this event
        RxBus.get().send(new CodeLabelChoice().setCode(1));
        idle();
        // After 8 more cars, 5 + 8 = 13 exist, but a reload shows only the first page of ten.
        assertEquals(10, carIds(evaluation).size());
        layout(main);
        // Laying out the screen reaches the end of the list and loads the next page, so all 13 are
        // shown.
        assertEquals(13, carIds(evaluation).size());
    }
}
