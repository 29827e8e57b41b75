/*
 * Registers a new account through the register screen and follows it to the personal data form.
 * One test sends valid data to review and then checks the prefilled, locked form. The other walks
 * the local checks and one server-side check in order. Each submit reports one problem as a toast,
 * and the form stays open until the data is accepted.
 */
package com.welsalin.chezhan.groups;

import android.app.Activity;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.ExamineResultActivity;
import com.welsalin.chezhan.ui.activity.LoginActivity;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.RegisterAccountActivity;
import com.welsalin.chezhan.ui.activity.SubmitNormalDataActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NormalDataTest extends GroupsHarness {

    @Test
    public void afterRegisteringTheDataGoesToReviewAndComesBackPrefilled() {
        // A newly registered account lands on the personal data form.
        Activity form = register("dealer09", "13900000009");
        assertEquals(SubmitNormalDataActivity.class, form.getClass());
        type(form, R.id.et_name, "赵六");
        type(form, R.id.et_id_number, "420106199001011234");
        type(form, R.id.et_detail_address, "中山大道1号");
        pickRegion(form, R.id.choose_address, 211);
        assertEquals("湖北 武汉市", text(form, R.id.tv_address));
        pickPhotos(form, R.id.id_number_front, 1);
        pickPhotos(form, R.id.id_number_back, 1);
        click(form, R.id.btn_submit);
        // After an accepted submit the form finishes, the examine-result screen opens, and its OK
        // button leads to the main screen.
        assertTrue(form.isFinishing());
        Activity examine = follow();
        assertEquals(ExamineResultActivity.class, examine.getClass());
        click(examine, R.id.btn_ok);
        assertEquals(MainActivity.class, follow().getClass());

        form = launch(SubmitNormalDataActivity.class);
        assertEquals("赵六", text(form, R.id.et_name));
        assertEquals("420106199001011234", text(form, R.id.et_id_number));
        assertEquals("湖北 武汉市", text(form, R.id.tv_address));
        assertEquals("中山大道1号", text(form, R.id.et_detail_address));
        assertEquals(1, photos(form, R.id.id_number_front));
        // 审核中不能重复提交
        click(form, R.id.btn_submit);
        assertEquals("资料审核中，请勿重复提交", toast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void theFormChecksNameIdRegionAndPhotosBeforeSending() {
        Activity form = register("dealer08", "13900000008");
        // Each row gives the name, the id number and the expected toast. "赵" fails the 2 to 4
        // character length rule, "zhao" fails the Chinese-only rule, and the 17-character id fails
        // the 18-character format, in that order.
        String[][] steps = {{"", "", "请输入姓名"}, {"赵", "", "请输入正确姓名，长度应为2-4"},
                {"zhao", "", "请输入正确姓名,姓名应为中文汉字"}, {"赵六", "", "请输入身份证号码"}, {"赵六", "42010619900101123", "身份证号格式不对或身份证号位数不对"},
                {"赵六", "420106199001011234", "请选择省市区"}};
        for (String[] step : steps) {
            type(form, R.id.et_name, step[0]);
            type(form, R.id.et_id_number, step[1]);
            click(form, R.id.btn_submit);
            assertEquals(step[2], toast());
        }
        pickRegion(form, R.id.choose_address, 211);
        click(form, R.id.btn_submit);
        // Photos are checked last, front before back.
        assertEquals("请上传身份证正面照片", toast());
        pickPhotos(form, R.id.id_number_front, 1);
        click(form, R.id.btn_submit);
        assertEquals("请上传身份证反面照片", toast());
        pickPhotos(form, R.id.id_number_back, 1);
        // 服务器也检查身份证号
        type(form, R.id.et_id_number, "42010619900101123A");
        click(form, R.id.btn_submit);
        assertEquals("身份证号码格式不正确", toast());
        // The submit button is enabled again after the server rejects the id, so the user can
        // retry.
        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());

        // Back does not leave the form; the switch link opens the login screen instead.
        form.onBackPressed();
        assertFalse(form.isFinishing());
        click(form, R.id.tv_switch);
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** Registers through the register screen, reading the picture code and the SMS code as the user would. */
    private static Activity register(String login, String mobile) {
        // The picture code and the SMS code are read off the screen by captcha() and sms(), and
        // the SMS code is only read after send is clicked.
        Activity register = launch(RegisterAccountActivity.class);
        type(register, R.id.et_login, login);
        type(register, R.id.et_password, "pass999");
        type(register, R.id.et_cpassword, "pass999");
        type(register, R.id.et_mobile, mobile);
        type(register, R.id.et_validate_code, captcha(register));
        click(register, R.id.btn_send_sms);
        type(register, R.id.et_smscode, sms(register));
        click(register, R.id.btn_submit);
        return follow();
    }
}
