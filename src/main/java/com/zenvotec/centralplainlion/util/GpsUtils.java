/*
 * Text, date, number and bitmap helpers: six methods pass straight through to CommonUtil, and the
 * rest do their own work here. Each date method builds its own SimpleDateFormat on every call, so
 * no formatter is shared between threads.
 */
package com.zenvotec.centralplainlion.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * String, date and bitmap helpers. The ones CommonUtil already has are handed on to it.
 */
public class GpsUtils {
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public static String isNullString(String str) {
        return CommonUtil.isNullString(str);
    }

    public static int dip2px(int dp) {
        return CommonUtil.dip2px(dp);
    }

    public static int strToInt(String str) {
        return CommonUtil.strToInt(str);
    }

    public static String[] yxStringSplit(String str, char regx) {
        return CommonUtil.yxStringSplit(str, regx);
    }

    public static String[] stringToArray(String s, String spit) {
        return CommonUtil.stringToArray(s, spit);
    }

    public static String parserDeviceCode(String deviceCode) {
        return CommonUtil.parserDeviceCode(deviceCode);
    }

    /** Today as yyyy-MM-dd. */
    public static String getDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date());
    }

    /** The date {@code days} days before {@code date} (yyyy-MM-dd); the date itself if it does not parse. */
    public static String getBeforeDateString(String date, int days) {
        // A fresh formatter is built on each call. Parsing is lenient by default, so an
        // out-of-range day or month field rolls over into the next unit instead of failing.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // Subtracting on DAY_OF_MONTH lets Calendar carry across month and year ends. A
            // negative days moves the date forward instead.
            calendar.add(Calendar.DAY_OF_MONTH, -days);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return date;
        }
    }

    public static long strToLong(String str) {
        try {
            // trim() lets " 42 " give 42. A null, "4.2", or a value past the long range all land
            // in the catch and give 0.
            return Long.parseLong(str.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static String removeSpaceStr(String str) {
        // \s covers spaces, tabs and line breaks, but not the full-width space U+3000.
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    public static String listToString(ArrayList<String> list, String separator) {
        // An empty list gives "". Each element is written with its toString().
        return list == null ? "" : TextUtils.join(separator, list);
    }

    /** A plate as "豫A·12345": a dot after the province and the city letter. */
    public static String formatVehicleLpn(String lpn) {
        if (lpn == null || lpn.length() <= 2) {
            return isNullString(lpn);
        }
        // Cuts after two UTF-16 units, which fits because province characters are single units:
        // "豫A12345" becomes "豫A·12345". Null input, or input of two units or fewer, gets no dot.
        return lpn.substring(0, 2) + "·" + lpn.substring(2);
    }
}
