/*
 * Checks StringUtils.friendly_time by formatting calendars moved back from now with the shared
 * pattern and comparing the relative label it returns. The expected labels are 刚刚 for now, minutes
 * or hours while still today, 昨天 and 前天, a day count, a bare date at thirty days, and unparsable
 * text echoed back.
 */
package com.dalvaren.yglx;

import com.dalvaren.yglx.utils.StringUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

public class StringUtilsTest {
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static Calendar ago(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, -amount);
        return c;
    }

    private static Calendar daysAgoAtNoon(int days) {
        Calendar c = ago(Calendar.DAY_OF_MONTH, days);
        // Pins the hour so the value no longer carries the hour at which the test runs.
        c.set(Calendar.HOUR_OF_DAY, 12);
        return c;
    }

    private static String friendly(Calendar c) {
        return StringUtils.friendly_time(FORMAT.format(c.getTime()));
    }

    /**
     * Compares day-of-year only. For example, run at 00:03, five minutes back falls on the
     * previous day, so the minutes check then expects 昨天 instead.
     */
    private static boolean today(Calendar c) {
        return c.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    @Test
    public void friendlyTimeCountsMinutesAndHoursTodayThenDaysThenGivesTheDate() {
        assertEquals("刚刚", friendly(Calendar.getInstance()));
        Calendar minutes = ago(Calendar.MINUTE, 5);
        assertEquals(today(minutes) ? "5分钟前" : "昨天", friendly(minutes));
        Calendar hours = ago(Calendar.HOUR_OF_DAY, 3);
        assertEquals(today(hours) ? "3小时前" : "昨天", friendly(hours));
        assertEquals("昨天", friendly(daysAgoAtNoon(1)));
        assertEquals("前天", friendly(daysAgoAtNoon(2)));
        assertEquals("5天前", friendly(daysAgoAtNoon(5)));
        Calendar old = daysAgoAtNoon(30);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(old.getTime()), friendly(old));
        assertEquals("not a date", StringUtils.friendly_time("not a date"));
    }
}
