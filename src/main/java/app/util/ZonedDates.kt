package app.util

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Date text as the app's GraphQL mappers write it: the same first fallback pattern that
 * DateFormats.formatWithFallbackParsers uses.
 */
fun Date.toDateString(): String = formatWithFallbackParsers()

/**
 * Reads an ISO-8601 date-time with zone or offset, or a plain ISO date (taken as the start of that
 * day in the device zone); anything else gives null.
 */
fun String.toZoneDateOrNull(): ZonedDateTime? =
    try {
        ZonedDateTime.parse(this)
    } catch (e: DateTimeParseException) {
        try {
            LocalDate.parse(this).atStartOfDay(ZoneId.systemDefault())
        } catch (e: DateTimeParseException) {
            null
        }
    }

fun ZonedDateTime.toCalendarDate(): Calendar = GregorianCalendar.from(this)
