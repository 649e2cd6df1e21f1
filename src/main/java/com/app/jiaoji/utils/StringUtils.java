package com.app.jiaoji.utils;

public class StringUtils {
    /** True for null, empty or blank text. */
    public static boolean checkStrIsNull(String str) {
        return str == null || str.trim().isEmpty();
    }

    /** 0 when the text is no number. */
    public static int parseInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 0 when the text is no number. */
    public static double parseDouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
