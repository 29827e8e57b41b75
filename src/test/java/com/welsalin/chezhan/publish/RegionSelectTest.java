/*
 * Drives the region pickers as a user would and checks the Region each one hands back under
 * "region_all". The step-one publish screen opens the picker from its city field. The mode 2 and
 * mode 1 pickers are launched directly with a "select_mode" extra after logging in. The pick
 * helper taps the given row labels in order, requires RESULT_OK and reads the parcelable back from
 * the result intent.
 */
package com.welsalin.chezhan.publish;

import android.app.Activity;
import android.content.Intent;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.data.bean.Region;
import com.welsalin.chezhan.ui.activity.RegionSelectActivity;
import com.welsalin.chezhan.ui.activity.RegionSelectCPActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegionSelectTest extends PublishHarness {

    @Test
    public void stepOnePicksProvinceThenCityAndBackGoesUpALevel() {
        Activity step1 = openStep1(R.id.iv_eva);
        click(step1, R.id.tv_city);
        Activity picker = follow();
        tap(picker, "湖北");
        // Back on the city level returns to the province list rather than closing the picker, so a
        // different province can still be chosen.
        picker.onBackPressed();
        tap(picker, "浙江");
        tap(picker, "宁波市");

        Region region = shadowOf(picker).getResultIntent().getParcelableExtra("region_all");
        assertEquals("33 3302", region.province_id + " " + region.city_id);
        // The picker's result has to be handed to step one before its city field shows the chosen
        // province and city, joined by a space.
        answer(step1, picker);
        assertEquals("浙江 宁波市", text(step1, R.id.tv_city));
    }

    @Test
    public void modeTwoOffersAllProvincesAndAllCitiesExceptInMunicipalities() {
        login("dealer01", "pass123");
        assertEquals(0, pick(RegionSelectActivity.class, 2, "所有省").province_id);
        Region all = pick(RegionSelectActivity.class, 2, "浙江", "所有市");
        assertEquals("33 0", all.province_id + " " + all.city_id);

        Activity picker = launch(RegionSelectActivity.class, new Intent(app(), RegionSelectActivity.class).putExtra("select_mode", 2));
        tap(picker, "上海");
        List<String> shown = shownTexts(picker.getWindow().getDecorView());
        assertTrue(shown.contains("上海市"));
        // In a municipality the city list holds the single city and no catch-all row, unlike the
        // province picked above.
        assertFalse(shown.contains("所有市"));
    }

    @Test
    public void indexedPickerAnswersFromTheHotGridAndFromTheDrawer() {
        login("dealer01", "pass123");
        Region hot = pick(RegionSelectCPActivity.class, 1, "湖北");
        // Tapping a province in the hot grid answers at once with its city already set, while the
        // drawer needs the province and then the city row; in both cases city_name comes back
        // without the trailing 市.
        assertEquals("42 4201 武汉", hot.province_id + " " + hot.city_id + " " + hot.city_name);
        Region drawer = pick(RegionSelectCPActivity.class, 1, "江苏", "苏州市");
        assertEquals("32 3205 苏州", drawer.province_id + " " + drawer.city_id + " " + drawer.city_name);
    }

    private static Region pick(Class<? extends Activity> type, int mode, String... rows) {
        Activity picker = launch(type, new Intent(app(), type).putExtra("select_mode", mode));
        for (String row : rows) tap(picker, row);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getParcelableExtra("region_all");
    }
}
