/*
 * Formats dates into fixed US-English patterns and computes times relative to the current moment.
 * Each pattern lives in a SimpleDateFormat that is built on first use and then reused by its
 * format function, which returns an empty string for null. A list of parser patterns is built the
 * same way and also drives formatWithFallbackParsers. The DateFormats object forwards to the
 * top-level functions so they can be called as static members.
 */
package app.util

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Each lazy property builds its formatter once, on first access, and the same instance serves
 * every later call.
 */
private val fullDateTimeFormat by lazy { buildFullDateTimeFormat() }
private val weekdayDateFormat by lazy { buildWeekdayDateFormat() }
private val slashDateFormat by lazy { buildSlashDateFormat() }
private val dottedDateFormat by lazy { buildDottedDateFormat() }
private val dottedAtTimeFormat by lazy { buildDottedAtTimeFormat() }
private val dottedMonthDateFormat by lazy { buildDottedMonthDateFormat() }
private val dashDateFormat by lazy { buildDashDateFormat() }
private val isoDateFormat by lazy { buildIsoDateFormat() }
private val slashShortTimeFormat by lazy { buildSlashShortTimeFormat() }
private val slashTimeFormat by lazy { buildSlashTimeFormat() }
private val timeFormat by lazy { buildTimeFormat() }
private val weekdayTimeFormat by lazy { buildWeekdayTimeFormat() }
private val shortWeekdayFormat by lazy { buildShortWeekdayFormat() }
private val shortDateFormat by lazy { buildShortDateFormat() }
private val monthDayYearFormat by lazy { buildMonthDayYearFormat() }
private val monthDayFormat by lazy { buildMonthDayFormat() }
private val monthDayAtTimeFormat by lazy { buildMonthDayAtTimeFormat() }
private val dayMonthYearTimeFormat by lazy { buildDayMonthYearTimeFormat() }
private val dottedTimeFormat by lazy { buildDottedTimeFormat() }
/**
 * Public and in pattern order, minus any pattern the SimpleDateFormat constructor rejected.
 */
val fallbackParsers: List<SimpleDateFormat> by lazy { buildFallbackParsers() }

/**
 * Returns the current timestamp as a [Date].
 */
fun now(): Date = Calendar.getInstance().time

/**
 * Returns a [Date] offset from [now] by the provided durations.
 */
fun offsetFromNow(days: Int = 0, hours: Int = 0, minutes: Int = 0, seconds: Int = 0): Date {
    // Each unit is widened to Long before multiplying, so large counts do not overflow Int; for
    // example days = 1 and hours = 2 add 86,400,000 + 7,200,000 = 93,600,000 ms. Negative
    // arguments move the result into the past.
    val millis = now().time +
        days.toLong() * 86_400_000L +
        hours.toLong() * 3_600_000L +
        minutes.toLong() * 60_000L +
        seconds.toLong() * 1_000L
    return Date(millis)
}

fun Date.formatDateDefault(): String = formatFullDateTime(this)

/**
 * DateUtils.isToday compares against the current day in the device's default time zone.
 */
fun Date.isToday(): Boolean = DateUtils.isToday(time)

/**
 * Shifts the date one day forward and asks whether that lands today; for example 23:00 yesterday
 * plus 24 hours is 23:00 today, so it returns true.
 */
fun Date.isYesterday(): Boolean = DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)

/**
 * Only uppercase markers change, so "3:05 PM" becomes "3:05 pm"; text without them is returned as
 * is.
 */
fun String.toLowerAmPm(): String = replace("AM", "am").replace("PM", "pm")

fun Date.toCalendar(): Calendar = Calendar.getInstance().also { it.time = this }

fun Date.formatWithFallbackParsers(): String {
    // Uses only the first surviving parser pattern; an empty list gives an empty string.
    val formatter = fallbackParsers.firstOrNull() ?: return ""
    // A fresh formatter is built from that pattern on each call, in Locale.US and the default time
    // zone, so the shared parser instance is not used for formatting.
    return SimpleDateFormat(formatter.toPattern(), Locale.US).format(this)
}

/**
 * The safe call plus orEmpty turns a null date into an empty string; every format function below
 * follows the same rule.
 */
fun formatFullDateTime(date: Date?): String =
    date?.let { fullDateTimeFormat.format(it) }.orEmpty()

