/*
 * Walks the alliance application form through its checks in order, one toast per submit, and then
 * relaunches it to confirm what was stored. The form is prefilled from earlier data, including one
 * place photo. The tests add photos through the harness pickers, each check is met in turn until
 * submit opens the examine-result screen, and an empty picture makes an upload fail. The email
 * dialog is checked separately for its empty, malformed and valid addresses.
 */
package com.welsalin.chezhan.groups;

import android.app.Activity;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.ExamineResultActivity;
import com.welsalin.chezhan.ui.activity.SubmitAllianceDataActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AllianceDataTest extends GroupsHarness {

    @Test
    public void allianceDataNeedsEveryPhotoAndTheAgreementThenIsStored() {
        login("dealer01", "pass123");
        Activity form = launch(SubmitAllianceDataActivity.class);
        assertEquals("张伟", text(form, R.id.et_name));
        assertEquals("浙江 杭州市", text(form, R.id.tv_company_address));
        assertEquals("鑫源车行", text(form, R.id.et_stack_name));
        // One place photo is already stored, so the three-photo rule below is first met by adding
        // two: 1 + 2 = 3.
        assertEquals(1, photos(form, R.id.gv_place_images));

        click(form, R.id.btn_submit);
        // The checks run in a fixed order: place photo count, contract present, contract count,
        // apply form, agreement, company name. Each step below fixes only the field named by the
        // last toast.
        assertEquals("场地照片需要3张", toast());
        pickPhotos(form, R.id.gv_place_images, 2);
        click(form, R.id.btn_submit);
        assertEquals("请上传场地租赁合同", toast());
        // Three contract photos still fail the four-photo rule, so a fourth is added next: 3 + 1 =
        // 4.
        pickPhotos(form, R.id.gv_place_contract, 3);
        click(form, R.id.btn_submit);
        assertEquals("场地租赁合同照片需要4张", toast());
        pickPhotos(form, R.id.gv_place_contract, 1);
        click(form, R.id.btn_submit);
        assertEquals("请上传加盟申请表", toast());
        pickPhotos(form, R.id.gv_apply_form, 4);
        click(form, R.id.btn_submit);
        assertEquals("请先阅读并同意星途同盟会盟约", toast());
        click(form, R.id.chk_agree);
        // The company name is cleared only after the agreement is ticked, which shows that the
        // name check runs after the agreement check.
        type(form, R.id.et_company_name, "");
        click(form, R.id.btn_submit);
        assertEquals("请输入公司名称", toast());
        type(form, R.id.et_company_name, "杭州鑫源汽车销售有限公司");
        // Request code 18 belongs to the company-address picker, which the harness answers with 湖北
        // 武汉市.
        pickRegion(form, R.id.choose_company_address, 18);
        click(form, R.id.btn_submit);
        assertEquals(ExamineResultActivity.class, follow().getClass());

        form = launch(SubmitAllianceDataActivity.class);
        // After relaunch, the company address shows the newly picked region while the prefilled
        // shop address keeps its old region, so each field is stored on its own.
        assertEquals("湖北 武汉市", text(form, R.id.tv_company_address));
        assertEquals("浙江 杭州市", text(form, R.id.tv_address));
        assertEquals(3, photos(form, R.id.gv_place_images));
        assertEquals(4, photos(form, R.id.gv_place_contract));
        assertEquals(4, photos(form, R.id.gv_apply_form));
    }

    @Test
    public void aPlacePhotoWhoseUploadFailedIsAskedForAgain() {
        login("dealer01", "pass123");
        Activity form = launch(SubmitAllianceDataActivity.class);
        // The empty picture is taken as a tile, but its upload fails. Even with a real photo
        // added, submit still asks for place photos and the form stays open.
        pickEmptyPhoto(form, R.id.gv_place_images);
        pickPhotos(form, R.id.gv_place_images, 1);
        pickPhotos(form, R.id.gv_place_contract, 4);
        pickPhotos(form, R.id.gv_apply_form, 4);
        click(form, R.id.chk_agree);
        click(form, R.id.btn_submit);
        assertEquals("请上传场地照片", toast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aUserWithoutAShopPhotoAddsOneAndIsAccepted() {
        login("dealer02", "pass456");
        Activity form = launch(SubmitAllianceDataActivity.class);
        // dealer02 starts without a shop photo. The shop-photo check only appears once the place
        // photos are complete, at three.
        assertEquals(0, photos(form, R.id.gv_shop_images));
        type(form, R.id.et_business_life, "8");
        type(form, R.id.et_stack_name, "宏达车行");
        pickPhotos(form, R.id.gv_place_images, 3);
        click(form, R.id.btn_submit);
        assertEquals("请上传门店照片", toast());
        pickPhotos(form, R.id.gv_shop_images, 1);
        pickPhotos(form, R.id.gv_place_contract, 4);
        pickPhotos(form, R.id.gv_apply_form, 4);
        click(form, R.id.chk_agree);
        click(form, R.id.btn_submit);
        assertEquals(ExamineResultActivity.class, follow().getClass());
    }

    @Test
    public void theEmailDialogSendsTheApplyFormOnlyToAValidAddress() {
        login("dealer01", "pass123");
        Activity form = launch(SubmitAllianceDataActivity.class);
        click(form, R.id.btn_send_email);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText email = dialog.getCustomView().findViewById(R.id.et_email);
        dialog.getCustomView().findViewById(R.id.btn_ok).performClick();
        assertEquals("邮箱不能为空", toast());
        email.setText("dealer01@example");
        // A malformed address disables OK, and clicking it still only toasts and keeps the dialog
        // open.
        assertFalse(dialog.getCustomView().findViewById(R.id.btn_ok).isEnabled());
        dialog.getCustomView().findViewById(R.id.btn_ok).performClick();
        assertEquals("邮箱格式不正确", toast());
        assertTrue(dialog.isShowing());

        email.setText("dealer01@example.com");
        assertTrue(dialog.getCustomView().findViewById(R.id.btn_ok).isEnabled());
        dialog.getCustomView().findViewById(R.id.btn_ok).performClick();
        // The send completes asynchronously, so the looper is idled before the success toast is
        // read and the dialog is seen closed.
        idle();
        assertEquals("发送成功，请至dealer01@example.com下载加盟申请表", toast());
        assertFalse(dialog.isShowing());
    }
}
