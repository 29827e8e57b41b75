// Stand-in for MNProgressHUD's MStatusDialog (com.github.maning0303:MNProgressHUD), which no
// registry serves: a dialog with an icon and a message that closes itself after a delay.
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MStatusDialog {
    private final Dialog dialog;
    private final ImageView iconView;
    private final TextView messageView;

    private MStatusDialog(Builder builder) {
        Context context = builder.context;
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(builder.cornerRadius * context.getResources().getDisplayMetrics().density);
        layout.setBackground(background);
        iconView = new ImageView(context);
        layout.addView(iconView);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the message with the icon and closes the dialog after delayMillis. */
    public void show(String message, Drawable icon, long delayMillis) {
        messageView.setText(message);
        iconView.setImageDrawable(icon);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) dialog.dismiss();
            }
        }, delayMillis);
    }

    public static class Builder {
        private final Context context;
        private float cornerRadius = 6;

        public Builder(Context context) {
            this.context = context;
        }

        /** Corner radius of the dialog's background, in dp. */
        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public MStatusDialog build() {
            return new MStatusDialog(this);
        }
    }
}
