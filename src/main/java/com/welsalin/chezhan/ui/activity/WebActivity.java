/*
 * Shows a web page under a toolbar, taking the URL and title from the launching intent. When a car
 * or order extra is present, onCreate appends that item's id plus session, user, device and app
 * query parameters before loading. Links stay inside the WebView, except tel: links, which open
 * the dialer, and links containing .png, which ImageDownloadTask downloads, decodes and saves off
 * the main thread. Popup windows opened by scripts are redirected into the main WebView. The back
 * key and the toolbar arrow walk back through the WebView history before leaving the activity.
 */
package com.welsalin.chezhan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsalin.chezhan.ActivityComponent;
import com.welsalin.chezhan.BaseActivity;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.bean.Order;
import com.welsalin.chezhan.util.BitmapUtil;
import com.welsalin.chezhan.util.DeviceUuidFactory;
import com.welsalin.chezhan.util.ToastUtils;
import com.welsalin.chezhan.util.UserManager;
import com.welsalin.chezhan.view.widget.ProgressWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

public class WebActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web)
    ProgressWebView mWebView;

    @Inject
    UserManager sessionManager;
    @Inject
    github.nisrulz.easydeviceinfo.base.EasyDeviceMod deviceInfo;

    private String url;
    private String title;
    private Unbinder unbinder;
    private Car car;
    private Order order;
    /**
     * Every branch returns true, so the WebView never navigates by itself and this client decides
     * each load. Matching uses indexOf anywhere in the URL, so a URL with ".png" only in its query
     * string also triggers a download instead of a page load.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.indexOf("tel:") > -1) {
                startActivity(new Intent("android.intent.action.DIAL", Uri.parse(url)));
                return true;
            } else if (url.indexOf(".png") > -1) {
                new ImageDownloadTask(context).execute(url);
                return true;
            }
            // Any other link is loaded into the same view, keeping navigation inside the activity.
            view.loadUrl(url);
            return true;
        }


    };


    /**
     * Grants geolocation prompts and turns script-opened windows into loads in the main view.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            //回调，第一个参数是请求定位的来源，第二个参数是是否同意定位权限，第三个是是否希望内核记住
            callback.invoke(origin, true, false);
            // The callback has already answered the prompt before super is called. The grant is
            // not remembered, so the same origin is asked again on its next request.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView.WebViewTransport wvt = (WebView.WebViewTransport) resultMsg.obj;
            WebView popupView = new WebView(view.getContext());
            popupView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView v, String popupUrl) {
                    mWebView.loadUrl(popupUrl);
                    return true;
                }
            });
            wvt.setWebView(popupView);
            resultMsg.sendToTarget();
            return true;
        }
    };

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        context = this;
        // context and user are inherited fields. user is read here because the car and order
        // branches below append its id and mobile.
        user = sessionManager.getUser();
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            car = getIntent().getParcelableExtra("car");
            order = getIntent().getParcelableExtra("order");
        }

        String udid = String.valueOf(new DeviceUuidFactory(this).getDeviceUuid());
        // The parameters start with '?', so the incoming url is expected to carry no query of its
        // own. For example, a base path "/detail" with car id 7 becomes
        // "/detail?car_id=7&access_token=...", followed by the remaining fields.
        if (car != null) {
            url = url + "?car_id=" + car.id;
            url = url + "&access_token=" +  sessionManager.getAccessToken();
            url = url + "&user_id=" +  user.id;
            url = url + "&mobile=" +  user.mobile;
            url = url + "&uuid=" +  udid;
            url = url + "&app_flag=1";
            url = url + "&vcode=" + String.valueOf(30);
            url = url + "&vname=1.0.9";
        }
        // Appends the same parameter set as the car branch, keyed by order_id.
        if (order != null) {
            url = url + "?order_id=" + order.id;
            url = url + "&access_token=" +  sessionManager.getAccessToken();
            url = url + "&user_id=" +  user.id;
            url = url + "&mobile=" +  user.mobile;
            url = url + "&uuid=" +  udid;
            url = url + "&app_flag=1";
            url = url + "&vcode=" + String.valueOf(30);
            url = url + "&vname=1.0.9";
        }

        toolbar.setTitle(title);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_18dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toolbar arrow behaves like the back key: it steps back through page history
                // first and leaves the activity only when there is no history.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    onBackPressed();
                }

            }
        });
        mWebView.setHorizontalScrollbarOverlay(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A style of 0 is SCROLLBARS_INSIDE_OVERLAY.
        mWebView.setScrollBarStyle(0);
        mWebView.requestFocus();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript, together with automatic window opening and multiple-window support, is
        // required for script popups to reach onCreateWindow.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // From KitKat on, the view uses a hardware layer and loads images. Older versions get a
        // software layer and do not load images automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // 防止从网络加载图片
            webSettings.setLoadsImagesAutomatically(false);
        }


// 配置储存
        configureStorage(webSettings);
// 多窗口设置
        configureMultiWindow(webSettings);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        mWebView.loadUrl(url);
    }

    /**
     * Multiple-window support is what makes the WebView call onCreateWindow instead of loading
     * popups in the current view.
     */
    private void configureMultiWindow(WebSettings webSettings)
    {
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Turns on DOM storage, the web database, the app cache and form saving. The cache path points
     * into the app's own cache directory.
     */
    private void configureStorage(WebSettings webSettings){
        // 启用本地DOM Storage
        webSettings.setDomStorageEnabled(true);
        // 启用本地数据库
        webSettings.setDatabaseEnabled(true);
        // 启用应用缓存
        webSettings.setAppCacheEnabled(true);
        // 保存表单数据
        webSettings.setSaveFormData(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置缓存的存储目录
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history, and only when there is none does it fall through
        // to the default behaviour of leaving the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {

            mWebView.goBack();

            return true;

        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        // Clears the ButterKnife-bound fields before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * doInBackground runs downloadBitmap on a worker thread, and onPostExecute shows the result on
     * the main thread. An AsyncTask instance runs only once, so the stream and bitmap fields
     * belong to a single download.
     */
    class ImageDownloadTask extends AsyncTask<String, Void, Object> {

        Context context;

        public ImageDownloadTask(Context context) {
            this.context = context;
        }

        Bitmap bitmap;
        InputStream stream = null;
        int resultCode = -1;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(String... params) {
            return downloadBitmap(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showSaveResult((Bitmap) result);
        }

        /**
         * Only the first URL is used. On a malformed URL or an I/O error, the exception is logged
         * and the null bitmap is returned. The finally block closes the stream whether or not
         * decoding succeeded.
         */
        protected Bitmap downloadBitmap(String... urls) {
            try {
                stream = new URL(urls[0]).openConnection().getInputStream();
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (MalformedURLException e) {

                e.printStackTrace();
            } catch (IOException e) {

                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return bitmap;
        }


        protected void showSaveResult(Bitmap bitmap) {
            // show a toast
            if (bitmap == null) {
                ToastUtils.showShortToast("图片保存失败");
                return;
            }
            ToastUtils.showShortToast("图片已保存在"+BitmapUtil.saveBitmap(bitmap));
        }
    }
}
