/*
 * Two static helpers for a car listing: one fetches a car's maintenance report link and opens it
 * in the in-app web page, and the other shares a car's info page to a social platform or copies
 * its link. The report request runs on the RxJava io scheduler, and its result is handled on the
 * Android main thread. The caller's loading dialog is shown before the request and dismissed on
 * completion or error. Sharing builds a web card from the Car fields and reports the outcome
 * through toasts.
 */
package com.welsalin.chezhan.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import io.reactivex.Observer;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.model.WrapMReport;
import com.welsalin.chezhan.ui.activity.WebActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;

public class ShareUtils{
    public static void openMaintenanceReport(Context context, CzbApi czbApi, com.maning.mndialoglibrary.MProgressDialog loadingDialog, int carId, String title){
        loadingDialog.show("正在获取维保记录链接");
        // The second argument is passed as an empty string. subscribeOn moves the network call off
        // the main thread, and observeOn brings the callbacks back to it for the dialog and
        // startActivity calls.
        czbApi.getMaintenanceReport(carId, "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<WrapMReport>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull WrapMReport wrapMReport) {
                        if (wrapMReport != null) {
                            // Only result code "000" counts as success. A success with an empty
                            // report_url shows a status dialog for 5000 ms (5 seconds) instead of
                            // opening a page.
                            if (wrapMReport.resultcode.equals("000")) {
                                if (TextUtils.isEmpty(wrapMReport.report_url)) {
                                    new com.maning.mndialoglibrary.MStatusDialog.Builder(context)
                                            .setCornerRadius(10.0F)
                                            .build()
                                            .show("该车史报告需要等待几分钟，请稍后查看",
                                                    ContextCompat.getDrawable(context, R.drawable.ic_info_outline_white_48dp), 5000L);
                                } else {
                                    // The link and heading go in the "url" and "title" extras, and
                                    // title is passed unchanged from the caller.
                                    Intent intent = new Intent(context, WebActivity.class);
                                    intent.putExtra("url", wrapMReport.report_url);
                                    intent.putExtra("title", title);
                                    context.startActivity(intent);
                                }
                            } else {
                                ToastUtils.showShortToast("维保链接获取失败，品牌数据维护中");
                            }
                        } else {
                            ToastUtils.showShortToast("维保链接获取失败，系统异常");
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // The loading dialog is dismissed here and in onComplete, so it closes on
                        // either outcome. The exception's own message is what the user sees.
                        loadingDialog.dismiss();
                        ToastUtils.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    public static void shareCar(Context context, com.umeng.socialize.shareboard.SnsPlatform platform, com.umeng.socialize.bean.SHARE_MEDIA media, Car car, ArrayList<String> imageUrls){
        // The car's H5 info page link is built from car.id, and the same link is both copied and
        // shared.
        String url = String.format("%s/wx/h5_car_info?car_id=%s", "http://erp.vendor.example",car.id);
        // A null media means no social platform was chosen. Only the share-board entry with
        // keyword "umeng_sharebutton_link" acts, by copying the link to the clipboard. Any other
        // entry with null media returns without doing anything.
        if (media == null){
            if(platform.mKeyword.equals("umeng_sharebutton_link")){

                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", url);
                clipboard.setPrimaryClip(clip);
                ToastUtils.showShortToast("已复制到剪贴板");
            }
            return;
        }


        // The thumbnail is the first image URL when the list is non-null and non-empty, and the
        // app launcher icon otherwise.
        com.umeng.socialize.media.UMImage image = imageUrls != null && !imageUrls.isEmpty() ? new com.umeng.socialize.media.UMImage(context, imageUrls.get(0)) : new com.umeng.socialize.media.UMImage(context,R.mipmap.ic_launcher);
        com.umeng.socialize.media.UMWeb web = new com.umeng.socialize.media.UMWeb(url);
        web.setTitle(car.model_name);
        web.setThumb(image);
        web.setDescription(String.format("%s\n%s",car.summary_info,car.condition_leveltxt));


        // context must be an Activity here, or the cast throws ClassCastException. The listener
        // turns success, failure and cancel into toasts and ignores start.
        new ShareAction((Activity) context).setPlatform(media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {

            }

            @Override
            public void onResult(com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {
                ToastUtils.showShortToast("分享成功");

            }

            @Override
            public void onError(com.umeng.socialize.bean.SHARE_MEDIA shareMedia, Throwable throwable) {
                ToastUtils.showShortToast("分享失败");

            }

            @Override
            public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {
                ToastUtils.showShortToast("分享已取消");

            }
        }).share();

    }

}
