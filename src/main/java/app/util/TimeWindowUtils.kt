package app.util

import java.util.Calendar

/**
 * The daily window in which the scheduled notification may start, in whole hours of local time.
 */
object TimeWindowUtils {

    const val WINDOW_START_HOUR = 10
    const val WINDOW_END_HOUR = 20

    /**
     * Minutes from now to the next start of the window: 0 inside the window, else until
     * WINDOW_START_HOUR today, or tomorrow once today's window has ended.
     */
    fun getMinutesUntilWindow(now: Calendar = Calendar.getInstance()): Long {
        val hour = now.get(Calendar.HOUR_OF_DAY)
        // Hours 10 through 19 count as inside. By 20:00 the window has already ended, because
        // until excludes the end.
        if (hour in WINDOW_START_HOUR until WINDOW_END_HOUR) return 0
        val start = now.clone() as Calendar
        start.set(Calendar.HOUR_OF_DAY, WINDOW_START_HOUR)
        start.set(Calendar.MINUTE, 0)
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)
        if (hour >= WINDOW_END_HOUR) start.add(Calendar.DAY_OF_YEAR, 1)
        // Adding 59,999 ms rounds up to whole minutes. For example, 09:58:30 is 90,000 ms before
        // start, and (90,000 + 59,999) / 60,000 = 2.
        return (start.timeInMillis - now.timeInMillis + 59_999) / 60_000
    }
}
