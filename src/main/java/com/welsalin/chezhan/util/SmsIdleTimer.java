/*
 * Tracks a time until which an SMS request is not idle, keyed to one phone number, and can
 * broadcast ACTION_IDLE locally when that time arrives. Times are absolute milliseconds from
 * System.currentTimeMillis; endTime starts at 0, so a new timer is idle.
 */
package com.welsalin.chezhan.util;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.UiThread;
import android.support.v4.content.LocalBroadcastManager;

public class SmsIdleTimer {

    public static final String ACTION_IDLE = "com.nclover.nutritions.util.ACTION_IDLE";
    private Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
            // Sent through LocalBroadcastManager, so only receivers in this app see it.
            LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent(ACTION_IDLE));
        }
    };
    private final Application application;
    private final Handler handler;
    private long endTime;
    private String phone;

    public SmsIdleTimer(Application application) {
        this.application = application;
        // Bound to the main looper so the delayed broadcast runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @UiThread
    public boolean isIdle() {
        long passed = System.currentTimeMillis() - endTime;
        // Idle only once the current time is strictly past endTime.
        return passed > 0;
    }

    public long getRemainingTime() {
        // Negative once the timer is idle.
        return endTime - System.currentTimeMillis();
    }

    public String getPhone() {
        return phone;
    }

    @UiThread
    public void startIdle(String phone, long requestTime, boolean sendBroadcast) {
        if (!isIdle()) {
            // Calling again before the previous end time has passed throws.
            throw new IllegalStateException("the sms is not in the idle state!");
        }
        long now = System.currentTimeMillis();
        // requestTime is taken as the absolute end time, not a duration.
        endTime = requestTime;
        this.phone = phone;
        if (sendBroadcast) {
            // Example: now = 1000 and requestTime = 61000 posts the broadcast after 60000 ms.
            handler.postDelayed(idleRunnable, endTime - now);
        }
    }

    @UiThread
    public void startIdle(String phone, long requestTime) {
        startIdle(phone, requestTime, false);
    }
}
