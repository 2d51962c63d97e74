/*
 * Formats and parses dates with SimpleDateFormat patterns held in public static strings, and
 * derives day offsets, years and relative-time labels from them. Most formatting and parsing goes
 * through format(Date, String) and parse(String, String); the overloads without a pattern use
 * FORMAT_LONG through getDatePattern. A new SimpleDateFormat is built on every call, and only
 * getFormatedDateString sets a time zone, so all other methods work in the device's default zone.
 * iydFormatDateLong relies on splitElapsed to break the time since a timestamp into days, hours,
 * minutes and seconds.
 */
package net.cydaren.iyd.utils;

import android.util.SparseArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import net.cydaren.iyd.R;

/**
 * @title:
 * @description:日期时间格式化类
 */
public final class DateUtil {

    /**
     * The pattern fields are public and not final, so every method below reads whatever value a
     * field holds at call time.
     */
    public static String FORMAT_DEFAULT = "yyyyMMdd";
    /**
     * 如：2017-10-26 15:07:30.0
     */
    public static String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss.S";
    /**
     * 如：2017年10月26日  15时38分12秒313毫秒
     */
    public static String FORMAT_FULL_CN = "yyyy年MM月dd日  HH时mm分ss秒SSS毫秒";
    /**
     * 如: 26日16时28分00秒。注意：不要随便改！
     */
    public static String FORMAT = "dd日HH时mm分ss秒";
    /**
     * 如：2017_11_30_15_07_20.0
     */
    public static String FORMAT_FULL_No_Blank = "yyyy_MM_dd_HH_mm_ss_S";
    public static String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";
    /**
     * 如：2017年10月12日  18时46分19秒
     */
    public static String FORMAT_LONG_CN = "yyyy年MM月dd日  HH时mm分ss秒";
    public static String FORMAT_LONG_No_Second = "yyyy-MM-dd HH:mm";
    /**
     * 如：2016/09/07 06:30 周三；  以<b>“ / ”</b>分隔
     */
    public static String FORMAT_RACE_DETAIL_POSTER = "yyyy/MM/dd HH:mm E";
    public static String FORMAT_SHORT = "yyyy-MM-dd";
    /**
     * 如：2017年11月30日
     */
    public static String FORMAT_SHORT_CN = "yyyy年MM月dd";
    public static String FORMAT_SHORT_No_year = "MM-dd";
    public static String TIME_YEAR = "yyyy.MM.dd";
    public static String FORMAT_SHORT_No_year_WITH_CHINESE = "MM月dd日";
    public static String FORMAT_SHORT_WITH_PARENTHESIS = "MM月dd日(yyyy年)";
    public static String FORMAT_SHORT_ZN = "yyyy年MM月";
    public static String Data = "dd";
    public static String FORMAT_SPRIT = "yyyy/MM/dd";
    public static String FORMAT_DAY_SPRIT = "MM/dd";
    /**
     * 媒体文件格式，图片文件名、视频文件名会用到
     */
    public static String FORMAT_MEDIA_TYPE = "yyyyMMddHHmmssS";

    /**
     * 如：12-02 12:28。省略年和秒
     */
    public static String FORMAT_No_Year_And_Second = "MM-dd HH:mm";

    /**
     * 获取中国时区（GMT+08:00）
     */
    public static TimeZone getChinaTimeZone() {
        // A custom GMT+08:00 ID gives a fixed eight-hour offset with no daylight-saving rules.
        return TimeZone.getTimeZone("GMT+08:00");
    }

    /**
     * Formats the current moment at a whole-hour offset from UTC; offsets above 13 or below -12
     * fall back to 0, which is UTC.
     */
    public String getFormatedDateString(int timeZoneOffset, String formatString) {

        if (timeZoneOffset > 13 || timeZoneOffset < -12) {
            timeZoneOffset = 0;
        }

        // Example: an offset of 8 gives 8 × 60 × 60 × 1000 = 28,800,000 ms.
        int newTime = (timeZoneOffset) * 60 * 60 * 1000;//这里得到是timeZoneOffset（时区）的毫秒数

        TimeZone timeZone;
        // Lists the zone IDs whose raw offset equals that value; the first ID only names the new
        // SimpleTimeZone, which keeps that fixed offset and has no daylight-saving rules.
        String[] ids = TimeZone.getAvailableIDs(newTime);
        if (ids.length == 0) {
            // if no ids were returned, something is wrong. get the default timezone
            timeZone = TimeZone.getDefault();
        } else {
            timeZone = new SimpleTimeZone(newTime, ids[0]);
        }

        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        sdf.setTimeZone(timeZone);
        return (sdf.format(new Date()));
    }

