/*
 * Converts date strings to MM-dd-yyyy form. parseDate first tries an ISO-8601 instant, read in
 * UTC, and then the MM-dd-yyyy pattern. normalizeDate formats a successful result and returns the
 * input unchanged when neither parse succeeds.
 */
package app.dates

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

object DateFormatter {
    fun formatter() = DateTimeFormatter.ofPattern("MM-dd-yyyy")
        .withLocale(Locale.getDefault())
        .withZone(ZoneOffset.UTC)

    fun normalizeDate(s: String) = parseDate(s)?.format(formatter()) ?: s

    // Tries an ISO-8601 instant first, then falls back to the MM-dd-yyyy pattern.
    fun parseDate(s: String): LocalDate? {
        val f = formatter()
        try {
            // The instant is mapped to its calendar day in UTC, so any time of day collapses to
            // that date.
            return Instant.parse(s).truncatedTo(ChronoUnit.DAYS)
                .atZone(ZoneOffset.UTC)
                .toLocalDate()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                return LocalDate.from(f.parse(s))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}
