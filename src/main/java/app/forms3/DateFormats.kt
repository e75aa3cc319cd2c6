package app.forms3

import android.text.format.DateUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as StringIds
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A new formatter is created on every call. It uses the US locale and the default time zone
 * read at the moment of the call.
 */
private fun createFormat(pattern: String): SimpleDateFormat =
    SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getDefault() }

private fun isToday(date: Date): Boolean = DateUtils.isToday(date.time)

// true when the date falls on the day before today
private fun isYesterday(date: Date): Boolean =
    DateUtils.isToday(date.time + DateUtils.DAY_IN_MILLIS)

/**
 * An omitted flag defaults to true. A null date yields "". A date from today always gets a today
 * pattern: showToday and useShortFormat only choose among shortTodayPattern, longTodayPattern
 * and todayPattern.
 */
@Composable
fun formatDateTime(
    date: Date?,
    useShortFormat: Boolean = true,
    showToday: Boolean = true,
    showTomorrowOrYesterday: Boolean = true,
): String {
    if (date == null) return ""
    val pattern = when {
        useShortFormat && showToday && isToday(date) -> stringResource(StringIds.shortTodayPattern)
        showToday && isToday(date) -> stringResource(StringIds.longTodayPattern)
        isToday(date) -> stringResource(StringIds.todayPattern)
        useShortFormat && showTomorrowOrYesterday && isYesterday(date) ->
            stringResource(StringIds.shortYesterdayPattern)
        showTomorrowOrYesterday && isYesterday(date) -> stringResource(StringIds.longYesterdayPattern)
        useShortFormat -> stringResource(StringIds.shortDateTimePattern)
        else -> stringResource(StringIds.longDateTimePattern)
    }
    return createFormat(pattern).format(date) ?: ""
}

/**
 * An omitted flag defaults to true. A null date yields "". With [showToday] a date from today
 * reads as today, and with [showTomorrowOrYesterday] one from the day before as yesterday; else the
 * date is formatted by the short or the long date pattern.
 */
@Composable
fun Date?.formatDateOrToday(
    useShortFormat: Boolean = true,
    showToday: Boolean = true,
    showTomorrowOrYesterday: Boolean = true,
): String {
    val date = this ?: return ""
    if (showToday && isToday(date)) return stringResource(StringIds.todayLabel)
    if (showTomorrowOrYesterday && isYesterday(date)) return stringResource(StringIds.yesterdayLabel)
    val pattern = stringResource(if (useShortFormat) StringIds.shortDatePattern else StringIds.longDatePattern)
    return createFormat(pattern).format(date) ?: ""
}
