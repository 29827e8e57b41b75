/*
 * Waits for a DownloadManager download-complete broadcast, then opens a fixed APK path in the
 * external download folder with the package installer and stops itself. Each onStartCommand puts a
 * fresh receiver in place of the old one, so at most one is registered at a time. The receiver and
 * onDestroy both unregister and clear the field, so a receiver is not unregistered twice. prepare
 * is called after the receiver is registered.
 */
package com.welsalin.chezhan.ui.component;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.io.File;

public class UpdateService extends Service {

    private BroadcastReceiver downloadReceiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (downloadReceiver != null) {
            // A repeated start drops the earlier receiver first, so one completed download opens
            // the installer only once.
            unregisterReceiver(downloadReceiver);
        }

        // Once the download finishes, open the downloaded APK in the package installer
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The field is cleared here so that onDestroy, which follows stopSelf, skips a
                // second unregister.
                unregisterReceiver(downloadReceiver);
                downloadReceiver = null;
                Intent i = new Intent(Intent.ACTION_VIEW);
                // A Service context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/download/geeknews.apk")),
                        "application/vnd.android.package-archive");
                UpdateService.this.startActivity(i);
                stopSelf();
            }
        };

        registerReceiver(downloadReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        prepare();

        // START_STICKY asks the system to restart the service if it is killed; such a restart may
        // pass a null intent, which this method never reads.
        return START_STICKY;
    }

    private void prepare() {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        super.onDestroy();
    }


}
