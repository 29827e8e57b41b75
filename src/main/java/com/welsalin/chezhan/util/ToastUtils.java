/*
 * Shows toasts with a custom layout through one lazily created shared instance built on the
 * CheZhanApp instance. Every static entry point first sets the instance's message and then builds
 * a fresh Toast of short or long duration before showing it. The aliases show, showShort,
 * showToast, showError and showMessage all route to the short toast, and showLong routes to the
 * long one.
 */
package com.welsalin.chezhan.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welsalin.chezhan.CheZhanApp;
import com.welsalin.chezhan.R;

public class ToastUtils {
    static ToastUtils instance;
    Context context;
    Toast toast;
    String message;

    /**
     * Resolves the string resource id through the CheZhanApp instance, then shows the text as a
     * long toast.
     */
    public static void showLongToast(int msgId) {
        showLongToast(CheZhanApp.getInstance().getString(msgId));
    }

    public static void showLongToast(String msg) {
        if (instance == null) instance = new ToastUtils(CheZhanApp.getInstance());
        instance.setMessage(msg);
        instance.createLongToast().show();
    }

    public static void showShortToast(String msg) {
        if (instance == null) instance = new ToastUtils(CheZhanApp.getInstance());
        instance.setMessage(msg);
        instance.createShortToast().show();
    }

    public static void show(String msg) { showShortToast(msg); }

    public static void showShort(String msg) { showShortToast(msg); }

    public static void showToast(String msg) { showShortToast(msg); }

    public static void showError(String msg) { showShortToast(msg); }

    public static void showMessage(String msg) { showShortToast(msg); }

    public static void showLong(String msg) { showLongToast(msg); }

    public ToastUtils(Context ctx) {
        context = ctx;
    }

    /**
     * Each call inflates a new dialog_toast view and replaces the stored toast, placed at the
     * bottom with a 30 px offset. The text comes from the message field, so setMessage has to run
     * first.
     */
    public Toast createLongToast() {
        View v = View.inflate(context, R.layout.dialog_toast, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_toast_msg);

        toast = new Toast(context);
        toast.setView(v);
        toast.setGravity(Gravity.BOTTOM, 0, 30);
        toast.setDuration(Toast.LENGTH_LONG);
        tv.setText(message);
        return toast;
    }

    public Toast createShortToast() {
        View v = View.inflate(context, R.layout.dialog_toast, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_toast_msg);

        toast = new Toast(context);
        toast.setView(v);
        toast.setGravity(Gravity.BOTTOM, 0, 30);
        toast.setDuration(Toast.LENGTH_SHORT);
        tv.setText(message);
        return toast;
    }

    /**
     * Shows the most recently created toast, and does nothing before any create call.
     */
    public void show() {
        if (toast != null) {
            toast.show();
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
