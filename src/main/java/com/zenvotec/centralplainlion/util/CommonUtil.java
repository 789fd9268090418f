/*
 * Groups static helpers used across the app: display unit conversion, lenient string-to-number
 * parsing, a character splitter built on findCharNum and findCharPos, date formatting and parsing,
 * WGS-84/GCJ-02 coordinate conversion, plate-number checking, analytics event reporting, file
 * deletion and version lookup. The splitter and parserDateStr rely on findCharPos returning the
 * search length when the requested separator is missing, which lets substring run to the end of
 * the string. Both coordinate conversions use calDev, which gives a zero offset outside a
 * latitude/longitude box. onEventObject reads the saved user name from AppSpUtil so that each
 * event carries an account attribute.
 */
package com.zenvotec.centralplainlion.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.amap.api.navi.services.search.model.LatLonPoint;
import com.umeng.analytics.MobclickAgent;
import com.zenvotec.centralplainlion.App;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class CommonUtil {
    /**
     * Constants for the coordinate offset formula: pi, the ellipsoid's semi-major axis in metres
     * and its eccentricity squared.
     */
    private static final double pi = 3.1415926535897932384626;
    private static final double semiMajorAxis = 6378245.0;
    private static final double eccentricitySquared = 0.00669342162296594323;

    /**
     * 转换为sp
     */
    public static int px2sp(Context context, float val) {
        // Adding 0.5 before the int cast rounds positive results to the nearest whole number: 10px
        // at scaledDensity 3 gives 3.33 + 0.5, which casts to 3.
        return (int) (val / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 转换为像素
     */
    public static int sp2px(Context context, float spVal) {
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 转换为像素
     */
    public static int dip2px(float val) {
        // Scales by density/160; a density of 480 gives a factor of 3, so 10 becomes 30.5 and then
        // 30.
        return (int) (val * (HardWare.getScreenDensity() / 160.0f) + 0.5f);
    }

    /**
     * 转换为dp
     */
    public static int px2dip(float val) {
        return (int) (val / (HardWare.getScreenDensity() / 160.0f) + 0.5f);
    }

    /**
     * 字符串转数字
     */
    public static int strToInt(String str) {
        // Null or blank input gives 0; other non-numeric text throws NumberFormatException from
        // parseInt.
        if (str == null) {
            return 0;
        }
        str = str.trim();
        if (str.length() <= 0) {
            return 0;
        }
        return Integer.parseInt(str);
    }

    /**
     * 字符串转数字
     */
    public static float strToFloat(String str) {
        // Same rules as strToInt, but malformed text throws NumberFormatException from parseFloat.
        if (str == null) {
            return 0;
        }
        str = str.trim();
        if (str.length() <= 0) {
            return 0;
        }
        return Float.parseFloat(str);
    }

    /**
     * 解析设备号，截取到第一个非ASCII字符为止(含该字符)
     */
    public static String parserDeviceCode(String deviceCode)
    {
        // Keeps characters up to and including the first one at or above 0x80, so "AB中CD" becomes
        // "AB中"; an all-ASCII code is returned whole.
        if (deviceCode == null || deviceCode.length() == 0) {
            return "";
        }
        int len = deviceCode.length();
        for(int i=0; i<deviceCode.length(); i++) {
            if (deviceCode.charAt(i) >= 0x80) {
                len = i + 1;
                break;
            }
        }
        return deviceCode.substring(0, len);
    }

    /**
     * 按指定字符分隔字符串
     */
    public static String[] yxStringSplit(String str, char regx)
    {
        // Returns null for null or empty input, not an empty array.
        String[] tmp = null;
        if (str == null || str.length() == 0) {
            return tmp;
        }
        int strLen = str.length();
        // The piece count is separators + 1, so "a,,b" split on ',' gives "a", "" and "b", and
        // "a," gives "a" and "".
        int num = findCharNum(str, regx, strLen) + 1;
        tmp = new String[num];
        int startPos = 0;
        for(int i=0; i<num; i++)
        {
            int pos = findCharPos(str, regx, i, strLen);
            tmp[i] = str.substring(startPos, pos);
            startPos = pos + 1;
            // After the last piece startPos passes the end of the string, and this break stops the
            // loop there.
            if (startPos > strLen) {
                break;
            }
        }
        return tmp;
    }

    /**
     * 查找含有多少个指定字符
     * @param str :输入字符串
     * @param regx :查找的字符
     * @param len :查找长度
     * @return 指定字符的个数
     */
    public static int findCharNum(String str, char regx, int len)
    {
        if (str == null) {
            return 0;
        }
        // A len larger than the string is clipped, so callers may pass any upper bound.
        if (str.length() <= len) {
            len = str.length();
        }
        int num = 0;
        for(int i=0; i<len; i++)
        {
            if (str.charAt(i) == regx) {
                num++;
            }
        }
        return num;
    }

    /**
     * 取得指定字符的位置
     *
     * @param str :输入字符串
     * @param regx :查找的字符
     * @param regxNum :指定第几个字符，取值0,1,2...
     * @param len :查找长度
     * @return 字符的位置，未找到时返回查找长度
     */
    public static int findCharPos(String str, char regx, int regxNum, int len)
    {
        if (str == null) {
            return 0;
        }
        if (str.length() <= len) {
            len = str.length();
        }
        // pos tracks i, so this returns the index of occurrence number regxNum (counted from 0),
        // or len if there are fewer; for "12-34-56" with '-' and 1 it returns 5.
        int pos = 0;
        int num = regxNum;
        for(int i=0; i<len; i++)
        {
            if (str.charAt(i) == regx)
            {
                if (num == 0) {
                    return pos;
                }
                num--;
            }
            pos++;
        }
        return pos;
    }

    /**
     * 提供精确的除法运算
     */
    public static double div(double v1, double v2, int scale)
    {
        // A zero divisor throws ArithmeticException from BigDecimal.divide.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Double.toString makes 0.1 the decimal "0.1" rather than its exact binary value; for
        // example div(10, 3, 2) gives 3.33 with half-up rounding.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获取日期和时间
     *
     * @return 当前日期和时间
     */
    public static String getDateTime()
    {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    /**
     * 日期字符串处理
     *
     * @param s :输入时间日期字符串
     * @param c :输出日历
     * @return 是否成功
     */
    private static boolean parserDateStr(String s, GregorianCalendar c)
    {
        // Accepts "Y-M-D", "Y-M-D h:m" or "Y-M-D h:m:s" with an optional ".fraction" that is
        // ignored. It returns false when the text ends right after the first '-', the second '-'
        // or the first ':', including when a '-' is missing, because pos then equals len. Null
        // input throws.
        int len = s.length();
        int startPos = 0;
        int pos = findCharPos(s, '-', 0, len);
        int year = strToInt(s.substring(startPos, pos));
        startPos = pos + 1;
        if (startPos >= len) {
            return false;
        }
        pos = findCharPos(s, '-', 1, len);
        int month = strToInt(s.substring(startPos, pos));
        // Converts to Calendar's zero-based month; a month of 0 stays 0.
        if (month > 0) {
            month--;
        }
        startPos = pos + 1;
        if (startPos >= len) {
            return false;
        }
        // Without a space, pos is len, so the day takes the rest of the string and the time stays
        // 00:00:00.
        pos = findCharPos(s, ' ', 0, len);
        int date = strToInt(s.substring(startPos, pos));
        startPos = pos + 1;

        int hour = 0, minute = 0, second = 0;
        if (len > startPos)
        {
            pos = findCharPos(s, ':', 0, len);
            hour = strToInt(s.substring(startPos, pos));
            startPos = pos + 1;
            if (startPos >= len) {
                return false;
            }
            pos = findCharPos(s, ':', 1, len);
            minute = strToInt(s.substring(startPos, pos));

            startPos = pos + 1;
            if (startPos < len)
            {
                // Seconds stop at '.', or run to the end when there is none.
                pos = findCharPos(s, '.', 0, len);
                second = strToInt(s.substring(startPos, pos));
            }
        }
        // GregorianCalendar is lenient by default, so out-of-range fields roll over (hour 25
        // becomes 01 on the next day); milliseconds are not set here.
        c.set(year, month, date, hour, minute, second);
        return true;
    }

    public static String getWeekdayChineseName(String dateTime) {
        GregorianCalendar c = new GregorianCalendar();
        // Unparsable text gives null rather than a weekday name.
        if (!parserDateStr(dateTime, c)) {
            return null;
        }
        return getWeekdayChineseName(c.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Maps Calendar's DAY_OF_WEEK constants to Chinese names; any other value gives null.
     */
    public static String getWeekdayChineseName(int dayOfWeek) {
        String weekdayStr = null;
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                weekdayStr = "星期日";
                break;
            case Calendar.MONDAY:
                weekdayStr = "星期一";
                break;
            case Calendar.TUESDAY:
                weekdayStr = "星期二";
                break;
            case Calendar.WEDNESDAY:
                weekdayStr = "星期三";
                break;
            case Calendar.THURSDAY:
                weekdayStr = "星期四";
                break;
            case Calendar.FRIDAY:
                weekdayStr = "星期五";
                break;
            case Calendar.SATURDAY:
                weekdayStr = "星期六";
                break;
        }
        return weekdayStr;
    }

    /**
     * A parse failure in either string gives false; equal times give true.
     */
    public static boolean isStartDateTimeBeforeEndDateTime(String start, String end, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date startDate = new Date();
        Date endDate = new Date();
        try {
            startDate = sdf.parse(start);
            endDate = sdf.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return startDate.compareTo(endDate) <= 0;
    }

    /**
     * Compares the year and the day of the year in the default time zone; unparsable input gives
     * false.
     */
    public static boolean IsToday(String inputDate, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));

        Calendar input = Calendar.getInstance();
        try {
            Date date = sdf.parse(inputDate);
            input.setTime(date);
            return input.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && input.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR) == 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getDateShortTime()
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date());
    }

    /**
     * split treats spit as a regular expression, so "." or "|" need escaping, and trailing empty
     * strings are dropped.
     */
    public static String[] stringToArray(String s, String spit) {

        if (s == null || s.length() == 0) {
            return null;
        }
        return s.split(spit);
    }

    /**
     * 字符串为空处理
     * 如果为空,则返回"",否则不做处理
     */
    public static String isNullString(String str){
        // The match is case-sensitive, so "null" in lowercase is returned unchanged.
        if(str==null||str.equals("")||str.equals("NULL")||str.equals("<null>")||str.equals("(null)")){
            return "";
        }else{
            return str;
        }
    }

    /**
     * 84转gcj02
     */
    public static LatLonPoint toGCJ02Point(double latitude, double longitude) {
        // Adds the offset calDev computes at the WGS-84 point.
        LatLonPoint latLonPoint = calDev(latitude, longitude);
        double retLat = latitude + latLonPoint.getLatitude();
        double retLon = longitude + latLonPoint.getLongitude();
        return new LatLonPoint(retLat, retLon);
    }

    /**
     * gcj02 To 84
     */
    public static LatLonPoint toWGS84Point(double latitude, double longitude) {
        // Approximates the inverse with one refinement: it steps back by the offset at the input,
        // recomputes the offset at that point and subtracts it, so the result is close but not
        // exact.
        LatLonPoint latLonPoint = calDev(latitude, longitude);
        LatLonPoint latLonPoint2 = calDev(latitude - latLonPoint.getLatitude(), longitude - latLonPoint.getLongitude());
        double retLat = latitude - latLonPoint2.getLatitude();
        double retLon = longitude - latLonPoint2.getLongitude();
        return new LatLonPoint(retLat, retLon);
    }

    private static LatLonPoint calDev(double wgLat, double wgLon) {
        // Outside the box the offset is zero, so both conversions return the input unchanged.
        if (isOutOfChina(wgLat, wgLon)) {
            return new LatLonPoint(0.0, 0.0);
        }
        // The polynomial offsets are measured from 105 degrees longitude and 35 degrees latitude.
        double dLat = calLat(wgLon - 105.0, wgLat - 35.0);
        double dLon = calLon(wgLon - 105.0, wgLat - 35.0);
        double radLat = wgLat / 180.0 * pi;
        double magic = Math.sin(radLat);
        // magic = 1 - e²·sin²φ; the divisors below are the meridian radius a(1-e²)/magic^1.5 and
        // the parallel radius a·cosφ/√magic, which turn the offsets into degrees.
        magic = 1 - eccentricitySquared * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
        dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
        return new LatLonPoint(dLat, dLon);
    }

    private static boolean isOutOfChina(double lat, double lon) {
        return (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271);
    }

    /**
     * Latitude offset term of the conversion; x and y are the longitude and latitude differences
     * computed in calDev.
     */
    private static double calLat(double x, double y) {
        return -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
    }

    /**
     * Longitude offset term, built from the same kinds of terms as calLat but with its own
     * coefficients.
     */
    private static double calLon(double x, double y)
    {
        return 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
    }

    /*判断车牌格式“川AAG961”*/
    public static boolean isCarnumberNO(String carNum)
    {
        // The pattern requires a province character, 使/领 or a letter, then a letter, an optional
        // province or 警 character, four letters or digits, and a final letter, digit or one of
        // 挂学警港澳. For example, "川AAG961" matches as 川, A, AG96, 1; lowercase letters are rejected.
        if (TextUtils.isEmpty(carNum)) {
            return false;
        }
        String carNumber = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[警京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{0,1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$";
        return carNum.matches(carNumber);
    }

    public static void onEventObject(final String eventId, Map<String, String> attributes)
    {
        // The account is put first, so an attribute with the key "account" replaces it.
        Map<String, Object> map = new HashMap<>();
        map.put("account", AppSpUtil.getUserName());
        if (attributes != null) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        MobclickAgent.onEventObject(App.getContext(), eventId, map);
    }

    /**
     * Sends the event with only the account attribute.
     */
    public static void onEventObject(final String eventId) {
        onEventObject(eventId, null);
    }

    public static boolean deleteFile(String filePath)
    {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // A missing path or a directory gives false; otherwise the result of delete is returned.
        if (file.exists() && !file.isDirectory()) {
            return file.delete();
        } else {
            return false;
        }
    }

    public static String getVersion(Context context) {
        String version = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            // Looks up a fixed package name rather than context.getPackageName(); if that package
            // is not found, the result is "".
            PackageInfo packInfo = packageManager.getPackageInfo("com.zenvotec.centralplainlion", 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
