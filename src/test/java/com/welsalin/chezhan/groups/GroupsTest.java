/*
 * Exercises group membership screens: the mine tab's groups row with its offered cars, quitting a
 * group, and the group picker that returns ids and names. Lists are laid out before their rows are
 * read or clicked, and rows are counted through their adapter. The quit test keeps an old list
 * open across a relaunch to show that a stale row stays put when the server refuses.
 */
package com.welsalin.chezhan.groups;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.GroupSelectActivity;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.MyGroupsActivity;
import com.welsalin.chezhan.ui.activity.MyOfferCarDetailsActivity;
import com.welsalin.chezhan.ui.activity.UserGroupsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupsTest extends GroupsHarness {

    @Test
    public void mineGroupsRowListsTheOfferedCarsAndOpensOne() {
        MainActivity main = (MainActivity) login("dealer01", "pass123");
        // Page 3 must be selected and idled first, because the groups row sits on that page.
        main.selectPage(3);
        idle();
        click(main, R.id.layout_mine_groups);
        Activity groups = follow();
        assertEquals(UserGroupsActivity.class, groups.getClass());
        // The list is laid out before counting or clicking, so its child rows exist.
        RecyclerView rows = list(layout(groups));
        assertEquals(2, count(rows));
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(groups).getNextStartedActivity();
        assertEquals(MyOfferCarDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The first row opens the offered-car details for car 7.
        assertEquals(7, next.getIntExtra("car_id", 0));
    }

    @Test
    public void quittingAGroupAsksFirstThenDropsTheRowAndTheMembership() {
        login("dealer01", "pass123");
        Activity before = launch(MyGroupsActivity.class);
        RecyclerView old = list(layout(before));
        assertEquals(2, count(old));
        assertEquals(Arrays.asList("上海二手车联盟", "退出", "上海二手车交易市场", "2025-02-15 14:30:00"), shownTexts(old.getChildAt(0)));
        old.getChildAt(0).findViewById(R.id.tv_quit).performClick();
        // The negative answer leaves both rows in place.
        button(DialogAction.NEGATIVE);
        assertEquals(2, count(old));

        // A fresh screen is launched for the real quit, while the old list is kept for the
        // stale-row check at the end.
        RecyclerView rows = list(layout(launch(MyGroupsActivity.class)));
        rows.getChildAt(0).findViewById(R.id.tv_quit).performClick();
        button(DialogAction.POSITIVE);
        assertEquals(1, count(rows));
        // After quitting the first group, its neighbour moves up to row 0.
        assertEquals("杭州车商圈", text(rows, 0));
        // A further relaunch confirms the server dropped the membership and not just the row.
        rows = list(layout(launch(MyGroupsActivity.class)));
        assertEquals(1, count(rows));

        // 服务器上已不在该圈子: 旧列表上再退出失败, 行不动
        old.getChildAt(0).findViewById(R.id.tv_quit).performClick();
        button(DialogAction.POSITIVE);
        assertEquals("退出失败，您不在该圈子中", toast());
        // The failed quit leaves the stale list at two rows.
        assertEquals(2, count(old));
    }

    @Test
    public void choosingGroupsKeepsThePreselectionAndReturnsIdsAndNames() {
        login("dealer01", "pass123");
        Activity select = launch(GroupSelectActivity.class,
                new Intent(app(), GroupSelectActivity.class).putExtra("group_ids", "3"));
        RecyclerView rows = list(layout(select));
        assertEquals(3, count(rows));
        assertTrue(((CheckBox) rows.getChildAt(2).findViewById(R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.checkbox)).isChecked());

        // Clicking row 0 checks it, and clicking row 1's checkbox twice leaves it unchecked. The
        // result is therefore ids 1 and 3, returned in list order as "1,3", with names joined by
        // "/".
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).findViewById(R.id.checkbox).performClick();
        rows.getChildAt(1).findViewById(R.id.checkbox).performClick();
        click(select, R.id.tv_ok);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals("1,3", result.getStringExtra("group_ids"));
        assertEquals("杭州车商圈/华中车商会", result.getStringExtra("group_names"));
    }

    @Test
    public void okWithoutAChoiceWarnsAndCancelAsksThenReturnsNothing() {
        login("dealer01", "pass123");
        // Without the "group_ids" extra nothing is preselected, so OK has no choice to return.
        Activity select = launch(GroupSelectActivity.class);
        layout(select);
        click(select, R.id.tv_ok);
        assertEquals("请先选择圈子", toast());
        assertFalse(select.isFinishing());

        click(select, R.id.tv_cancel);
        // Cancel and back both ask before leaving. Only the positive answer finishes, with
        // RESULT_CANCELED and no result intent.
        assertEquals("确定放弃当前操作", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        button(DialogAction.NEGATIVE);
        assertFalse(select.isFinishing());
        select.onBackPressed();
        button(DialogAction.POSITIVE);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
        assertNull(shadowOf(select).getResultIntent());
    }

    /**
     * The owning activity is laid out first so the row exists, then the row's first shown text is
     * returned.
     */
    private static String text(RecyclerView rows, int row) {
        layout((Activity) rows.getContext());
        return shownTexts(rows.getChildAt(row)).get(0);
    }
}
