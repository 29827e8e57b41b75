/*
 * Checks the union fee payment screen. While payment is not completed, pressing pay or back leaves
 * the screen open and starts nothing. Once PayResult reports paid, one more press shows success
 * and moves on to the main screen.
 */
package com.welsalin.chezhan.groups;

import android.app.Activity;

import com.cuieney.sdk.rxpay.PayResult;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.SubmitUnionMoneyActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UnionFeeTest extends GroupsHarness {

    @Test
    public void unpaidStaysOnTheFeeAndPaidOpensTheMainScreen() {
        login("dealer02", "pass456");
        Activity pay = launch(SubmitUnionMoneyActivity.class);
        assertEquals("2000.0元", text(pay, R.id.tv_deposit));
        // Pay is pressed once before and once after choosing the payment method, and the payment
        // is not marked paid yet.
        click(pay, R.id.btn_pay);
        click(pay, R.id.layout_alipay);
        click(pay, R.id.btn_pay);
        pay.onBackPressed();
        assertFalse(pay.isFinishing());
        // No screen was started and pay is still enabled, so an unpaid attempt can be retried.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertTrue(pay.findViewById(R.id.btn_pay).isEnabled());

        // From here on PayResult reports success, so the next pay press completes.
        PayResult.setPaid(true);
        click(pay, R.id.btn_pay);
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
        assertEquals(MainActivity.class, follow().getClass());
    }
}
