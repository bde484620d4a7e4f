package com.dalvaren.yglx.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" time into Chinese relative text: 刚刚, N分钟前 and N小时前 within
     * the same day, then 昨天, 前天, N天前 up to ten days back, and the date after that. Text that
     * does not parse comes back as it is.
     */
    public static String friendly_time(String sdate) {
        Date time;
        try {
            time = new SimpleDateFormat(DATE_TIME).parse(sdate);
        } catch (ParseException e) {
            return sdate;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(time);
        int days = dayNumber(now) - dayNumber(then);
        if (days <= 0) {
            long minutes = (now.getTimeInMillis() - time.getTime()) / 60000;
            if (minutes < 1) {
                return "刚刚";
            }
            return minutes < 60 ? minutes + "分钟前" : minutes / 60 + "小时前";
        }
        if (days == 1) {
            return "昨天";
        }
        if (days == 2) {
            return "前天";
        }
        return days <= 10 ? days + "天前" : new SimpleDateFormat("yyyy-MM-dd").format(time);
    }

    /** Days since the epoch in the calendar's own zone, so that day changes fall at midnight. */
    private static int dayNumber(Calendar c) {
        long local = c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        return (int) Math.floor(local / 86400000.0);
    }
}
