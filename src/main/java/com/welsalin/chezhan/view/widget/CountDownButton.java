package com.welsalin.chezhan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.welsalin.chezhan.util.SmsCountDownTimer;

/**
 * 发送短信验证码按钮: after a code is sent it stays disabled and shows the seconds left (60 s),
 * then asks for a new code again.
 */
public class CountDownButton extends Button {

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        setEnabled(false);
        new SmsCountDownTimer(this).start();
    }
}
