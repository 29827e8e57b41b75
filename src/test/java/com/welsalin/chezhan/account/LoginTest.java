/*
 * Drives the login screen end to end through the shared AppHarness helpers: a good login, the
 * checks that keep the user on the login screen, and the help dialog's call flow. Each test
 * launches the screen or logs in, then reads back toasts, dialogs and the next started intent that
 * Robolectric records on the application.
 */
package com.welsalin.chezhan.account;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.LoginActivity;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.option.CodeLabelOption;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppHarness {

    @Test
    public void logInTellsTheHallAndOpensTheHomePage() {
        List<CodeLabelOption> events = new ArrayList<>();
        // Subscribing before login and disposing right after counts only the events published
        // during that one login, and exactly one CodeLabelOption must arrive.
        Disposable hall = RxBusBuilder.create(CodeLabelOption.class).subscribe(events::add);
        Activity main = login("dealer01", "pass123");
        hall.dispose();
        assertEquals(1, events.size());
        assertEquals(MainActivity.class, main.getClass());
        // The -1 default makes a missing page_index fail instead of passing as page zero.
        assertEquals(0, main.getIntent().getIntExtra("page_index", -1));
    }

    @Test
    public void emptyFieldsNoNetworkAndAWrongPasswordKeepTheLoginScreen() {
        Activity login = launch(LoginActivity.class);
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.edt_name, "dealer01");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.edt_password, "wrong1");
        ((TextView) login.findViewById(R.id.edt_password)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("登录失败，密码错误", toast());
        assertFalse(login.isFinishing());

        // The network is cleared only once both fields are valid, so the connectivity check must
        // block the request even with correct credentials.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(login, R.id.edt_password, "pass123");
        click(login, R.id.btn_login);
        assertEquals("当前网络连接不可用，请检查后重试", toast());
        assertFalse(login.isFinishing());
        // No started activity shows the check stopped before the home page could open.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void helpDialogAsksToCallAndCallsTheServiceOnceAllowed() {
        Activity login = launch(LoginActivity.class);
        click(login, R.id.tv_help);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getContentView().getText().toString().contains("0000-00000000"));
        button(DialogAction.POSITIVE);
        // Without CALL_PHONE granted, the positive button only requests the permission, and the
        // null that follows shows no call intent was queued after it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app()).getNextStartedActivity().getAction());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Once the permission is granted, the same dialog path must start ACTION_CALL with the
        // number from the dialog text as a tel: URI.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(login, R.id.tv_help);
        button(DialogAction.POSITIVE);
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0000-00000000", call.getDataString());
    }
}
