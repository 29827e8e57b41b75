/*
 * Checks the account tab after dealer01 logs in: the account fields, the screen each row opens
 * with its extras, and the personal info screen. It also checks that a load failure is toasted and
 * leaves the fields empty.
 */
package com.welsalin.chezhan.main;

import android.app.Activity;
import android.content.Intent;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.MyBalancesActivity;
import com.welsalin.chezhan.ui.activity.MyOffersActivity;
import com.welsalin.chezhan.ui.activity.OrdersActivity;
import com.welsalin.chezhan.ui.activity.PersonalInfoActivity;
import com.welsalin.chezhan.ui.activity.SettingActivity;
import com.welsalin.chezhan.ui.activity.UserGroupsActivity;
import com.welsalin.chezhan.ui.activity.UserRatingDetailActivity;
import com.welsalin.chezhan.ui.activity.WebActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineTest extends TabsHarness {

    @Test
    public void mineShowsTheAccountAndEachRowOpensItsScreen() {
        MainActivity main = (MainActivity) login("dealer01", "pass123");
        click(main, R.id.rb_mine);
        assertEquals("杭州鑫源车行", text(main, R.id.tv_name));
        assertEquals("13800000001", text(main, R.id.tv_mobile));
        assertEquals("shop", text(main, R.id.tv_user_type));
        // The balance is shown with one decimal place and a currency suffix.
        assertEquals("50000.0元", text(main, R.id.tv_balances));

        // rows and screens are parallel arrays: the i-th row must open the i-th screen, and help
        // and about both open WebActivity.
        int[] rows = {R.id.layout_mine_orders, R.id.layout_mine_groups, R.id.layout_mine_balances, R.id.layout_mine_offers,
                R.id.layout_mine_ratings, R.id.layout_mine_helps, R.id.layout_mine_about, R.id.layout_mine_settings};
        List<Class<?>> screens = Arrays.asList(OrdersActivity.class, UserGroupsActivity.class, MyBalancesActivity.class,
                MyOffersActivity.class, UserRatingDetailActivity.class, WebActivity.class, WebActivity.class, SettingActivity.class);
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            // next() removes the intent from the queue, so each pass reads only the start its own
            // click made.
            Intent opened = next();
            assertEquals(screens.get(i).getName(), opened.getComponent().getClassName());
            if (rows[i] == R.id.layout_mine_groups || rows[i] == R.id.layout_mine_ratings) {
                // Only the groups and ratings screens are checked for dealer01's user id, 1.
                assertEquals(1, opened.getIntExtra("user_id", 0));
            }
        }

        click(main, R.id.layout_mine_accounts);
        Activity info = follow();
        assertEquals(PersonalInfoActivity.class, info.getClass());
        // Labels and values are listed in the order the screen shows them.
        assertEquals(Arrays.asList("账户信息", "名称", "杭州鑫源车行", "账号", "dealer01", "手机号", "13800000001", "用户类型", "shop",
                "联系人", "张伟", "主营品牌", "大众", "可用余额", "50000.0元"), shownTexts(info.getWindow().getDecorView()));
    }

    @Test
    public void aFailedLoadIsToasted() {
        MainActivity main = (MainActivity) login("dealer01", "pass123");
        // Stopping the server after login but before the tab opens makes the account load fail.
        server.stop();
        click(main, R.id.rb_mine);
        // The toast carries the connection error, which names the local server address; the
        // message is the assertion's failure text.
        assertTrue(toast(), toast().contains("127.0.0.1"));
        assertEquals("", text(main, R.id.tv_name));
    }
}