fun formatWeekdayDate(date: Date?): String =
    date?.let { weekdayDateFormat.format(it) }.orEmpty()

fun formatSlashDate(date: Date?): String =
    date?.let { slashDateFormat.format(it) }.orEmpty()

fun formatDottedDate(date: Date?): String =
    date?.let { dottedDateFormat.format(it) }.orEmpty()

fun formatDottedAtTime(date: Date?): String =
    date?.let { dottedAtTimeFormat.format(it) }.orEmpty()

fun formatDottedMonth(date: Date?): String =
    date?.let { dottedMonthDateFormat.format(it) }.orEmpty()

fun formatDashDate(date: Date?): String =
    date?.let { dashDateFormat.format(it) }.orEmpty()

fun formatIsoDate(date: Date?): String =
    date?.let { isoDateFormat.format(it) }.orEmpty()

fun formatSlashTime(date: Date?): String =
    date?.let { slashTimeFormat.format(it) }.orEmpty()

fun formatSlashShortTime(date: Date?): String =
    date?.let { slashShortTimeFormat.format(it) }.orEmpty()

fun formatTime(date: Date?): String =
    date?.let { timeFormat.format(it) }.orEmpty()

/**
 * Checks run in order: today shows only the time, yesterday returns the literal "res:yesterday"
 * unchanged, and anything else, null included, goes to the slash date, which gives an empty string
 * for null.
 */
fun formatRelativeDay(date: Date?): String {
    return when {
        date != null && date.isToday() -> formatTime(date)
        date != null && date.isYesterday() -> "res:yesterday"
        else -> formatSlashDate(date)
    }
}

/**
 * The pattern here, d MMM yyyy, prints the year as well as the day and month.
 */
fun formatMonthDay(date: Date?): String = date?.let { monthDayFormat.format(it) }.orEmpty()

fun formatMonthDayYear(date: Date?): String = date?.let { monthDayYearFormat.format(it) }.orEmpty()

fun formatMonthDayAtTime(date: Date?): String = date?.let { monthDayAtTimeFormat.format(it) }.orEmpty()

fun formatDayMonthYearTime(date: Date?): String = date?.let { dayMonthYearTimeFormat.format(it) }.orEmpty()

fun formatDottedTime(date: Date?): String = date?.let { dottedTimeFormat.format(it) }.orEmpty()

fun formatShortDate(date: Date?): String = date?.let { shortDateFormat.format(it) }.orEmpty()

/**
 * Locale.US fixes month names, weekday names and the AM/PM marker to English whatever the device
 * locale; the time zone is read once, when each formatter is first built.
 */
private fun createFormat(pattern: String): SimpleDateFormat =
    SimpleDateFormat(pattern, Locale.US).apply {
        timeZone = TimeZone.getDefault()
    }

private fun buildFullDateTimeFormat(): SimpleDateFormat = createFormat("EEE, d MMM yyyy h:mm a")

private fun buildWeekdayDateFormat(): SimpleDateFormat = createFormat("EEE, d MMM yyyy")

private fun buildSlashDateFormat(): SimpleDateFormat = createFormat("MM/dd/yyyy")

private fun buildDottedDateFormat(): SimpleDateFormat = createFormat("MM.dd.yyyy")

/**
 * In SimpleDateFormat, aaa prints the same short AM or PM marker as a single a.
 */
private fun buildDottedAtTimeFormat(): SimpleDateFormat = createFormat("dd.MMM.yyyy 'at' h:mm aaa")

private fun buildDottedMonthDateFormat(): SimpleDateFormat = createFormat("dd.MMM.yyyy")

private fun buildDashDateFormat(): SimpleDateFormat = createFormat("MM-dd-yyyy")

private fun buildIsoDateFormat(): SimpleDateFormat = createFormat("yyyy-MM-dd")

private fun buildSlashTimeFormat(): SimpleDateFormat = createFormat("M/dd/yyyy - h:mm a")

private fun buildSlashShortTimeFormat(): SimpleDateFormat = createFormat("MM/dd/yy h:mm a")

private fun buildTimeFormat(): SimpleDateFormat = createFormat("h:mm a")

private fun buildWeekdayTimeFormat(): SimpleDateFormat = createFormat("EEEE, h:mm a")

private fun buildShortWeekdayFormat(): SimpleDateFormat = createFormat("E, MMM d, h:mm a")

