/*
 * Turns timestamp strings of the form "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" into relative Chinese
 * labels or reformatted text, and formats the current time and past instants. The relative labels
 * count calendar days through localDay in the device's time zone, then pick a label by range. Each
 * formatter is created inside its call, so no SimpleDateFormat is shared between threads. The
 * parsing helpers return null when the text does not match, and getDateByString and
 * getDateByString1 also print the stack trace.
 */
package com.zenvotec.centralplainlion.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeUtils {


    /**
     * 置日期类显示详细格式
     *
     * @param time
     * @return 日期类的详细格式
     */
    public static String getFriendlyTime(String time) {
        Date date = getDateByString(time);
        if (date == null) {
            return "未知时间";
        }
        String dateText = "";
        Calendar now = Calendar.getInstance();
        // Both instants are shifted to local time and cut to whole days by integer division, so
        // day boundaries fall at local midnight. A future time gives a negative
        // count and falls to the full date at the end.
        int days = (int) (localDay(now, now.getTimeInMillis()) - localDay(now, date.getTime()));
        if (days == 0) {
            // Within the same day, minutes or hours come from the raw millisecond difference. For
            // example, 90 minutes gives 1 hour, and 30 seconds gives 0 minutes, which Math.max
            // raises to 1.
            long diff = now.getTimeInMillis() - date.getTime();
            long hours = diff / (3600000);
            if (hours == 0) {
                long minutes = Math.max(diff / (60000), 1);
                dateText = minutes + "分钟前";
            } else {
                dateText = hours + "小时前";
            }
        } else if (days == 1) {
            // getTime parses with the shorter "yyyy-MM-dd HH:mm" pattern; DateFormat.parse(String)
            // stops once the pattern is matched, so the trailing seconds are ignored.
            dateText = "昨天" + getTime(time);
        } else if (days == 2) {
            dateText = "前天 " + getTime(time);
        } else if (days > 2 && days < 31) {
            dateText = days + "天前";
        } else if (days >= 31 && days <= 62) {
            dateText = "一个月前";
        } else if (days > 62 && days <= 93) {
            dateText = "2个月前";
        } else if (days > 93 && days <= 124) {
            dateText = "3个月前";
        } else {
            dateText = getDateTime1(time);
        }
        return dateText;
    }

    /**
     * 置日期类显示详细格式
     *
     * @param time
     * @return 日期类的详细格式
     */
    public static String getFriendlyDate(String time) {
        // Expects "yyyy-MM-dd". Counts below 0, and 30 or more, return an empty string.
        Date date = getDateByString1(time);
        if (date == null) {
            return "未知时间";
        }
        String dateText = "";
        Calendar now = Calendar.getInstance();
        // Dates parsed with the day-only pattern sit at local midnight, so the count is the plain
        // gap in calendar days.
        int days = (int) (localDay(now, now.getTimeInMillis()) - localDay(now, date.getTime()));
        if (days == 0) {
            dateText = "今天";
        } else if (days == 1) {
            dateText = "昨天";
        } else if (days == 2) {
            dateText = "前天 ";
        } else if (days > 2 && days < 30) {
            dateText = (new SimpleDateFormat("MM月dd日").format(date));
        }
        return dateText;
    }

    /**
     * Lists the dates from bettwen days ago up to today as "yyyy-MM-dd", oldest first, stepping 24
     * hours from the start instant. For bettwen = 3 with no clock shift this gives four entries,
     * and a negative value gives an empty list.
     */
    public static List<String> getDaysBetwwen(int bettwen) {
        List<String> dates = new ArrayList<String>();
        Calendar c = Calendar.getInstance();
        c.setTime(getDateAdd(bettwen));
        Long startTIme = c.getTimeInMillis();
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date());
        Long endTime = c1.getTimeInMillis();

        Long oneDay = 86400000L;

        while (startTIme <= endTime) {
            Date data = new Date(startTIme);
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
            System.out.println(formater.format(data));
            dates.add(formater.format(data));
            startTIme += oneDay;
        }
        return dates;
    }

    /**
     * Moves the calendar back by dd days and keeps the current time of day; a negative dd moves
     * forward.
     */
    public static Date getDateAdd(int dd) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar beforeTime = Calendar.getInstance();
        beforeTime.add(Calendar.DAY_OF_MONTH, -dd);// 日期减
        Date beforeD = beforeTime.getTime();
        return beforeD;
    }

    public static String getDateTime(String date) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(strToDate(date));
    }

    public static String getDateTime1(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return format.format(strToDate(date));
    }

    /**
     * 将string变成date
     *
     * @return
     */
    public static Date getDateByString(String time) {
        if (time == null)
            return null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = null;
        try {
            date = format.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将string变成date
     *
     * @return
     */
    public static Date getDateByString1(String time) {
        if (time == null)
            return null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = null;
        try {
            date = format.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(strToDate(date));
    }

    public static String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(date);
    }

    public static String getDateDetail(String date) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
        return format.format(strToDate(date));
    }

    public static String getTime(String date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return format.format(strToDate(date));
    }

    /**
     * Text that does not start with "yyyy-MM-dd HH:mm" gives null and prints no trace. Longer text
     * that includes seconds still parses, because only the leading match is used.
     */
    public static Date strToDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm", Locale.CHINA);
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (Exception e) {
        }
        return d;
    }

    public static String getStringTime(long cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // DateFormat.format accepts a Number and reads it as epoch milliseconds, so the long is
        // boxed and formatted directly.
        String retStrFormatNowDate = sdf.format(cc_time);
        return retStrFormatNowDate;

    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getCurrentTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String date = format.format(time);
        return date;
    }

    public static String getYear() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy");
        String date = sDateFormat.format(new Date());
        return date;
    }

    /**
     * Shifts the instant by the zone offset in effect at that moment, then divides down to a day
     * number. In UTC+8, 20:00 UTC is 04:00 on the next local day, so it counts as one day later.
     */
    private static long localDay(Calendar cal, long millis) {
        return (millis + cal.getTimeZone().getOffset(millis)) / 86400000L;
    }
}
