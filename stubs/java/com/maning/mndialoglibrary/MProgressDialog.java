// Stand-in for MNProgressHUD's MProgressDialog (com.github.maning0303:MNProgressHUD), which no
// registry serves: a small dialog with a spinner and a message.
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MProgressDialog {
    private final Dialog dialog;
    private final TextView messageView;

    private MProgressDialog(Builder builder) {
        messageView = new TextView(builder.context);
        messageView.setTextColor(Color.WHITE);
        dialog = darkBox(builder.context, 8, new ProgressBar(builder.context), messageView);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    /** A dialog without a title: the views one under another in a dark box, corners in dp. */
    static Dialog darkBox(Context context, float cornerRadius, View... views) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(cornerRadius * density);
        layout.setBackground(background);
        for (View view : views) layout.addView(view);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /** Shows the dialog with the message under the spinner (none when null). */
    public void show(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        dialog.show();
    }

    public void show() {
        show(null);
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private boolean canceledOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public MProgressDialog build() {
            return new MProgressDialog(this);
        }
    }
}
