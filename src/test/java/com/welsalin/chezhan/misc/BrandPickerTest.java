/*
 * Checks the brand picker screen. Row 0 is a hot-brand grid, the following rows list brands in
 * letter order, and taps only toast the brand. Touching the index bar shows the touched letter.
 * When the server is down the picker shows the load error, and ChooseCarTypeActivity opens with no
 * toolbar.
 */
package com.welsalin.chezhan.misc;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.CarModelSelectCPActivity;
import com.welsalin.chezhan.ui.activity.ChooseCarTypeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BrandPickerTest extends AppHarness {

    @Test
    public void theBrandPickerListsBrandsByLetterUnderTheHotBrands() {
        Activity picker = launch(CarModelSelectCPActivity.class);
        RecyclerView list = list(layout(picker));
        // Row 0 holds the hot-brand grid, and its texts repeat each of the three brands twice.
        List<String> hot = shownTexts(((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).findViewById(R.id.rvCity));
        assertEquals(Arrays.asList("奔驰", "宝马", "大众", "奔驰", "宝马", "大众"), hot);
        for (int i = 0; i < 5; i++) {
            // Rows 1 to 5 each begin with their brand, in letter order.
            assertEquals(Arrays.asList("奥迪", "宝马", "本田", "大众", "丰田").get(i), shownTexts(list.findViewHolderForAdapterPosition(i + 1).itemView).get(0));
        }

        // taps only tell the brand
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("cityName:大众", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvCity);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("cityName:宝马", ShadowToast.getTextOfLatestToast());
        // Neither tap closes the picker.
        assertFalse(picker.isFinishing());

        // the index bar holds the letters the brands have; touching one shows it
        View bar = picker.findViewById(R.id.indexBar);
        long now = SystemClock.uptimeMillis();
        // 3.5/5 of the bar's height is the middle of its fourth fifth, where the test expects the
        // letter D.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, bar.getHeight() * 3.5f / 5, 0));
        assertEquals("D", text(picker, R.id.tvSideBarHint));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tvSideBarHint).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndChooseCarTypeOpensBlank() {
        // The server is stopped before launch so the brand load fails straight away.
        server.stop();
        Activity picker = launch(CarModelSelectCPActivity.class);
        assertTrue(toast().contains("127.0.0.1"));
        assertTrue(shownTexts(picker.getWindow().getDecorView()).contains("加载失败"));

        Activity blank = launch(ChooseCarTypeActivity.class);
        // ChooseCarTypeActivity has no toolbar view, yet it stays open.
        assertNull(blank.findViewById(R.id.toolbar));
        assertFalse(blank.isFinishing());
    }
}
