/*
 * Covers the VIN look-up tool. A typed or photographed VIN opens a result screen of brand and
 * model rows, failures stay on the look-up screen with a toast, and the history list reopens past
 * look-ups. Every test enters through openTool with the third tools icon. The look-up activity
 * stays alive under its result, so the test can still click its bottom bar afterwards to reach the
 * history.
 */
package com.welsalin.chezhan.tools;

import android.app.Activity;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.ToolCarModelHistoryActivity;
import com.welsalin.chezhan.ui.activity.ToolCarModelResultActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CarModelTest extends ToolsHarness {

    @Test
    public void aTypedVinShowsItsModelsAndTheHistoryReopensAPastLookUp() {
        Activity lookup = openTool(R.id.iv_tool3);
        type(lookup, R.id.et_vin, "WBA8E1101H0000003");
        click(lookup, R.id.btn_submit);
        Activity result = follow();
        assertEquals(ToolCarModelResultActivity.class, result.getClass());
        assertEquals("VIN     码：WBA8E1101H0000003", text(result, R.id.tv_vin));
        assertEquals("品牌车系：宝马 3系", text(result, R.id.tv_brand));
        assertEquals(2, rows(result).getCount());

        click(lookup, R.id.layout_bottom_bar);
        Activity history = follow();
        assertEquals(ToolCarModelHistoryActivity.class, history.getClass());
        // Two rows: the seeded look-up plus the one just made.
        assertEquals(2, rows(history).getCount());
        // the seeded look-up of a Honda Accord: its models come from the server
        tap(history, "LHGCV1658J8000002");
        Activity past = follow();
        assertTrue(text(past, R.id.tv_vin).endsWith("LHGCV1658J8000002"));
        assertEquals("品牌车系：本田 雅阁", text(past, R.id.tv_brand));
        assertEquals(3, rows(past).getCount());
    }

    @Test
    public void aVinIsAskedForAndABadOneGetsTheServersMessage() {
        Activity lookup = openTool(R.id.iv_tool3);
        click(lookup, R.id.btn_submit);
        // Only the empty field is refused before sending. The next two messages, for a VIN that is
        // too short and for one that is unknown, carry the failure prefix the server's answers
        // use, and no screen opens for any of them.
        assertEquals("请输入车架号", toast());
        type(lookup, R.id.et_vin, "WBA8E1101");
        click(lookup, R.id.btn_submit);
        assertEquals("查询失败，请输入17位VIN码", toast());
        type(lookup, R.id.et_vin, "WBA8E1101H0009999");
        click(lookup, R.id.btn_submit);
        assertEquals("查询失败，未查询到该VIN码对应的车型", toast());
        assertNull(follow());
    }

    @Test
    public void aLicencePhotoIsReadForTheVin() {
        Activity lookup = openTool(R.id.iv_tool3);
        photo(lookup, "blank.png");
        assertEquals("查询失败，未能识别行驶证，请重新拍摄", toast());
        photo(lookup, "LFV2A21K8E4000001.png");
        Activity result = follow();
        assertEquals("VIN     码：LFV2A21K8E4000001", text(result, R.id.tv_vin));
        assertEquals(1, rows(result).getCount());
    }

    @Test
    public void theHistoryPagesByTen() {
        Activity lookup = openTool(R.id.iv_tool3);
        // Eleven identical submissions each add a history row, so all of them can only show once
        // the history has loaded past its first page of ten.
        for (int i = 0; i < 11; i++) {
            type(lookup, R.id.et_vin, "LSVAG2180H2100001");
            click(lookup, R.id.btn_submit);
        }
        click(lookup, R.id.layout_bottom_bar);
        // the seeded look-up and these eleven: a full page, then the last two
        assertEquals(12, rows(follow()).getCount());
    }
}
