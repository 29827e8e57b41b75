/*
 * Checks that logging in lands on the home tab and that each tab button shows its own fragment.
 */
package com.welsalin.chezhan.main;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.fragment.EvaluationFragment;
import com.welsalin.chezhan.ui.fragment.HallFragment;
import com.welsalin.chezhan.ui.fragment.HomeFragment;
import com.welsalin.chezhan.ui.fragment.MineFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainTabsTest extends TabsHarness {

    @Test
    public void loginOpensTheHomeTabAndTheTabButtonsSwitchPages() {
        MainActivity main = (MainActivity) login("dealer01", "pass123");
        assertEquals(HomeFragment.class, shown(main).getClass());
        click(main, R.id.rb_hall);
        assertEquals(HallFragment.class, shown(main).getClass());
        click(main, R.id.rb_evaluation);
        assertEquals(EvaluationFragment.class, shown(main).getClass());
        click(main, R.id.rb_mine);
        assertEquals(MineFragment.class, shown(main).getClass());
        // selectPage(0) returns to home without a tab button.
        main.selectPage(0);
        assertEquals(HomeFragment.class, shown(main).getClass());
    }
}
