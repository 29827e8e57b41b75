/*
 * Adds a horizontal ProgressBar as a child view, full width and 3 dp high, and drives it from the
 * chrome client that setWebChromeClient installs in place of the one it is passed. Until that
 * method is called, the bar receives no progress.
 */
package com.welsalin.chezhan.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.welsalin.chezhan.util.UiUtils;

/**
 * WebView with a thin progress bar along its top edge that follows the page load and hides at
 * 100%. The bar is fed from onProgressChanged, so the client set with setWebChromeClient is
 * wrapped; the wrapper hands on the callbacks WebActivity's client overrides.
 */
public class ProgressWebView extends WebView {
    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Height converted from dp so the bar is equally thin on every screen density.
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, 3)));
        addView(progressBar);
    }

    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Any value below 100 shows the bar again, so a new load brings it back after the
                // previous one hid it.
                progressBar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                // Only these four callbacks and onProgressChanged are overridden; every other
                // callback runs WebChromeClient's default.
                client.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                client.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                client.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The client's answer is returned unchanged, so whether a new window opens stays
                // its decision.
                return client.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }
        });
    }
}
