package com.welsalin.chezhan.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import c.a.ae;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.api.CzbApi;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.data.model.WrapMReport;
import com.welsalin.chezhan.ui.activity.WebActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;

public class ShareUtils{
    public static void openMaintenanceReport(Context context, CzbApi czbApi, com.maning.mndialoglibrary.b_2 loadingDialog, int carId, String title){
        loadingDialog.a("正在获取维保记录链接");
        czbApi.getMaintenanceReport(carId, "")
                .subscribeOn(c.a.m.a_2.b())
                .observeOn(c.a.a.b.a_2.a())
                .subscribe(new ae<WrapMReport>() {
                    @Override
                    public void onNext(@c.a.b.f WrapMReport wrapMReport) {
                        if (wrapMReport != null) {
                            if (wrapMReport.resultcode.equals("000")) {
                                if (TextUtils.isEmpty(wrapMReport.report_url)) {
                                    new com.maning.mndialoglibrary.c_2.a_2(context)
                                            .b(10.0F)
                                            .a()
                                            .a("该车史报告需要等待几分钟，请稍后查看",
                                                    ContextCompat.getDrawable(context, R.drawable.ic_info_outline_white_48dp), 5000L);
                                } else {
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
                    public void onSubscribe(@c.a.b.f c.a.c.c_2 d) {

                    }

                    @Override
                    public void onError(@c.a.b.f Throwable e) {
                        loadingDialog.c();
                        ToastUtils.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.c();
                    }
                });
    }

    public static void shareCar(Context context, com.umeng.socialize.shareboard.d_2 platform, com.umeng.socialize.b.d_2 media, Car car, ArrayList<String> imageUrls){
        String url = String.format("%s/wx/h5_car_info?car_id=%s", "http://erp.vendor.example",car.id);
        if (media == null){
            if(platform.a.equals("umeng_sharebutton_link")){

                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", url);
                clipboard.setPrimaryClip(clip);
                ToastUtils.showShortToast("已复制到剪贴板");
            }
            return;
        }


        com.umeng.socialize.media.d_2 image = imageUrls != null ? new com.umeng.socialize.media.d_2(context, imageUrls.get(0)) : new com.umeng.socialize.media.d_2(context,R.mipmap.ic_launcher);
        com.umeng.socialize.media.g web = new com.umeng.socialize.media.g(url);
        web.b(car.model_name);
        web.a(image);
        web.a(String.format("%s\n%s",car.summary_info,car.condition_leveltxt));


        new ShareAction((Activity) context).setPlatform(media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(com.umeng.socialize.b.d_2 shareMedia) {

            }

            @Override
            public void onResult(com.umeng.socialize.b.d_2 shareMedia) {
                ToastUtils.showShortToast("分享成功");

            }

            @Override
            public void onError(com.umeng.socialize.b.d_2 shareMedia, Throwable throwable) {
                ToastUtils.showShortToast("分享失败");

            }

            @Override
            public void onCancel(com.umeng.socialize.b.d_2 shareMedia) {
                ToastUtils.showShortToast("分享已取消");

            }
        }).share();

    }

}
