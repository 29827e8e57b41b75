/*
 * Checks the update flow on the settings screen, reached from the account tab. The screen shows
 * the current version, the newer-version dialog can be dismissed, and accepting it downloads the
 * package and starts an install view. When the installed version code already matches, a toast
 * says so instead.
 */
package com.welsalin.chezhan.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends TabsHarness {

    private static Activity settings() {
        MainActivity main = (MainActivity) login("dealer01", "pass123");
        click(main, R.id.rb_mine);
        click(main, R.id.layout_mine_settings);
        Activity settings = follow();
        assertEquals(SettingActivity.class, settings.getClass());
        return settings;
    }

    @Test
    public void settingsShowTheVersionAndOfferTheNewerOne() {
        Activity settings = settings();
        // The label shows the app's own version name.
        assertEquals("当前版本 Ver1.0.9", text(settings, R.id.tv_version));
        click(settings, R.id.layout_mine_update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(dialog.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("发现新版本", "1.1.0")));
        button(DialogAction.NEGATIVE);
        // The negative button closes the dialog without starting a download.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theNewerVersionDownloadsAndOpensTheInstaller() throws InterruptedException {
        Activity settings = settings();
        click(settings, R.id.layout_mine_update);
        button(DialogAction.POSITIVE);
        Intent install = null;
        // The download runs off the main thread, so the test polls up to 100 times, 50 ms apart
        // (about five seconds), idling the main looper each round until an install screen starts.
        for (int k = 0; k < 100 && install == null; k++) {
            Thread.sleep(50);
            idle();
            install = next();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // 44 is the prefix length: 10 for the scheme, 33 for the provider authority and 1 for the
        // slash.
        assertEquals("content://com.welsalin.chezhan.fileProvider/", install.getData().toString().substring(0, 44));
        assertTrue(install.getData().getPath().endsWith("/com.welsalin.chezhan-release-31.apk"));
        assertEquals("正在安装程序", toast());
    }

    @Test
    public void onTheLatestVersionTheCheckSaysSo() {
        PackageInfo installed = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        // Setting version code 31 before the check matches the 31 in the downloaded file's name,
        // and the check then finds nothing newer.
        installed.versionCode = 31;
        Activity settings = settings();
        click(settings, R.id.layout_mine_update);
        assertEquals("当前已是最新版本", toast());
    }
}
