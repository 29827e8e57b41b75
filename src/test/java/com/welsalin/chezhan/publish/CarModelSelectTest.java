/*
 * Walks the car model picker through its brand, family and model lists, both from publishing step
 * 1 and when launched directly with select_mode and select_level extras. It checks the CarName
 * returned under carmodel_all. pickIn launches a picker, taps each named row and requires
 * RESULT_OK; intent builds the launch extras.
 */
package com.welsalin.chezhan.publish;

import android.app.Activity;
import android.content.Intent;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.CarName;
import com.welsalin.chezhan.stubserver.StubServer;
import com.welsalin.chezhan.ui.activity.CarModelSelectActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarModelSelectTest extends PublishHarness {

    @Test
    public void stepOnePicksBrandFamilyAndModelAndBackGoesUpALevel() {
        Activity step1 = openStep1(R.id.iv_eva);
        click(step1, R.id.tv_model);
        Activity picker = follow();
        tap(picker, "大众");
        tap(picker, "帕萨特");
        // Back from the model list returns to the same brand's family list instead of closing the
        // picker.
        picker.onBackPressed();
        idle();
        assertTrue(shownTexts(picker.getWindow().getDecorView()).contains("迈腾"));
        tap(picker, "朗逸");
        tap(picker, "朗逸 2017款 1.6L 自动舒适版");

        CarName model = shadowOf(picker).getResultIntent().getParcelableExtra("carmodel_all");
        assertEquals("大众 朗逸 2", model.brand_name + " " + model.family_name + " " + model.model_id);
        // Handing the picker's result back to step 1 fills its model field with the model name.
        answer(step1, picker);
        assertEquals("朗逸 2017款 1.6L 自动舒适版", text(step1, R.id.tv_model));
    }

    @Test
    public void aBrandWhoseFamiliesFailedToLoadIsPickedAgainAsABrand() {
        Activity picker = launch(CarModelSelectActivity.class, intent(1, 0));
        // Stopping the server makes the first brand tap's family load fail. It is then restarted
        // on the same port, so the second tap on the same brand must load the families again.
        int port = server.port();
        server.stop();
        tap(picker, "大众");
        server = StubServer.start(port);
        tap(picker, "大众");
        tap(picker, "朗逸");
        tap(picker, "朗逸 2017款 1.6L 自动舒适版");
        assertEquals(2, shadowOf(picker).getResultIntent().<CarName>getParcelableExtra("carmodel_all").model_id);
    }

    @Test
    public void modeTwoEndsAtAnAllEntryOrTheFamilyAndLevelOneAtTheBrand() {
        login("dealer01", "pass123");
        // In mode 2 an all-brands entry returns brand id 0, and a brand's all-families entry
        // returns model_id 0. Mode 1 with level 1 ends at the brand.
        assertEquals(0, pickIn(2, 0, "所有品牌").brand_id);
        CarName family = pickIn(2, 0, "丰田", "所有车系");
        assertEquals("丰田 所有车系 0", family.brand_name + " " + family.family_name + " " + family.model_id);
        assertEquals("卡罗拉", pickIn(2, 0, "丰田", "卡罗拉").family_name);
        assertEquals(4, pickIn(1, 1, "宝马").brand_id);

        Activity picker = launch(CarModelSelectActivity.class, intent(2, 1));
        // Back at the top level finishes the picker with RESULT_CANCELED.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    private static CarName pickIn(int mode, int level, String... rows) {
        Activity picker = launch(CarModelSelectActivity.class, intent(mode, level));
        for (String row : rows) tap(picker, row);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getParcelableExtra("carmodel_all");
    }

    private static Intent intent(int mode, int level) {
        return new Intent(app(), CarModelSelectActivity.class).putExtra("select_mode", mode).putExtra("select_level", level);
    }
}
