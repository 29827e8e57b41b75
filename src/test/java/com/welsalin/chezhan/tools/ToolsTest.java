/*
 * Checks that each of the four icons on the tools screen, reached from the Home tab after logging
 * in, opens its own tool screen.
 */
package com.welsalin.chezhan.tools;

import android.app.Activity;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.ToolCarModelActivity;
import com.welsalin.chezhan.ui.activity.ToolCarPriceActivity;
import com.welsalin.chezhan.ui.activity.ToolMaintainActivity;
import com.welsalin.chezhan.ui.activity.ToolViolationCarListActivity;
import com.welsalin.chezhan.ui.activity.ToolsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ToolsTest extends ToolsHarness {

    @Test
    public void theToolsIconOnHomeOpensTheFourTools() {
        Activity main = login("dealer01", "pass123");
        click(main, R.id.iv_tools);
        Activity tools = follow();
        assertEquals(ToolsActivity.class, tools.getClass());
        Class<?>[] screens = {ToolViolationCarListActivity.class, ToolMaintainActivity.class, ToolCarModelActivity.class,
                ToolCarPriceActivity.class};
        int[] icons = {R.id.iv_tool1, R.id.iv_tool2, R.id.iv_tool3, R.id.iv_tool4};
        // The icon and screen arrays are matched by index. Every click goes to the same tools
        // screen, so each tool is opened from there in turn.
        for (int i = 0; i < icons.length; i++) {
            click(tools, icons[i]);
            assertEquals(screens[i], follow().getClass());
        }
    }
}
