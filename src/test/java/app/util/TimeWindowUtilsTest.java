/*
 * Checks getMinutesUntilWindow at fixed times. The result is zero from 10:00 to 19:59:59; at other
 * times it is the minutes left until the next 10:00, on the same day or the next.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class TimeWindowUtilsTest {

    private static long minutesUntilWindowAt(int hour, int minute, int second) {
        Calendar now = new GregorianCalendar(2024, Calendar.JANUARY, 15, hour, minute, second);
        return TimeWindowUtils.INSTANCE.getMinutesUntilWindow(now);
    }

    @Test
    public void minutesRunToTheNextWindowStartAroundItsEdges() {
        assertEquals(10 * 60, minutesUntilWindowAt(0, 0, 0));
        assertEquals(1, minutesUntilWindowAt(9, 59, 0));
        // Seconds inside a minute leave the count unchanged.
        assertEquals(1, minutesUntilWindowAt(9, 59, 30));
        assertEquals(0, minutesUntilWindowAt(10, 0, 0));
        assertEquals(0, minutesUntilWindowAt(19, 59, 59));
        // 20:00 is already outside the window, so the count runs 14 hours to the next day's 10:00.
        assertEquals(14 * 60, minutesUntilWindowAt(20, 0, 0));
        assertEquals(10 * 60 + 30, minutesUntilWindowAt(23, 30, 0));
    }
}
