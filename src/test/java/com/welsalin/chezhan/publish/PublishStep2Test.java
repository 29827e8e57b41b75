/*
 * Covers step 2 of publishing a car: filling the detail fields, attaching pictures and a video,
 * the ordered checks before submit, the balance and recharge prompt, and resuming a buyout draft.
 * Each test reaches step 2 either through PublishHarness's step 1 or by seeding a draft with
 * direct server calls. It then checks the stored car through estimate_car_info and the evaluation
 * tab's list.
 */
package com.welsalin.chezhan.publish;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Car;
import com.welsalin.chezhan.stubserver.StubServer.Part;
import com.welsalin.chezhan.ui.activity.MainActivity;
import com.welsalin.chezhan.ui.activity.RechargeActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.cuieney.sdk.rxpay.PayResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PublishStep2Test extends PublishHarness {

    @Test
    public void submitStoresTheCarWithPicturesAndVideoAndTheEvaluationListReloads() throws Exception {
        Activity step1 = openStep1(R.id.iv_eva);
        fillStep1(step1, "5.6");
        Activity step2 = follow();
        // car_id is the id step 1 saved; the test uses it to read the stored car back.
        int carId = step2.getIntent().getIntExtra("car_id", 0);
        type(step2, R.id.et_vin, "LSVAG2180H2199999");
        type(step2, R.id.et_license_no, "浙A55555");
        type(step2, R.id.et_engine_no, "CSS999");
        click(step2, R.id.tv_leavefactory_date);
        pickDate(1);
        click(step2, R.id.tv_commercial_propert);
        choose(1);
        click(step2, R.id.tv_emission_reg);
        choose(3);
        click(step2, R.id.tv_transfer_count);
        choose(2);
        click(step2, R.id.tv_insurance_date);
        pickDate(-1);
        click(step2, R.id.tv_review_date);
        pickDate(-1);
        click(step2, R.id.tv_car_level);
        choose(0);
        type(step2, R.id.et_description, "一手车，无事故");
        GridView images = step2.findViewById(R.id.gv_images);
        // Tapping the first image cell opens the picker, and both delivered pictures are kept and
        // uploaded.
        images.getAdapter().getView(0, null, images).findViewById(R.id.iv_image).performClick();
        deliver(step2, picture("front.png"), picture("side.png"));
        GridView videos = step2.findViewById(R.id.gv_videos);
        videos.performItemClick(null, 0, 0);
        // A 64-byte file is enough for the upload. The shadow retriever gets a width, a height, a
        // 10000 ms duration and a frame at 5,000,000 µs, which is 5 s, the middle of the video.
        File video = new File(app().getFilesDir(), "walkaround.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        // the host's media framework reads the video's size, length and middle frame for the thumbnail
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 5_000_000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        deliver(step2, video);
        click(step2, R.id.chk_agree);
        click(step2, R.id.btn_submit);

        assertTrue(step2.isFinishing());
        JsonObject info = carInfo(carId);
        assertEquals(2, info.getAsJsonArray("pictures").size());
        JsonObject car = info.getAsJsonObject("car");
        assertTrue(car.get("video_file").getAsString().endsWith(".mp4"));
        // Chosen list items are stored as their display texts.
        assertEquals("营运 国六 2次 A级 车况优秀", car.get("commercial_property").getAsString() + " " + car.get("emission_reg").getAsString()
                + " " + car.get("transfer_count").getAsString() + " " + car.get("condition_leveltxt").getAsString());
        // The reloaded evaluation list shows the new car first, marked as in evaluation.
        Car first = myCars().get(0);
        assertEquals(carId + " 评估中", first.id + " " + first.estimate_statustxt);
    }

    @Test
    public void submitChecksTheEntriesInTurnAndKeepsNinePicturesAtMost() {
        Activity step1 = openStep1(R.id.iv_eva);
        fillStep1(step1, "5.6");
        Activity step2 = follow();
        // A 12-character VIN fails the length check. The 17-character VIN typed next passes every
        // local check and is refused only at the very end.
        type(step2, R.id.et_vin, "LSVAG2180H21");
        click(step2, R.id.btn_submit);
        assertEquals("车架号位数为17位", toast());
        type(step2, R.id.et_vin, "LSVAG2180H2I99999");
        type(step2, R.id.et_license_no, "浙A55555");
        type(step2, R.id.et_engine_no, "CSS999");
        click(step2, R.id.tv_leavefactory_date);
        // A factory date equal to the registration date is rejected, because it must be earlier.
        pickDate(0);
        click(step2, R.id.btn_submit);
        assertEquals("出厂日期必须要小于上牌日期", toast());
        click(step2, R.id.tv_leavefactory_date);
        pickDate(1);
        click(step2, R.id.tv_insurance_date);
        pickDate(0);
        click(step2, R.id.tv_review_date);
        pickDate(0);
        click(step2, R.id.btn_submit);
        assertEquals("请选择车辆等级", toast());
        // Choosing a level twice keeps the last choice.
        click(step2, R.id.tv_car_level);
        choose(1);
        click(step2, R.id.tv_car_level);
        choose(2);
        assertEquals("C级 车况一般", text(step2, R.id.tv_car_level));
        type(step2, R.id.et_description, "一手车");
        click(step2, R.id.btn_submit);
        assertEquals("请选择车辆图片", toast());

        GridView images = step2.findViewById(R.id.gv_images);
        images.getAdapter().getView(0, null, images).findViewById(R.id.iv_image).performClick();
        // Eight pictures plus the add cell make nine cells. Delivering three more from cell 8
        // still leaves nine, so the grid holds at most nine.
        deliver(step2, pictures(8));
        assertEquals(9, images.getAdapter().getCount());
        images.getAdapter().getView(8, null, images).findViewById(R.id.iv_image).performClick();
        deliver(step2, pictures(3));
        assertEquals(9, images.getAdapter().getCount());
        click(step2, R.id.btn_submit);
        // The agreement box is checked only after the pictures are present.
        assertEquals("请先阅读并同意车况保证协议和居间协议", toast());
        click(step2, R.id.chk_agree);
        click(step2, R.id.btn_submit);
        assertEquals("请输入17位VIN码", toast());
        assertFalse(step2.isFinishing());
    }

    @Test
    public void aShortBalanceOffersRechargeAndTheHintIsRebuiltOnReturn() {
        // the dealer has drawn most of the balance: 1000 left of the 2500 a car needs
        call("member_apply_withdraw", "user_id=1&access_token=tok-dealer01&amount=49000&alipay_buyer_id=2088102000000001");
        Activity step1 = openStep1(R.id.iv_eva);
        fillStep1(step1, "5.6");
        Activity step2 = follow();
        // The hint states the remaining 1000.00 and asks for a recharge.
        assertTrue(text(step2, R.id.tv_money).endsWith("现余额为1000.00元，请充值。"));
        click(step2, R.id.btn_submit);
        button(DialogAction.POSITIVE);
        Activity recharge = follow();
        assertEquals(RechargeActivity.class, recharge.getClass());
        // The amount is prefilled with the full 2500.00, not the 1500 shortfall (2500 − 1000).
        assertEquals("2500.00", text(recharge, R.id.et_amount));

        // With payment reported as successful, the recharge completes. Returning its result to
        // step 2 rebuilds the hint with 3500.00, which is 1000 plus 2500.
        PayResult.setPaid(true);
        click(recharge, R.id.btn_recharge);
        answer(step2, recharge);
        assertTrue(text(step2, R.id.tv_money).endsWith("现余额为3500.00元"));
    }

    @Test
    public void aContinuedBuyoutShowsItsBasedPriceInWanAndSavesItBackUnchanged() {
        int carId = buyoutDraft();
        main = (MainActivity) login("dealer01", "pass123");
        main.selectPage(2);
        idle();
        press(main, "继续评估");
        Activity step2 = follow();
        // The draft's based_price of 85000 is shown as 8.50, in units of ten thousand.
        assertEquals("8.50", text(step2, R.id.et_based_price));

        // Going back to step 1 shows the draft's saved model, city, date and mileage, with 30000
        // shown as 3.00; next then keeps the same car id.
        click(step2, R.id.btn_prev);
        Activity step1 = follow();
        assertEquals("大众 朗逸 2017款 1.6L 自动舒适版 浙江 杭州市 2019-05-01 3.00", text(step1, R.id.tv_model) + " "
                + text(step1, R.id.tv_city) + " " + text(step1, R.id.tv_purchase_date) + " " + text(step1, R.id.et_mileage));
        click(step1, R.id.btn_next);
        step2 = follow();
        assertEquals(carId, step2.getIntent().getIntExtra("car_id", 0));
        click(step2, R.id.tv_leavefactory_date);
        pickDate(1);
        type(step2, R.id.et_description, "一手车");
        GridView images = step2.findViewById(R.id.gv_images);
        images.getAdapter().getView(0, null, images).findViewById(R.id.iv_image).performClick();
        deliver(step2, picture("front.png"));
        click(step2, R.id.chk_agree);
        click(step2, R.id.btn_submit);

        assertTrue(step2.isFinishing());
        // Saving without editing the price writes back 85000 unchanged.
        assertEquals(85000, carInfo(carId).getAsJsonObject("car").get("based_price").getAsInt());
    }

    /** A buyout draft with a based price of 85000, as a client saving it without starting the evaluation leaves it. */
    private int buyoutDraft() {
        // Makes two direct calls as the first dealer. The simple save creates the car;
        // save_car_info with initiate_estimate=0 then adds details, one picture part and the based
        // price without starting an evaluation.
        String me = "user_id=1&access_token=tok-dealer01";
        int id = call("save_car_simple_info_based", me + "&model_id=2&purchase_date=2019-05-01&province_id=33&city_id=3301&mileage=30000")
                .getAsJsonObject("car").get("id").getAsInt();
        Part photo = new Part();
        photo.name = "picture1";
        photo.fileName = "old.png";
        photo.bytes = new byte[]{1};
        call("save_car_info", me + "&car_id=" + id + "&vin=LSVAG2180H2188888&license_no=A12121&engine_no=CSS888&capacity=1.6L"
                + "&emission_reg=GB5&review_date=2027-01-01&insurance_end_date=2027-01-01&condition_level=2&initiate_estimate=0"
                + "&based_price=85000", photo);
        return id;
    }

    private static File[] pictures(int count) {
        File[] files = new File[count];
        // Each name embeds System.nanoTime() read when that file is created.
        for (int i = 0; i < count; i++) files[i] = picture("photo" + System.nanoTime() + ".png");
        return files;
    }

    private JsonObject carInfo(int id) {
        // estimate_car_info is queried with the car id alone, with no user token.
        return call("estimate_car_info", "car_id=" + id);
    }

    @SuppressWarnings("unchecked")
    private List<Car> myCars() {
        // The evaluation tab's list adapter holds the cars in display order, so index 0 is the
        // first row.
        return ((RecyclerArrayAdapter<Car>) list(evaluation().getView()).getAdapter()).getAllData();
    }
}
