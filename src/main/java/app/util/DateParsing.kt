package app.util

import java.util.Date

/** Top-level form of [DateParser.parseDate] that the Kotlin callers import as app.util.parseDate. */
fun parseDate(value: String?): Date? = DateParser.parseDate(value)
