package com.zenvotec.centralplainlion.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class MatcherUtils {
    /** A mainland mobile number: 11 digits starting with 1[3-9]. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNum(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }
}
