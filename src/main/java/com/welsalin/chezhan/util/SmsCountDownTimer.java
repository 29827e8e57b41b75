/*
 * A countdown that writes the remaining seconds onto a button every second and, when time runs
 * out, restores the request text and enables the button.
 */
package com.welsalin.chezhan.util;

import android.os.CountDownTimer;
import android.widget.Button;

import com.welsalin.chezhan.R;

import java.lang.ref.WeakReference;

public class SmsCountDownTimer extends CountDownTimer {

    /**
     * Held weakly so a running timer does not keep the button alive; callbacks do nothing once it
     * is gone.
     */
    private WeakReference<Button> buttonRef;

    public SmsCountDownTimer(Button button) {
        // Defaults to 60 seconds with one-second ticks.
        super(60000, 1000);
        buttonRef = new WeakReference(button);
    }

    public SmsCountDownTimer(long millisInFuture, Button button) {
        super(millisInFuture, 1000);
        buttonRef = new WeakReference(button);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Button button = buttonRef.get();
        // Seconds are truncated, so 59990 ms remaining shows 59.
        if (button != null)
            button.setText(button.getResources().getString(R.string.second_util_finish, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        Button button = buttonRef.get();
        if (button != null) {
            button.setText(R.string.request_sms_verify);
            button.setEnabled(true);
        }
    }
}
