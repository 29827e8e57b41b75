/*
 * Covers the session around MainActivity: logging out from settings, the Mine tab asking for a
 * login when no one is signed in, switching users, and a login from another device invalidating
 * the current session. Screens that follow returns are checked directly. Redirects to login are
 * read from the intents left on the application.
 */
package com.welsalin.chezhan.account;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.LoginActivity;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionTest extends AppHarness {

    @Test
    public void logOutFromTheSettingsOpensLoginAndTheMineTabThenAsksForLogin() {
        MainActivity main = (MainActivity) login("dealer01", "pass123");
        // Page 3 is the Mine tab. idle lets it finish loading before the settings row is clicked.
        main.selectPage(3);
        idle();
        click(main, R.id.layout_mine_settings);
        Activity setting = follow();
        assertEquals(SettingActivity.class, setting.getClass());
        click(setting, R.id.btn_exit);
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class, follow().getClass());

        // A fresh MainActivity launched after logout must redirect to login as soon as the Mine
        // page is selected.
        MainActivity again = launch(MainActivity.class);
        again.selectPage(3);
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        login("dealer01", "pass123");
        // After logging in again, a pause and resume of the old MainActivity must re-check the
        // session without queuing another login intent.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(again);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(again);
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void afterLoggingOutAndInAsAnotherUserTheOfferScreenServesTheNewUser() {
        MainActivity main = (MainActivity) login("dealer01", "pass123");
        click(main, R.id.rb_hall);
        main.selectPage(3);
        idle();
        click(main, R.id.layout_mine_settings);
        click(follow(), R.id.btn_exit);
        Activity login = follow();
        type(login, R.id.edt_name, "buyer03");
        type(login, R.id.edt_password, "pass789");
        click(login, R.id.btn_login);
        Activity again = follow();
        click(again, R.id.rb_hall);
        // The first hall row's price button opens the offer screen, and the balance line must show
        // buyer03's balance, not dealer01's.
        list(layout(again)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_doprice).performClick();
        Activity offer = follow();
        assertTrue(text(offer, R.id.tv_money).endsWith("现余额为10000.00元"));
    }

    @Test
    public void aLoginElsewhereSendsTheNextRequestToLoginWithTheSingleLoginDialog() {
        MainActivity main = (MainActivity) login("dealer01", "pass123");
        // Logging in again through the API gives dealer01 a new session, so the session main still
        // holds stops being current.
        call("user_login", "login=dealer01&password=pass123");
        main.selectPage(3);
        idle();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login intent carries single_login=1 and the new-task flag.
        assertEquals(1, next.getIntExtra("single_login", 0));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Launching LoginActivity with that intent must show the dialog that says the account
        // logged in on another device.
        launch(LoginActivity.class, next);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("该账号已在其它设备登录", dialog.getContentView().getText().toString());
    }
}
