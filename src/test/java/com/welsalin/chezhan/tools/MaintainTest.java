/*
 * Exercises the maintenance-record tool from VIN to paid report. A query either opens an order
 * screen, or, when the server wants a plate, an engine number or both, shows a dialog whose answer
 * resends the query. The order is paid from the balance or through the payment apps, after which
 * the history lists it as paid and opens its report in a web screen. The query helper returns null
 * whenever no screen opened, which is how the dialog cases are recognised.
 */
package com.welsalin.chezhan.tools;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cuieney.sdk.rxpay.PayResult;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.VininforOrder;
import com.welsalin.chezhan.ui.activity.ToolMaintainHistoryActivity;
import com.welsalin.chezhan.ui.activity.ToolMaintainMoneyActivity;
import com.welsalin.chezhan.ui.activity.ToolMaintainResultActivity;
import com.welsalin.chezhan.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MaintainTest extends ToolsHarness {

    private static Activity query(Activity maintain, String vin) {
        type(maintain, R.id.et_vin, vin);
        click(maintain, R.id.btn_submit);
        return follow();
    }

    /** Types into the input dialog shown last and confirms. */
    private static void answer(String input) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText(input);
        button(DialogAction.POSITIVE);
    }

    /**
     * Reads the order behind a history row straight from the list adapter, so its status can be
     * checked as a number rather than as shown text.
     */
    private static VininforOrder order(Activity history, int position) {
        return (VininforOrder) rows(history).getItem(position);
    }

    @Test
    public void aVinGivesAnOrderThatTheBalancePaysAndItsReportOpensFromTheHistory() {
        Activity maintain = openTool(R.id.iv_tool2);
        Activity order = query(maintain, "LSVAG2180H2100001");
        assertEquals(ToolMaintainResultActivity.class, order.getClass());
        assertEquals("LSVAG2180H2100001", text(order, R.id.tv_vin));
        assertEquals("大众 朗逸", text(order, R.id.tv_brand));
        assertEquals("30元", text(order, R.id.tv_amount));
        assertEquals("待付款", text(order, R.id.tv_status));
        click(order, R.id.btn_pay);

        Activity money = follow();
        assertEquals(ToolMaintainMoneyActivity.class, money.getClass());
        assertEquals("30 元", text(money, R.id.tv_deposit));
        assertEquals("(当前余额：50000.0元)", text(money, R.id.tv_mybalance));
        click(money, R.id.btn_pay);
        // Paying from the balance closes the money screen and opens the history, where the first
        // row now carries status 4.
        assertTrue(money.isFinishing());

        Activity history = follow();
        assertEquals(ToolMaintainHistoryActivity.class, history.getClass());
        assertEquals(3, rows(history).getCount());
        assertEquals(4, order(history, 0).order_status);
        row(history, "LSVAG2180H2100001").findViewById(R.id.btn_status).performClick();
        // The report link leaves the app's own screens for WebActivity, with a URL built on the
        // test server's base address.
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/media/report-LSVAG2180H2100001.html", web.getStringExtra("url"));
    }

    @Test
    public void theServerAsksForThePlateOrTheEngineNumberAndTheQueryIsRetriedWithIt() {
        Activity maintain = openTool(R.id.iv_tool2);
        // The first query for this VIN opens nothing and only shows the input dialog; the typed
        // plate goes out with a retried query that then opens the order.
        assertNull(query(maintain, "LHGCV1658J8000002"));
        answer("浙A66666");
        assertEquals("LHGCV1658J8000002", text(follow(), R.id.tv_vin));

        assertNull(query(maintain, "LFV2A21K8E4000001"));
        answer("EA888001");
        assertEquals("LFV2A21K8E4000001", text(follow(), R.id.tv_vin));

        // Asking again for the same VIN brings the dialog back, so an earlier answer is not
        // reused; this time the plate does not match the VIN and the server refuses it.
        assertNull(query(maintain, "LHGCV1658J8000002"));
        answer("浙A00000");
        assertEquals("查询失败，车牌号或发动机号与VIN码不符", toast());
        assertNull(query(maintain, "LSVAG2180H2109999"));
        assertEquals("查询失败，暂无该车辆的维保记录", toast());
        assertNull(query(maintain, ""));
        assertEquals("请输入车架号", toast());
    }

    @Test
    public void whenTheServerAsksForBothTheDialogTakesOnlyBoth() {
        Activity maintain = openTool(R.id.iv_tool2);
        assertNull(query(maintain, "WBA8E1101H0000003"));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        View form = dialog.getCustomView();
        // The two-field form checks its fields in order, plate first, and stays open until both
        // are filled.
        form.findViewById(R.id.btn_yes1).performClick();
        assertEquals("车牌号不能为空", toast());
        ((TextView) form.findViewById(R.id.edt_license_no)).setText("沪B99999");
        form.findViewById(R.id.btn_yes1).performClick();
        assertEquals("发动机号不能为空", toast());
        ((TextView) form.findViewById(R.id.edt_engine_no)).setText("B48A0003");
        form.findViewById(R.id.btn_yes1).performClick();
        // The dialog is gone and the retried query answered only after the main looper has been
        // drained.
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("WBA8E1101H0000003", text(follow(), R.id.tv_vin));
    }

    @Test
    public void aLicencePhotoCarriesTheVinAndThePlate() {
        Activity maintain = openTool(R.id.iv_tool2);
        photo(maintain, "blank.png");
        assertEquals("查询失败，未能识别行驶证，请重新拍摄", toast());
        // The photo supplies the plate as well, so this VIN, which asks for a plate when typed,
        // opens its order without any dialog.
        photo(maintain, "LHGCV1658J8000002.png");
        assertEquals("LHGCV1658J8000002", text(follow(), R.id.tv_vin));
    }

    @Test
    public void anUnpaidRowPaysFromTheHistoryThroughThePaymentApps() {
        Activity maintain = openTool(R.id.iv_tool2);
        click(maintain, R.id.layout_bottom_bar);
        Activity history = follow();
        assertEquals(0, order(history, 0).order_status);
        row(history, "待支付").findViewById(R.id.btn_status).performClick();
        Intent request = shadowOf(app()).getNextStartedActivity();
        // The money screen is launched from the very intent the history sent, so its result can
        // later be handed back to the history under the same request.
        Activity money = launch(ToolMaintainMoneyActivity.class, request);

        // the payment apps answer unpaid: the screen stays and the order is not paid
        click(money, R.id.layout_weixin);
        click(money, R.id.btn_pay);
        click(money, R.id.layout_alipay);
        click(money, R.id.btn_pay);
        assertFalse(money.isFinishing());
        assertTrue(money.findViewById(R.id.btn_pay).isEnabled());

        // paid in the app (its third trade), of which the server then hears: the history reloads
        PayResult.setPaid(true);
        click(money, R.id.btn_pay);
        assertTrue(money.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(money).getResultCode());
        assertTrue(server.backend().markPaid(3));
        // The order changes status only after the server has been told of the payment; the history
        // reloads when it receives RESULT_OK for its request.
        shadowOf(history).receiveResult(request, Activity.RESULT_OK, null);
        idle();
        assertEquals(4, order(history, 0).order_status);

        // a second payment of the same order: the server refuses
        money = launch(ToolMaintainMoneyActivity.class, request);
        click(money, R.id.btn_pay);
        // PayResult still answers paid here, so the refusal comes from the server's own check on
        // the order.
        assertEquals("支付失败，订单已支付", toast());
    }
}
