/*
 * Covers the 4S shop form and the market form. Each is filled or left prefilled, submitted until
 * the examine-result screen opens, then relaunched to check what came back. Photos are added with
 * the harness pickers and removed through a tile's delete button. An empty picture makes an upload
 * fail, and the license check keeps treating that tile as missing. Leaving the shop form through
 * prev asks for confirmation first.
 */
package com.welsalin.chezhan.groups;

import android.app.Activity;
import android.widget.GridView;

import com.afollestad.materialdialogs.DialogAction;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.ExamineResultActivity;
import com.welsalin.chezhan.ui.activity.SubmitMarketDataActivity;
import com.welsalin.chezhan.ui.activity.SubmitShopDataActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CompanyDataTest extends GroupsHarness {

    @Test
    public void shopDataIsStoredWithItsPhotosAndComesBackPrefilled() {
        // buyer03's phone and name are prefilled from the account, so only the shop fields are
        // typed.
        login("buyer03", "pass789");
        Activity form = launch(SubmitShopDataActivity.class);
        assertEquals("13800000003", text(form, R.id.et_phone_number));
        assertEquals("王磊", text(form, R.id.et_name));
        type(form, R.id.et_shop_name, "武汉鑫达4S店");
        type(form, R.id.et_credit_code, "91420100MA4K00000X");
        type(form, R.id.et_id_number, "420106199202023456");
        // Request code 211 belongs to the address picker on these forms, which the harness answers
        // with 湖北 武汉市.
        pickRegion(form, R.id.choose_address, 211);
        pickPhotos(form, R.id.gv_images, 1);
        pickPhotos(form, R.id.id_number_front, 1);
        pickPhotos(form, R.id.id_number_back, 1);
        click(form, R.id.btn_submit);
        assertEquals(ExamineResultActivity.class, follow().getClass());

        // Relaunching shows the stored shop name, credit code, region and both photo grids, which
        // proves the submit kept them.
        form = launch(SubmitShopDataActivity.class);
        assertEquals("武汉鑫达4S店", text(form, R.id.et_shop_name));
        assertEquals("91420100MA4K00000X", text(form, R.id.et_credit_code));
        assertEquals("湖北 武汉市", text(form, R.id.tv_address));
        assertEquals(1, photos(form, R.id.gv_images));
        assertEquals(1, photos(form, R.id.id_number_back));
    }

    @Test
    public void aShopPhotoWhoseUploadFailedIsAskedForAgain() {
        login("buyer03", "pass789");
        Activity form = launch(SubmitShopDataActivity.class);
        type(form, R.id.et_shop_name, "武汉鑫达4S店");
        type(form, R.id.et_credit_code, "91420100MA4K00000X");
        type(form, R.id.et_id_number, "420106199202023456");
        pickRegion(form, R.id.choose_address, 211);
        pickPhotos(form, R.id.gv_images, 1);
        ((GridView) form.findViewById(R.id.gv_images)).getChildAt(0).findViewById(R.id.bt_del).performClick();
        pickEmptyPhoto(form, R.id.gv_images);
        assertEquals("照片上传失败，请选择要上传的照片", toast());
        pickPhotos(form, R.id.id_number_front, 1);
        pickPhotos(form, R.id.id_number_back, 1);
        click(form, R.id.btn_submit);
        assertEquals("请上传营业执照", toast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void shopFormChecksItsOwnFieldsAndPrevAsksBeforeLeaving() {
        login("buyer03", "pass789");
        Activity form = launch(SubmitShopDataActivity.class);
        // The checks run in this order: shop name, credit code, region, license. Each submit
        // reports only the first unmet one.
        click(form, R.id.btn_submit);
        assertEquals("请输入4S店名称", toast());
        type(form, R.id.et_shop_name, "武汉鑫达4S店");
        click(form, R.id.btn_submit);
        assertEquals("请输入信用代码", toast());
        type(form, R.id.et_credit_code, "91420100MA4K00000X");
        click(form, R.id.btn_submit);
        assertEquals("请选择省市区", toast());
        pickRegion(form, R.id.choose_address, 211);
        click(form, R.id.btn_submit);
        assertEquals("请上传营业执照", toast());

        // Prev asks for confirmation: negative keeps the form open and positive closes it.
        click(form, R.id.btn_prev);
        button(DialogAction.NEGATIVE);
        assertFalse(form.isFinishing());
        click(form, R.id.btn_prev);
        button(DialogAction.POSITIVE);
        assertTrue(form.isFinishing());
    }

    @Test
    public void marketDataIsPrefilledAndResentKeepingTheStoredPhotos() {
        login("dealer02", "pass456");
        Activity form = launch(SubmitMarketDataActivity.class);
        assertEquals("上海二手车交易市场", text(form, R.id.et_market_name));
        assertEquals("上海 上海市", text(form, R.id.tv_market_address));
        assertEquals("李强", text(form, R.id.et_name));
        // dealer02 already has a market record, so the name, address, contact and photos come
        // prefilled.
        assertEquals(1, photos(form, R.id.gv_images));
        assertEquals(1, photos(form, R.id.id_number_front));

        type(form, R.id.et_market_name, "");
        click(form, R.id.btn_submit);
        assertEquals("请输入市场名称", toast());
        type(form, R.id.et_market_name, "上海虹桥二手车市场");
        ((GridView) form.findViewById(R.id.gv_images)).getChildAt(0).findViewById(R.id.bt_del).performClick();
        click(form, R.id.btn_submit);
        assertEquals("请上传营业执照", toast());
        // A failed empty upload does not count as a license either.
        pickEmptyPhoto(form, R.id.gv_images);
        click(form, R.id.btn_submit);
        assertEquals("请上传营业执照", toast());
        ((GridView) form.findViewById(R.id.gv_images)).getChildAt(0).findViewById(R.id.bt_del).performClick();
        pickPhotos(form, R.id.gv_images, 1);
        click(form, R.id.btn_submit);
        assertEquals(ExamineResultActivity.class, follow().getClass());

        form = launch(SubmitMarketDataActivity.class);
        assertEquals("上海虹桥二手车市场", text(form, R.id.et_market_name));
        // After the resend both ID photos are still there although neither was picked again, so
        // stored photos survive a resubmit.
        assertEquals(1, photos(form, R.id.gv_images));
        assertEquals(1, photos(form, R.id.id_number_front));
        assertEquals(1, photos(form, R.id.id_number_back));
    }
}
