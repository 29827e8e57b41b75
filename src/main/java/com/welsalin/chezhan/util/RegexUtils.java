package com.welsalin.chezhan.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * The whole input must match regex.
     */
    public static boolean matches(String regex, CharSequence input) {
        return Pattern.matches(regex, input);
    }

    /**
     * Null or "" counts as empty; whitespace does not.
     */
    public static boolean isEmpty(String input) {
        return TextUtils.isEmpty(input);
    }
}