    public static String getDatePattern() {
        // Single source of the default pattern used by getNow(), format(Date) and parse(String).
        return FORMAT_LONG;
    }

    /**
     * 获取当前时间
     *
     * @return 当前系统时间
     */
    public static String getNow() {
        return format(new Date());
    }


    /**
     * 将当前时间转化成format格式字符串
     *
     * @param format
     * @return
     */

    public static String getNow(String format) {
        return format(new Date(), format);
    }

    /**
     * 获取时间戳转换为算定格式
     *
     * @param time
     * @param format
     * @return
     */
    public static String getFormatTime(long time, String format) {
        return format(new Date(time), format);
    }

    /**
     * 获取当前时间，转化成 FORMAT_MEDIA_TYPE 格式
     *
     * @return
     */
    public static String getNowMediaType() {
        return format(new Date(), FORMAT_MEDIA_TYPE);
    }

    public static String format(Date date) {
        return format(date, getDatePattern());
    }

    public static String format(Date date, String pattern) {
        // A null date yields StringUtils.empty() instead of throwing.
        String returnValue = StringUtils.empty();
        if (date != null) {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            returnValue = df.format(date);
        }
        return (returnValue);
    }

    public static Date parse(String strDate) {
        return parse(strDate, getDatePattern());
    }

    public static Date parse(String strDate, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        try {
            // Text that does not match the pattern returns null; strToLong, strToLongStr and
            // countDays turn that null into their own failure values.
            return df.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将时间字符串转化为long 类型
     *
     * @param date
     * @return
     */
    public static long strToLong(String date, String format) {
        // Blank text, a blank pattern and text that fails to parse all return 0.
        if (StringUtils.isBlank(date) || StringUtils.isBlank(format)) {
            return 0;
        }
        Date mDate = parse(date, format);
        if (mDate == null) {
            return 0;
        }
        return mDate.getTime();
    }

    /**
     * 将时间字符串转化为值为long String 类型
     *
     * @param date
     * @return
     */
    public static String strToLongStr(String date, String format) {
        // Same checks as strToLong, but the failure value is StringUtils.empty() instead of 0.
        if (StringUtils.isBlank(date) || StringUtils.isBlank(format)) {
            return StringUtils.empty();
        }
        Date mDate = parse(date, format);
        if (mDate == null) {
            return StringUtils.empty();
        }
        return String.valueOf(mDate.getTime());
    }

    /**
     * 对指定的日期加n个月
     *
     * @param date
     * @param n
     * @return
     */
    public static Date addMonth(Date date, int n) {
        Calendar cd = Calendar.getInstance();
        cd.setTime(date);
        // Calendar.add carries into the year and clamps the day to the target month's length, e.g.
        // 31 January plus 1 month gives the last day of February.
        cd.add(Calendar.MONTH, n);// 日期加n个月
        return cd.getTime();
    }

    /**
     * 对指定的日期加n天
     *
     * @param date
     * @param n
     * @return
     */
    public static Date addDay(Date date, int n) {
        Calendar cd = Calendar.getInstance();
        cd.setTime(date);
        // Overflow carries into month and year, e.g. 30 December plus 3 days gives 2 January of
        // the next year; a negative n moves back.
        cd.add(Calendar.DATE, n);// 日期加n天
        return cd.getTime();
    }

    /**
     * 生成当前时间格式（yyyy_MM_dd_HH_mm_ss_S）
     */
    public static String getTimeString() {
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_FULL_No_Blank);// 设置日期格式
        return df.format(Calendar.getInstance().getTime());// 当前系统时间
    }

    /*   将日期转成年份字符串，如2017   */
    public static String getYear(Date time) {
        // FORMAT_LONG starts with the four-digit year, so the first four characters are the year,
        // e.g. "2017-10-26 15:07:30" gives "2017".
        return format(time).substring(0, 4);
    }

    /*由时间戳中获取年份（Date.getYear()，即年份减1900）*/
    public static int getYear(long time){
        // Date.getYear returns the year minus 1900, e.g. 2017 gives 117, so compare it only with
        // values from this method or getYearViaDate, as isCY does.
        return new Date(time).getYear();
    }
    /* 获取日期的年份（Date.getYear()，即年份减1900）*/
    public static int getYearViaDate(Date date){
        return date.getYear();
    }


    /*判断是不是今年 是返回true 否返回false*/
    public static boolean isCY(long time){
        // Both years come from Date.getYear in the default time zone, so a timestamp just past
        // midnight on 1 January can differ from a UTC reading.
        return getYearViaDate(new Date()) == getYear(time);
    }
    /*判断是不是今年 是返回true 否返回false*/
    public static boolean isCY(Date date){
        return getYearViaDate(new Date()) == getYearViaDate(date);
    }

    /**
     * 计算时间之间差了多少天
     */
    public static int countDays(String date) {
        // Unparseable text gives 0. Both times are cut to whole seconds before subtracting, then
        // integer division drops any partial day: a date 36 hours ago gives 129,600 s, then 36 h,
        // then 1 day. Dates in the future give a negative count.
        long t = Calendar.getInstance().getTime().getTime();// 当前的毫秒数
        Calendar clear = Calendar.getInstance(); // 获取当前时间
        Date parsed = DateUtil.parse(date);
        if (parsed == null) {
            return 0;
        }
        clear.setTime(parsed);
        long t2 = clear.getTime().getTime();// 指定时间的毫秒数
        int days = (int) (t / 1000 - t2 / 1000) / 3600 / 24;
        return days;
    }

    /**
     * 计算时间之间差了多少天
     */
    public static int countDays(String date, String format) {
        long t = Calendar.getInstance().getTime().getTime();// 当前的毫秒数
        Calendar clear = Calendar.getInstance(); // 获取当前时间
        // Same steps as the one-argument version, except the text is parsed with the caller's
        // pattern instead of FORMAT_LONG.
        Date parsed = DateUtil.parse(date, format);
        if (parsed == null) {
            return 0;
        }
        clear.setTime(parsed);
        long t2 = clear.getTime().getTime();// 指定时间的毫秒数
        int days = (int) (t / 1000 - t2 / 1000) / 3600 / 24;
        return days;
    }


    /**
     * 将long 类型时间转换成指定格式类型
     */
    public static String formatDateLong(Long data, String format) {
        // null and 0 both mean no time and return StringUtils.empty(); only a real timestamp with
        // a blank format throws IllegalArgumentException.
        if (data == null || data == 0) {
            return StringUtils.empty();
        } else {
            if (StringUtils.isBlank(format)) {
                throw new IllegalArgumentException("format为空了");
            }
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date currentDate = new Date(data);
            return sdf.format(currentDate);
        }
    }

    /**
     * 将long 类型时间转换成自定义格式
     *
     * @param data
     * @return
     */
    public static String iydFormatDateLong(Long data) {
        // Turns a timestamp into a relative label: a day or more ago shows as MM-dd; otherwise the
        // first non-zero part among hours, minutes and seconds over 30 is shown with the localized
        // unit and before strings; 0 to 30 seconds reads as just now. Example: 90 minutes ago
        // splits into 0 days, 1 hour, 30 minutes, so the label is "1" plus the hour and before
        // strings.
        if (data == null || data == 0) {
            return StringUtils.empty();

        } else {
            SparseArray<Long> elapsed = splitElapsed(data);
            long days = elapsed.get(0);
            long hours = elapsed.get(1);
            long mins = elapsed.get(2);
            long seconds = elapsed.get(3);
            if (days > 0) {
                return DateUtil.formatDateLong(data, DateUtil.FORMAT_SHORT_No_year);
            } else if (hours > 0) {

                return hours + ResourceUtils.getString(R.string.hour) + ResourceUtils.getString(R.string.before);

            } else if (mins > 0) {

                return mins + ResourceUtils.getString(R.string.minute) + ResourceUtils.getString(R.string.before);
            } else if (seconds > 30) {
                return seconds + ResourceUtils.getString(R.string.second) + ResourceUtils.getString(R.string.before);
            } else if (seconds >= 0) {
                return ResourceUtils.getString(R.string.just_now);
            } else {
                // Reached only when the seconds part is negative, which happens only for
                // timestamps ahead of the current clock.
                return StringUtils.empty();
            }
        }
    }

    /**
     * 天、小时、分钟、秒 的分离
     */
    private static SparseArray<Long> splitElapsed(long timeLong) {
        // Keys 0 to 3 hold days, hours, minutes and seconds. Hours, minutes and seconds are
        // reduced modulo their next unit while days keeps the whole count, so 26 hours gives 1 day
        // and 2 hours.
        SparseArray<Long> result = new SparseArray<Long>();
        long currentTime = System.currentTimeMillis();
        long elapsed = currentTime - timeLong;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsed) % 60;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsed) % 60;
        long hours = TimeUnit.MILLISECONDS.toHours(elapsed) % 24;
        long days = TimeUnit.MILLISECONDS.toDays(elapsed);
        result.put(0, days);
        result.put(1, hours);
        result.put(2, minutes);
        result.put(3, seconds);
        return result;
    }

}
