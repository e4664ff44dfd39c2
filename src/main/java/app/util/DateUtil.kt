package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date text in the two forms the app shows and sends: "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss".
 */
object DateUtil {
    private const val DAY = "yyyy-MM-dd"
    private const val DAY_TIME = "yyyy-MM-dd HH:mm:ss"

    @JvmStatic
    fun dateToStr(date: Date): String = SimpleDateFormat(DAY, Locale.CHINA).format(date)

    @JvmStatic
    fun formatDate(date: Date): String = dateToStr(date)

    @JvmStatic
    fun dateToStrLong(date: Date): String = SimpleDateFormat(DAY_TIME, Locale.CHINA).format(date)

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun getStringDate(): String = dateToStrLong(Date())

    /** Today as "yyyy-MM-dd". */
    @JvmStatic
    fun now(): String = dateToStr(Date())

    /** Whole days between two "yyyy-MM-dd" dates, or -1 when either does not parse. */
    @JvmStatic
    fun daysBetween(first: String, second: String): Int {
        val format = SimpleDateFormat(DAY, Locale.CHINA)
        return try {
            val a = format.parse(first)!!.time
            val b = format.parse(second)!!.time
            // The absolute difference, so argument order does not matter. toDays drops any part of
            // a day.
            TimeUnit.MILLISECONDS.toDays(Math.abs(a - b)).toInt()
        } catch (e: ParseException) {
            -1
        }
    }
}
