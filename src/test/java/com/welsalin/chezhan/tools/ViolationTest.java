/*
 * Covers the traffic-violation tool: the list of a dealer's cars, the form that adds a car by hand
 * or from a licence photo, and the violations screen each path ends on. A successful add closes
 * the form and opens the new car's violations. A refused add keeps the form open with a toast.
 */
package com.welsalin.chezhan.tools;

import android.app.Activity;

import com.welsalin.chezhan.R;
import com.welsalin.chezhan.ui.activity.ToolViolationCarAddActivity;
import com.welsalin.chezhan.ui.activity.ToolViolationCarResultActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ViolationTest extends ToolsHarness {

    @Test
    public void aCarOfTheListShowsItsViolations() {
        Activity cars = openTool(R.id.iv_tool1);
        assertEquals(1, rows(cars).getCount());
        // The car's row, found by its plate, has to show the texts 2 and 250 among its own views.
        assertTrue(shownTexts(row(cars, "浙A12345")).containsAll(Arrays.asList("2", "250")));
        tap(cars, "浙A12345");
        Activity violations = follow();
        assertEquals(ToolViolationCarResultActivity.class, violations.getClass());
        assertEquals("浙A12345", text(violations, R.id.tv_license_no));
        assertEquals(2, rows(violations).getCount());
        // The violation's row is found by its description and has to show its fine beside it.
        assertTrue(shownTexts(row(violations, "不按导向车道行驶")).contains("罚款 100元"));
    }

    @Test
    public void aCarAddedByHandOpensItsViolations() {
        Activity cars = openTool(R.id.iv_tool1);
        click(cars, R.id.btn_yes);
        Activity add = follow();
        assertEquals(ToolViolationCarAddActivity.class, add.getClass());
        // The region comes from the region picker, province then city, and is shown joined by a
        // space.
        pick(add, R.id.layout_region, "湖北", "武汉市");
        assertEquals("湖北 武汉市", text(add, R.id.tv_region));
        type(add, R.id.et_license_no, "鄂A88888");
        type(add, R.id.et_vin, "LFV2A21K8E4000001");
        type(add, R.id.et_engine_no, "EA888001");
        click(add, R.id.btn_submit);
        assertTrue(add.isFinishing());
        Activity violations = follow();
        assertEquals("鄂A88888", text(violations, R.id.tv_license_no));
        assertEquals(1, rows(violations).getCount());
    }

    @Test
    public void theFieldsAreAskedForInTurnAndACarAlreadyAddedIsRefused() {
        Activity cars = openTool(R.id.iv_tool1);
        click(cars, R.id.btn_yes);
        Activity add = follow();
        click(add, R.id.btn_submit);
        // Fields are checked in screen order: region, plate, VIN, engine number; each toast
        // appears only once the field before it is filled.
        assertEquals("请选择车辆所在地区", toast());
        pick(add, R.id.layout_region, "浙江", "杭州市");
        click(add, R.id.btn_submit);
        assertEquals("请输入车牌号", toast());
        type(add, R.id.et_license_no, "浙A12345");
        click(add, R.id.btn_submit);
        assertEquals("请输入车架号", toast());
        type(add, R.id.et_vin, "LSVAG2180H2109999");
        click(add, R.id.btn_submit);
        assertEquals("请输入发动机号", toast());
        type(add, R.id.et_engine_no, "CSS000111");
        click(add, R.id.btn_submit);
        // 浙A12345 is the plate of the car already in the list, and the add is refused with the
        // form kept open and no screen started.
        assertEquals("添加失败，该车辆已添加", toast());
        assertFalse(add.isFinishing());
        assertNull(follow());
    }

    @Test
    public void aLicencePhotoAddsTheCar() {
        Activity cars = openTool(R.id.iv_tool1);
        click(cars, R.id.btn_yes);
        Activity add = follow();
        photo(add, "blank.png");
        assertEquals("添加失败，未能识别行驶证，请重新拍摄", toast());
        photo(add, "LFV2A21K8E4000001.png");
        Activity violations = follow();
        // The photo yields the same plate and a single violation, just as typing the fields does
        // in the hand-added test.
        assertEquals("鄂A88888", text(violations, R.id.tv_license_no));
        assertEquals(1, rows(violations).getCount());
    }
}