private fun buildShortDateFormat(): SimpleDateFormat = createFormat("dd MMM yyyy")

private fun buildMonthDayYearFormat(): SimpleDateFormat = createFormat("MMM dd, yyyy")

private fun buildMonthDayFormat(): SimpleDateFormat = createFormat("d MMM yyyy")

private fun buildMonthDayAtTimeFormat(): SimpleDateFormat = createFormat("MMM dd, yyyy 'at' h:mm aaa")

/**
 * No space before the marker, so times print as 3:05PM.
 */
private fun buildDayMonthYearTimeFormat(): SimpleDateFormat = createFormat("d MMM yyyy h:mma")

private fun buildDottedTimeFormat(): SimpleDateFormat = createFormat("dd.MMM.yyyy, h:mm aaa")

private fun buildFallbackParsers(): List<SimpleDateFormat> {
    val patterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ssZ",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd'T'HH:mm:ss+HH:mm",
        "yyyy-MM-dd'T'HH:mm:ss-HH:mm",
        "yyyy-MM-dd'T'HH:mm",
        "yyyy-MM-dd",
        "MM/dd/yyyy",
        "EEE, dd MMM yyyy HH:mm:ss Z",
        "EEE, dd MMM yyyy HH:mm a",
        "EEE MMM dd HH:mm:ss z yyyy"
    )
    // Patterns whose constructor throws IllegalArgumentException are dropped, and the rest keep
    // their listed order.
    return patterns.mapNotNull { pattern ->
        try {
            SimpleDateFormat(pattern, Locale.US)
        } catch (_: IllegalArgumentException) {
            null
        }
    }
}

/** The same formatters, called as DateFormats.name(...) (from Kotlin and Java alike). */
object DateFormats {
    /**
     * The getter reads the lazy top-level list on each access, so both names share the same parser
     * instances.
     */
    @JvmStatic val fallbackParsers: List<SimpleDateFormat> get() = app.util.fallbackParsers
    @JvmStatic fun now(): Date = app.util.now()
    @JvmStatic fun offsetFromNow(days: Int = 0, hours: Int = 0, minutes: Int = 0, seconds: Int = 0): Date =
        app.util.offsetFromNow(days, hours, minutes, seconds)
    /**
     * Takes a non-null Date, unlike the format functions after it.
     */
    @JvmStatic fun formatWithFallbackParsers(date: Date): String = date.formatWithFallbackParsers()
    @JvmStatic fun formatFullDateTime(date: Date?): String = app.util.formatFullDateTime(date)
    @JvmStatic fun formatWeekdayDate(date: Date?): String = app.util.formatWeekdayDate(date)
    @JvmStatic fun formatSlashDate(date: Date?): String = app.util.formatSlashDate(date)
    @JvmStatic fun formatDottedDate(date: Date?): String = app.util.formatDottedDate(date)
    @JvmStatic fun formatDottedAtTime(date: Date?): String = app.util.formatDottedAtTime(date)
    @JvmStatic fun formatDottedMonth(date: Date?): String = app.util.formatDottedMonth(date)
    @JvmStatic fun formatDashDate(date: Date?): String = app.util.formatDashDate(date)
    @JvmStatic fun formatIsoDate(date: Date?): String = app.util.formatIsoDate(date)
    @JvmStatic fun formatSlashTime(date: Date?): String = app.util.formatSlashTime(date)
    @JvmStatic fun formatSlashShortTime(date: Date?): String = app.util.formatSlashShortTime(date)
    @JvmStatic fun formatTime(date: Date?): String = app.util.formatTime(date)
    @JvmStatic fun formatRelativeDay(date: Date?): String = app.util.formatRelativeDay(date)
    @JvmStatic fun formatMonthDay(date: Date?): String = app.util.formatMonthDay(date)
    @JvmStatic fun formatMonthDayYear(date: Date?): String = app.util.formatMonthDayYear(date)
    @JvmStatic fun formatMonthDayAtTime(date: Date?): String = app.util.formatMonthDayAtTime(date)
    @JvmStatic fun formatDayMonthYearTime(date: Date?): String = app.util.formatDayMonthYearTime(date)
    @JvmStatic fun formatDottedTime(date: Date?): String = app.util.formatDottedTime(date)
    @JvmStatic fun formatShortDate(date: Date?): String = app.util.formatShortDate(date)
}
