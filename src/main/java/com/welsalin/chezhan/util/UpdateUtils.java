/*
 * Downloads a new APK version described by an AppHistory and hands it to the installer, reporting
 * progress in the given progress bar and percentage label. The download callbacks first reveal the
 * progress layout, then update the percentage, and on completion start installation. The update
 * dialog is closed only after installation starts successfully.
 */
package com.welsalin.chezhan.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welsalin.chezhan.data.bean.AppHistory;
import com.maning.updatelibrary.InstallUtils;

import mabeijianxi.camera.j;

public class UpdateUtils
{
    public static final String TAG = "UpdateUtil";


    public static void downloadUpdate(Context context, AppHistory updateInfo, com.afollestad.materialdialogs.MaterialDialog dialog, ProgressBar progressBar, TextView textView, LinearLayout linearLayout){
        String downloadUrl = updateInfo.link;
        // The file name embeds version_code, so each release version downloads under its own name.
        String fileName = "com.welsalin.chezhan-release-"+updateInfo.version_code+".apk";

        new InstallUtils(context, downloadUrl, fileName, new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                linearLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                textView.setText("0%");
            }

            @Override
            public void onComplete(String apkFilePath) {
                // The provider authority is j.b() followed by ".fileProvider". The bar is set to
                // 100% right after the install call is made, whatever its outcome.
                InstallUtils.installAPK(context, apkFilePath, j.b() + ".fileProvider", new InstallUtils.InstallCallBack() {
                    @Override
                    public void onSuccess() {
                        dialog.dismiss();
                        ToastUtils.showShortToast("正在安装程序");

                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.showShortToast("安装失败");
                    }
                });
                progressBar.setProgress(100);
                textView.setText("100%");
            }

            @Override
            public void onLoading(long totalSize, long downSize) {
                // The percentage is computed in long before the cast. For example, 512 of 2048
                // bytes gives 51200 / 2048 = 25.
                int progress = (int) (downSize * 100 / totalSize);
                progressBar.setProgress(progress);
                textView.setText(progress+"%");
            }

            @Override
            public void onFail(Exception e) {
                // A download failure is logged under TAG and its message shown as a toast, and the
                // dialog stays open.
                Log.i(TAG, "InstallUtils---onFail:" + e.getMessage());

                ToastUtils.showShortToast(e.getMessage());
            }
        }).downloadAPK();
    }

}
