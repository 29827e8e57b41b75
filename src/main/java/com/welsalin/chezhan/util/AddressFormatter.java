package com.welsalin.chezhan.util;

import com.welsalin.chezhan.data.bean.Region;

/**
 * Joins province and city names for display, e.g. "广东 深圳", as the other screens do with
 * String.format("%s %s", ...).
 */
public class AddressFormatter {

    public static String format(String provinceName, String cityName) {
        return String.format("%s %s", provinceName, cityName);
    }

    public static String format(Region region) {
        return format(region.province_name, region.city_name);
    }
}
