/*
 * Screen and geometry helpers for dimension parsing, dp conversion and point distances and angles,
 * plus hashing of a lock pattern's cell list so a stored hash can be compared with a newly drawn
 * pattern.
 */
package com.welsalin.chezhan.util;

import android.content.Context;

import com.welsalin.chezhan.view.widget.LockPatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public class UiUtils {

    @Deprecated
    public static int parseDimension(Context context, String size) {
        // "dip" is checked first; the number before the suffix is parsed, e.g. "10dip" goes
        // through dpToPx.
        if (size.contains("dip")) {
            float value = Float.valueOf(size.substring(0, size.indexOf("dip")));
            return dpToPx(context, value);
        } else if (size.contains("px")) {
            float value = Float.valueOf(size.substring(0, size.indexOf("px")));
            // The pixel value is truncated, so "12.7px" gives 12.
            return (int) value;
        } else if (size.contains("@")) {
            // After removing "@" the rest must be an integer resource id, or valueOf throws
            // NumberFormatException.
            int resId = Integer.valueOf(size.replace("@", ""));
            return (int) context.getResources().getDimension(resId);
        } else {
            throw new IllegalArgumentException("can not use wrap_content or match_parent or fill_parent or others' illegal parameter");
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 判断(x2,y2)是否在以(x1,y1)为中心、半径为r的圆的范围内
     *
     * @param x1     x1,y1是中心的坐标
     * @param r      半径
     * @param x2     x2,y2是外围的点
     * @param offset 加到两个坐标差上的偏移量
     */
    public static boolean isWithinDistance(float x1, float y1, float r, float x2, float y2, float offset) {

        // The same offset is added to both the x and y differences before the distance is taken.
        float dx = x1 - x2 + offset;
        float dy = y1 - y2 + offset;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // A point exactly at distance r counts as outside.
        if (distance < r) {
            return true;
        } else {
            return false;
        }
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 计算角度x
     */
    public static float angleOfX(float x1, float y1, float x2, float y2, float dis) {
        // dis must be nonzero; with dis 0 the division gives NaN or infinity and the angle comes
        // out NaN.
        float cosa = (x2 - x1) / dis;
        float a = (float) Math.acos(cosa);
        // Result is in 0 to 180 degrees; from (0,0) to (1,1) with dis about 1.414, the cosine is
        // about 0.707 and the angle 45.
        a = (float) Math.toDegrees(a);
        return a;
    }

    /**
     * 计算角度y
     */
    public static float angleOfY(float x1, float y1, float x2, float y2, float dis) {
        float sina = (y2 - y1) / dis;
        // From (0,0) to (1,1) this also yields 45 degrees; dis must be nonzero as in angleOfX.
        float a = (float) Math.acos(sina);
        a = (float) Math.toDegrees(a);
        return a;
    }

    /**
     * 将手势轨迹hash，通过单向的hash算法得到一个不可逆的结果
     */
    public static byte[] hashPattern(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return null;
        }
        final int patternSize = pattern.size();
        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            // Each cell contributes one byte, its index cast to byte, in drawing order.
            res[i] = (byte) (cell.getIndex());
        }
        //MessageDigest用于为应用程序提供信息摘要算法的功能，如 SHA-256 或 SHA-512
        //其中SHA数安全哈希算法
        try {
            // The digest is 20 bytes for any pattern length, including an empty list.
            return MessageDigest.getInstance("SHA-1").digest(res);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If SHA-1 is unavailable the raw index bytes are returned instead of a digest.
            return res;
        }
    }

    public static boolean isPatternEqual(List<LockPatternView.Cell> pattern, byte[] loadByteArray) {
        if (pattern == null || loadByteArray == null) {
            return false;
        } else {
            // The stored bytes must equal the hash of the pattern drawn now; order of cells
            // matters.
            return Arrays.equals(loadByteArray, hashPattern(pattern));
        }
    }
}
