/*
 * Tests the deposit wallet: the balances screen with its flows, top-ups through the payment apps,
 * withdrawals to an Alipay account, and their history. State lives in two places that the tests
 * compare. One is the test server, driven directly through call and markPaid to make changes
 * outside any screen. The other is the user cached in the default shared preferences, read by
 * cachedBalance. Screens pick up server changes on pull-to-refresh or when resumed, so resume is
 * called after each outside change before a screen is checked.
 */
package com.welsalin.chezhan.wallet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cuieney.sdk.rxpay.PayResult;
import com.google.gson.Gson;
import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Depositflow;
import com.welsalin.chezhan.ui.activity.DepositflowDetailActivity;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.OrderDetailActivity;
import com.welsalin.chezhan.ui.activity.RechargeActivity;
import com.welsalin.chezhan.ui.activity.WithDrawalHistoryActivity;
import com.welsalin.chezhan.ui.activity.WithDrawalsActivity;
import com.welsalin.chezhan.ui.activity.WithdrawalsOKActivity;
import com.welsalin.chezhan.util.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppHarness {

    /** Logs in and opens the balances screen from the Mine tab. */
    private static Activity balances(String name, String password) {
        // selectPage(3) switches to the Mine tab, and idle lets its page load before its balances
        // row is clicked.
        MainActivity main = (MainActivity) login(name, password);
        main.selectPage(3);
        idle();
        click(main, R.id.layout_mine_balances);
        return follow();
    }

    private static double cachedBalance() {
        // Builds a fresh UserManager over the same default preferences on each call, so it reads
        // what the screens last wrote.
        return new UserManager(PreferenceManager.getDefaultSharedPreferences(app()), new Gson()).getUser().deposit.available_amount;
    }

    /** Back on a screen from the one above it. */
    private static void resume(Activity activity) {
        // Runs onResume directly through the instrumentation, as happens when a screen above
        // finishes, then drains the main looper so the reload completes.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    /** What happens meanwhile elsewhere: a request to the server as dealer01, logged in here. */
    private void callAsDealer01(String path, String query) {
        // The token is the one login stored; user_id=1 is sent with it as dealer01's id, and the
        // caller's query is appended after both.
        String token = PreferenceManager.getDefaultSharedPreferences(app()).getString("access_token", "");
        call(path, "user_id=1&access_token=" + token + "&" + query);
    }

    @Test
    public void balancesShowTheDepositAndItsFlowsPageByPageAndPullToRefresh() {
        Activity balances = balances("dealer01", "pass123");
        assertEquals("50000.0\n元", text(balances, R.id.tv_balance));
        assertEquals(5, rows(balances).getCount());

        for (int k = 1; k <= 6; k++) {
            // Six top-ups of 100 are prepared on the server and each is marked paid by its trade
            // number, 1 to 6, with no screen involved.
            callAsDealer01("prepare_deposit_recharge_alipay", "amount=100");
            server.backend().markPaid(k);
        }
        pull(balances);
        // After the pull the balance is 50000 + 6 × 100 = 50600, the cached user matches it, and
        // the list grows from 5 to 11 flows with a top-up in the first row.
        assertEquals("50600.0\n元", text(balances, R.id.tv_balance));
        assertEquals(50600, cachedBalance(), 0);
        assertEquals(11, rows(balances).getCount());
        assertEquals("充值", ((Depositflow) rows(balances).getItem(0)).flow_typetxt);
    }

    @Test
    public void aFlowShowsItsDetailsAndItsOrder() {
        Activity balances = balances("dealer01", "pass123");
        // Cancelling order 3 on the server adds a releasing flow. Resuming loads that flow as the
        // first row and pushes the 2500 freeze to the second.
        callAsDealer01("estimate_car_order_apply_cancel", "order_id=3&cancel_reason=test");
        resume(balances);

        list(layout(balances)).getChildAt(1).performClick();
        Activity detail = follow();
        assertEquals(DepositflowDetailActivity.class, detail.getClass());
        assertEquals("评估冻结保证金", text(detail, R.id.tv_flow_type));
        assertEquals("-2500", text(detail, R.id.tv_amount));
        assertEquals(detail.getColor(R.color.md_red_500), ((TextView) detail.findViewById(R.id.tv_amount)).getCurrentTextColor());
        assertEquals(((Depositflow) rows(balances).getItem(1)).created_at, text(detail, R.id.tv_date));
        assertEquals("余额", text(detail, R.id.tv_type));
        assertEquals("DF20250531000005", text(detail, R.id.tv_no));
        // The freeze is shown as a red negative amount, with its link to an order hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_view).getVisibility());

        list(layout(balances)).getChildAt(0).performClick();
        detail = follow();
        assertEquals("取消订单解冻保证金", text(detail, R.id.tv_flow_type));
        assertEquals(detail.getColor(R.color.btn_green_n), ((TextView) detail.findViewById(R.id.tv_amount)).getCurrentTextColor());
        // The release is green, and its link opens the order details for order 3.
        click(detail, R.id.tv_view);
        Intent order = shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(3, order.getIntExtra("order_id", 0));
    }

    @Test
    public void anUnpaidRechargeCreditsNothingAndTheAmountIsChecked() {
        Activity balances = balances("dealer01", "pass123");
        click(balances, R.id.tv_recharge);
        Activity recharge = follow();
        assertEquals("50000.00元", text(recharge, R.id.tv_balance));
        click(recharge, R.id.btn_recharge);
        assertEquals("请输入充值金额", toast());
        // Zero gets past the empty check but draws a failure message of its own.
        type(recharge, R.id.et_amount, "0");
        click(recharge, R.id.btn_recharge);
        assertEquals("充值失败，请输入充值金额", toast());
        type(recharge, R.id.et_amount, "100");
        click(recharge, R.id.btn_recharge);
        click(recharge, R.id.ct_alipay);
        // The first attempt uses whichever method is preselected, the second uses Alipay; with
        // PayResult left unpaid, neither credits anything.
        click(recharge, R.id.btn_recharge);

        assertFalse(recharge.isFinishing());
        // The screen stays open with RESULT_CANCELED, and neither the cached deposit nor the
        // server's balance and flows change.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recharge).getResultCode());
        assertEquals(50000, cachedBalance(), 0);
        resume(balances);
        assertEquals("50000.0\n元", text(balances, R.id.tv_balance));
        assertEquals(5, rows(balances).getCount());
    }

    @Test
    public void aPaidRechargeIsCreditedAndReturnsOk() throws InterruptedException {
        Activity balances = balances("dealer01", "pass123");
        click(balances, R.id.tv_recharge);
        Activity recharge = follow();
        type(recharge, R.id.et_amount, "100");
        PayResult.setPaid(true);
        click(recharge, R.id.btn_recharge);
        // With PayResult paid, the screen credits the cached deposit itself, 50000 + 100 = 50100,
        // before the server hears of the trade.
        assertTrue(recharge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        assertEquals("充值成功", toast());
        assertEquals(50100, cachedBalance(), 0);
        // the payment's notice reaches the server
        server.backend().markPaid(1);
        resume(balances);
        assertEquals("50100.0\n元", text(balances, R.id.tv_balance));
        // Once trade 1 is marked paid, the server shows the same balance and one more flow, 6 in
        // all.
        assertEquals(6, rows(balances).getCount());

        // Alipay, opened with the amount still needed, as the publish screen does
        recharge = launch(RechargeActivity.class, new Intent(app(), RechargeActivity.class).putExtra("amount", 2500.0));
        // An amount passed in the intent is prefilled with two decimals.
        assertEquals("2500.00", text(recharge, R.id.et_amount));
        click(recharge, R.id.ct_alipay);
        recharge.findViewById(R.id.btn_recharge).performClick();
        assertTrue(recharge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        // the screen credits the cached deposit once its pay thread has posted back
        for (int k = 0; k < 100 && cachedBalance() < 52600; k++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(52600, cachedBalance(), 0);
    }

    @Test
    public void aWithdrawalWithABoundAlipayAccountIsApplied() {
        Activity balances = balances("dealer01", "pass123");
        click(balances, R.id.tv_withdraw);
        Activity withdraw = follow();
        assertEquals("dealer01@example.com", text(withdraw, R.id.tv_alipay_id));
        assertEquals("提现手续费0.60%", text(withdraw, R.id.tv_handfee_rate));
        type(withdraw, R.id.edt_money_count, "1000");
        // The fee is 0.60% of 1000, so 1000 − 6 = 994.00 arrives.
        assertEquals("到账金额：994.00元", text(withdraw, R.id.tv_last_amount));
        click(withdraw, R.id.btn_yes);
        button(DialogAction.POSITIVE);

        assertTrue(withdraw.isFinishing());
        Activity ok = follow();
        assertEquals(WithdrawalsOKActivity.class, ok.getClass());
        assertTrue(text(ok, R.id.tv_call).contains("0000-55550100"));
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The call button needs CALL_PHONE granted, then dials the shown number with ACTION_CALL.
        click(ok, R.id.tv_call);
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0000-55550100", call.getDataString());

        resume(balances);
        // After resuming, the balance is 50000 − 1000 = 49000 and the first flow is the −1000
        // withdrawal.
        assertEquals("49000.0\n元", text(balances, R.id.tv_balance));
        assertEquals("-1000", ((Depositflow) rows(balances).getItem(0)).calculate_amount);
    }

    @Test
    public void withdrawChecksTheAmount() {
        login("dealer01", "pass123");
        Activity withdraw = launch(WithDrawalsActivity.class);
        click(withdraw, R.id.btn_yes);
        assertEquals("请输入提现金额", toast());
        // A lone dot counts as no amount at all.
        type(withdraw, R.id.edt_money_count, ".");
        click(withdraw, R.id.btn_yes);
        assertEquals("请输入提现金额", toast());
        type(withdraw, R.id.edt_money_count, "50000.01");
        click(withdraw, R.id.btn_yes);
        assertEquals("提现金额超出余额。", toast());
        type(withdraw, R.id.edt_money_count, "50000");
        click(withdraw, R.id.btn_yes);
        // 50000.01 is more than the 50000 balance, while 50000 itself is refused by the
        // per-withdrawal cap instead.
        assertEquals("本次最多提取五万元", toast());
        type(withdraw, R.id.edt_money_count, "0");
        click(withdraw, R.id.btn_yes);
        // Zero passes every check on the screen and is refused only after the dialog is confirmed,
        // with nothing opened.
        button(DialogAction.POSITIVE);
        assertEquals("提现失败，请输入提现金额", toast());
        assertFalse(withdraw.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void withoutAnAlipayAccountOnlyAPaidProbeBindsTheAccountThatPaid() throws InterruptedException {
        Activity balances = balances("dealer02", "pass456");
        click(balances, R.id.tv_withdraw);
        Activity withdraw = follow();
        assertEquals("", text(withdraw, R.id.tv_alipay_id));
        type(withdraw, R.id.edt_money_count, "100");
        click(withdraw, R.id.btn_yes);
        // Without a bound account, the confirming dialog's text names 0.01, the amount of the
        // probe payment.
        assertTrue(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains("0.01"));
        button(DialogAction.POSITIVE);

        // An unpaid probe binds nothing: the account stays empty and the screen stays open.
        assertEquals("提现失败，无法获取用户的支付宝账户", toast());
        assertEquals("", text(withdraw, R.id.tv_alipay_id));
        assertFalse(withdraw.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());

        PayResult.setPaid(true);
        click(withdraw, R.id.btn_yes);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // the payment's notice reaches the server before the screen asks for the account
        server.backend().markPaid(2, "2088102000000002", "dealer02@example.com");
        // Polls as in the top-up test, for up to about a second, until the screen has fetched and
        // shown the bound account.
        for (int k = 0; k < 100 && text(withdraw, R.id.tv_alipay_id).isEmpty(); k++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("dealer02@example.com", text(withdraw, R.id.tv_alipay_id));
        // With the account bound, the same withdrawal goes through to the success screen.
        click(withdraw, R.id.btn_yes);
        button(DialogAction.POSITIVE);
        assertEquals(WithdrawalsOKActivity.class, follow().getClass());
    }

    @Test
    public void theWithdrawalHistoryShowsEachWithdrawalOnce() {
        Activity balances = balances("dealer01", "pass123");
        click(balances, R.id.tv_withdraw);
        Activity withdraw = follow();
        ((Toolbar) withdraw.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_list, 0);
        Activity history = follow();
        assertEquals(WithDrawalHistoryActivity.class, history.getClass());
        // Exactly one row, and loading it raises no toast.
        assertEquals(1, rows(history).getCount());
        assertNull(toast());
    }
}
