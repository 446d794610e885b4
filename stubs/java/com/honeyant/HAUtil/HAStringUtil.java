/*
 * A small working replacement of the honeyant string helpers, written for this app.
 */
package com.honeyant.HAUtil;

public class HAStringUtil {
    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }
}
