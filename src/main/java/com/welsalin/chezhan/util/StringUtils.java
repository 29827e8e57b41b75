/*
 * String helpers for formatting amounts in units of 万, converting HTML to styled text, checking a
 * phone number pattern, and masking trailing characters with asterisks. Empty or null input yields
 * an empty string, false, or null rather than an exception.
 */
package com.welsalin.chezhan.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static String formatToWan(String numberString, boolean needFormat) {
        String result = "";
        try {
            if (TextUtils.isEmpty(numberString)) {
                return "";
            }

            // Only these exact zero spellings return empty; "0.00" is parsed and formats as
            // "0.00万".
            if ("0".equals(numberString) || "0.0".equals(numberString)){
                return "";
            }

            double v_result = Double.parseDouble(numberString);
            // Example: "123456" with needFormat true gives 12.3456, formatted as "12.35万"; with
            // false it gives "123456.00万".
            result = String.format("%.2f万", needFormat ? v_result / 10000 : v_result);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d("" + e.getMessage());
            result = "";
        }
        return result;
    }

    /**
     * Unlike the String version, zero is not special-cased and formats as "0.00万".
     */
    public static String formatToWan(double numberString, boolean needFormat) {
        String result = "";
        try {
            double v_result = numberString;
            result = String.format("%.2f万", needFormat ? v_result / 10000 : v_result);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d("" + e.getMessage());
            result = "";
        }
        return result;
    }

    public static Spanned fromHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return null;
        }

        // On API 24 and above the legacy mode flag is passed explicitly; older versions use the
        // single-argument method.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static boolean isPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // The whole input must match: a 1, one character from the bracketed class, then nine
        // digits, 11 characters in all.
        Pattern phonePattern = Pattern.compile("1[3|5|7|8|]\\d{9}");
        Matcher phoneMatcher = phonePattern.matcher(phone);
        return phoneMatcher.matches();
    }

    public static String maskLastTwoChars(String plainString) {
        if (TextUtils.isEmpty(plainString)) {
            return "";
        }
        if (TextUtils.isEmpty(plainString)) {
            return "";
        }
        // Inputs of one or two characters become exactly "**".
        if (plainString.length() <= 2) {
            return "**";
        }
        String firstPart = plainString.substring(0, plainString.length() - 2);
        return firstPart + "**";
    }

    public static String maskAfterSevenChars(String plainString) {
        if (TextUtils.isEmpty(plainString)) {
            return "";
        }
        // Each run of up to seven word characters followed by two more has those two replaced:
        // "abcdefghi" gives "abcdefg**", "abcd" gives "ab**", and "abcdefghijk" gives
        // "abcdefg**jk" since the last two cannot form a new match.
        return plainString.replaceAll("(\\w{1,7})\\w{2}", "$1**");
    }

    public static String maskAfterThirteenChars(String plainString) {
        if (TextUtils.isEmpty(plainString)) {
            return "";
        }
        // Example: "123456789012345678" matches its first 17 characters and becomes
        // "1234567890123****8".
        return plainString.replaceAll("(\\w{1,13})\\w{4}", "$1****");
    }
}
