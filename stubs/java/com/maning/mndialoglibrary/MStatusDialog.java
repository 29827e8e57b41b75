// Stand-in for MNProgressHUD's MStatusDialog (com.github.maning0303:MNProgressHUD), which no
// registry serves: a dialog with an icon and a message that closes itself after a delay.
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

public class MStatusDialog {
    private final Dialog dialog;
    private final ImageView iconView;
    private final TextView messageView;

    private MStatusDialog(Builder builder) {
        iconView = new ImageView(builder.context);
        messageView = new TextView(builder.context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        dialog = MProgressDialog.darkBox(builder.context, builder.cornerRadius, iconView, messageView);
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
