/*
 * Starts the app twice in one test: the first start lands on the intro, whose enter view leads to
 * login, and the second, which keeps the state the first left behind, settles on the main screen.
 */
package com.welsalin.chezhan;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.welsalin.chezhan.ui.activity.IntroActivity;
import com.welsalin.chezhan.ui.activity.LoginActivity;
import com.welsalin.chezhan.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppHarness {

    @Test
    public void firstRunShowsTheIntroThenLoginAndLaterRunsOpenTheMainScreen() {
        Activity intro = AppLauncher.start();
        assertEquals(IntroActivity.class, intro.getClass());
        ((ViewPager) intro.findViewById(R.id.vp_guide)).setCurrentItem(2);
        idle();
        intro.findViewById(R.id.iv_enter).performClick();
        assertEquals(LoginActivity.class, follow().getClass());

        assertEquals(MainActivity.class, AppLauncher.start().getClass());
    }
}
