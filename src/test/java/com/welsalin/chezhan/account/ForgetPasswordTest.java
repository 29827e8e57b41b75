package com.welsalin.chezhan.account;

import android.app.Activity;

import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.ForgetPasswordActivity;
import com.welsalin.chezhan.ui.activity.LoginActivity;
import com.welsalin.chezhan.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPasswordTest extends AppHarness {

    /**
     * The captcha is read off the view at each call, so every fill types the one drawn at that
     * moment.
     */
    private static void fill(Activity reset, String login, String mobile) {
        type(reset, R.id.et_login, login);
        type(reset, R.id.et_mobile, mobile);
        type(reset, R.id.et_validate_code, captcha(reset));
    }

    @Test
    public void resetThePasswordFromTheLoginScreenAndLogInWithTheNewOne() {
        Activity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        Activity reset = follow();
        fill(reset, "dealer02", "13800000002");
        click(reset, R.id.btn_send_sms);
        // The send button is disabled right after a code has been sent.
        assertFalse(reset.findViewById(R.id.btn_send_sms).isEnabled());
        type(reset, R.id.et_smscode, sms(reset));
        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_cpassword, "newpass1");
        click(reset, R.id.btn_submit);
        assertEquals("密码已重置", toast());
        assertTrue(reset.isFinishing());
        // Finishing the reset screen starts login, which follow then launches.
        assertEquals(LoginActivity.class, follow().getClass());

        assertEquals(MainActivity.class, login("dealer02", "newpass1").getClass());
    }

    @Test
    public void theFormAndTheServerRefuseWrongEntries() {
        Activity reset = launch(ForgetPasswordActivity.class);
        click(reset, R.id.btn_send_sms);
        assertEquals("请输入登录帐号", toast());
        fill(reset, "dealer02", "13800000002");
        // Replaces the captcha that fill just typed with another value, which the screen refuses.
        type(reset, R.id.et_validate_code, "0000");
        click(reset, R.id.btn_send_sms);
        assertEquals("图形验证码输入错误", toast());
        // A mobile number that does not belong to dealer02: no SMS code is stored and the server's
        // message is shown.
        fill(reset, "dealer02", "13800000001");
        click(reset, R.id.btn_send_sms);
        assertNull(sms(reset));
        assertTrue(toast().endsWith("用户名与手机号码不匹配"));

        fill(reset, "dealer02", "13800000002");
        click(reset, R.id.btn_send_sms);
        // One extra digit makes the entered code differ from the one sent.
        type(reset, R.id.et_smscode, sms(reset) + "0");
        click(reset, R.id.btn_submit);
        assertEquals("短信校验码输入错误", toast());
        type(reset, R.id.et_smscode, sms(reset));
        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_cpassword, "newpass2");
        click(reset, R.id.btn_submit);
        assertEquals("两次密码输入不一致", toast());
        // After all the refusals the screen is still open and has started no other screen.
        assertFalse(reset.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
