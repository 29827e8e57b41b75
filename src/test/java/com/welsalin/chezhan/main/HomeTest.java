/*
 * Checks the home tab of the main screen. It checks how many banners the carousel has and which
 * one starts a screen, and that each home icon opens its screen or tab. Logged out, three of the
 * icons open login instead.
 */
package com.welsalin.chezhan.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.LoginActivity;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.ToolsActivity;
import com.welsalin.chezhan.ui.activity.WebActivity;
import com.welsalin.chezhan.ui.fragment.EvaluationFragment;
import com.welsalin.chezhan.ui.fragment.HallFragment;
import com.welsalin.chezhan.ui.fragment.HomeFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class HomeTest extends TabsHarness {

    /** Taps the banner pictures the carousel holds around its current one. */
    private static void tapBanners(Activity main, ViewPager pager, int current) {
        // Jumping without animation and then laying out makes the pager build its pages beside the
        // current one; those are the children tapped.
        pager.setCurrentItem(current, false);
        layout(main);
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
    }

    @Test
    public void homeShowsTheBannersAndItsIconsOpenTheirScreens() {
        MainActivity main = (MainActivity) login("dealer01", "pass123");
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // the first two banners link nowhere, the third to a page
        tapBanners(main, pager, 0);
        // Around page 0 the pager holds banners 0 and 1, and neither starts anything.
        assertNull(next());
        tapBanners(main, pager, 2);
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://erp.example/h5/inspection", web.getStringExtra("url"));
        assertEquals("车况检测标准", web.getStringExtra("title"));
        // The empty queue shows that only the third banner started a screen, and only once.
        assertNull(next());

        click(main, R.id.iv_tools);
        assertEquals(ToolsActivity.class, follow().getClass());
        click(main, R.id.iv_other);
        assertEquals("其它服务", follow().getIntent().getStringExtra("title"));
        click(main, R.id.iv_hall);
        assertEquals(HallFragment.class, shown(main).getClass());
        // The icons live on the home tab, so the test returns there before tapping the next one.
        main.selectPage(0);
        click(main, R.id.iv_evaluation);
        assertEquals(EvaluationFragment.class, shown(main).getClass());
    }

    @Test
    public void loggedOutTheHallToolsAndEvaluationIconsOpenLoginButOtherServicesOpens() {
        MainActivity main = launch(MainActivity.class);
        for (int icon : new int[]{R.id.iv_hall, R.id.iv_tools, R.id.iv_evaluation}) {
            click(main, icon);
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
            // Each refused icon leaves the home tab shown instead of switching tabs.
            assertEquals(HomeFragment.class, shown(main).getClass());
        }
        click(main, R.id.iv_other);
        assertEquals(WebActivity.class.getName(), next().getComponent().getClassName());
    }
}
