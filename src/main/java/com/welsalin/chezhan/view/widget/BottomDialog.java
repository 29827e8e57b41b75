package com.welsalin.chezhan.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full-width dialog at the bottom of the screen holding layoutRes. It shows as soon as it is
 * built; the callers then wire the views of getContentView() and dismiss() it.
 */
public class BottomDialog extends Dialog {
    private View contentView;

    public BottomDialog(Context context, int styleRes, int layoutRes) {
        super(context, styleRes);
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        show();
    }

    public void setAnimation(int styleRes) {
        getWindow().setWindowAnimations(styleRes);
    }

    public View getContentView() {
        return contentView;
    }
}
