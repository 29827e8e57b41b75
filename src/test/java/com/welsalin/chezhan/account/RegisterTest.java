/*
 * Exercises account registration: form validation before any code is sent, the image captcha and
 * SMS code round trip, and the server's refusals. The fill helper launches a fresh register
 * screen, types the four fields and then the captcha the screen is showing. Each case therefore
 * starts from a new activity with a correct captcha unless the test overwrites it.
 */
package com.welsalin.chezhan.account;

import android.app.Activity;
import android.widget.Button;

import com.welsalin.chezhan.AppHarness;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.RegisterAccountActivity;
import com.welsalin.chezhan.ui.activity.SubmitNormalDataActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppHarness {

    private static Activity fill(String login, String password, String confirm, String mobile) {
        Activity register = launch(RegisterAccountActivity.class);
        type(register, R.id.et_login, login);
        type(register, R.id.et_password, password);
        type(register, R.id.et_cpassword, confirm);
        type(register, R.id.et_mobile, mobile);
        // The captcha is read back from the screen, so the typed code always matches the one this
        // activity generated.
        type(register, R.id.et_validate_code, captcha(register));
        return register;
    }

    @Test
    public void registerWithCaptchaAndSmsCodeOpensTheDataForm() {
        Activity register = fill("newdealer", "secret9", "secret9", "13900000009");
        // The captcha is four characters long and its image is visible before any code is
        // requested.
        assertEquals(4, captcha(register).length());
        assertEquals(android.view.View.VISIBLE, register.findViewById(R.id.img_check_code).getVisibility());
        click(register, R.id.btn_send_sms);
        Button send = register.findViewById(R.id.btn_send_sms);
        assertFalse(send.isEnabled());
        // After one second of idle time the disabled send button shows a countdown that reads 59.
        idleFor(1000);
        assertTrue(send.getText().toString().contains("59"));
        type(register, R.id.et_smscode, sms(register));
        click(register, R.id.btn_submit);
        assertEquals("账户注册成功", toast());
        assertTrue(register.isFinishing());
        // A successful registration must finish the register screen, and follow must return
        // SubmitNormalDataActivity as the next screen.
        assertEquals(SubmitNormalDataActivity.class, follow().getClass());
    }

    @Test
    public void theFormIsCheckedBeforeAnyCode() {
        // Each row holds login, password, confirmation, mobile and the expected toast, and each
        // row breaks one rule: an empty login, a five-character login, a five-character password,
        // a mismatched confirmation, or a ten-digit mobile.
        String[][] cases = {
                {"", "secret9", "secret9", "13900000009", "请设置登录帐号"},
                {"short", "secret9", "secret9", "13900000009", "账号长度为6-16位字符"},
                {"newdealer", "12345", "12345", "13900000009", "密码长度为6-16位字符"},
                {"newdealer", "secret9", "secret8", "13900000009", "两次密码输入不一致"},
                {"newdealer", "secret9", "secret9", "1390000000", "手机号为11位，请重新输入"},
        };
        for (String[] c : cases) {
            Activity register = fill(c[0], c[1], c[2], c[3]);
            click(register, R.id.btn_send_sms);
            assertEquals(c[4], toast());
            // A null SMS code shows that no code was issued, so validation stops before the
            // request goes out.
            assertNull(sms(register));
        }
        Activity register = fill("newdealer", "secret9", "secret9", "13900000009");
        String shown = captcha(register);
        // The wrong captcha is refused and the image must change, so a failed attempt cannot be
        // retried against the same captcha.
        type(register, R.id.et_validate_code, "0000");
        click(register, R.id.btn_send_sms);
        assertEquals("图形验证码输入错误", toast());
        assertNotEquals(shown, captcha(register));
    }

    @Test
    public void aTakenNameAndAWrongSmsCodeAreRefused() {
        Activity register = fill("dealer01", "secret9", "secret9", "13900000009");
        click(register, R.id.btn_send_sms);
        assertEquals("短信验证码获取失败，该用户名已被注册", toast());
        // After the server refuses the taken name, the send button stays enabled and no countdown
        // has started.
        assertTrue(register.findViewById(R.id.btn_send_sms).isEnabled());

        register = fill("newdealer", "secret9", "secret9", "13900000009");
        click(register, R.id.btn_send_sms);
        // Appending a digit to the issued code makes it wrong, so the submit must fail and the
        // screen must stay open.
        type(register, R.id.et_smscode, sms(register) + "0");
        click(register, R.id.btn_submit);
        assertEquals("短信校验码输入错误", toast());
        assertFalse(register.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
