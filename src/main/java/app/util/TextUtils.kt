/*
 * String helpers for display and lookup. They treat null, blank text or the literal "null" as
 * absent, reduce input to digits for US phone formatting, turn HTML into plain text, normalize
 * keys, and map US state and territory codes to names in both directions.
 */
package app.util

import android.telephony.PhoneNumberUtils
import android.text.Html
import android.util.Patterns
import java.util.Locale

/**
 * Title-cases the first character only if it is lowercase, using the US locale, and keeps the rest
 * as is. So "éclair" becomes "Éclair", while "123" and "" come back unchanged.
 */
fun String.capitalize(): String {
    if (length > 0) {
        var sb = StringBuilder()
        sb.append(
            if(Character.isLowerCase(this[0]))
                this[0].titlecase(Locale.US)
            else this[0].toString()
        )
        sb.append(substring(1))
        return sb.toString()
    }
    return this
}

/**
 * Splits on single spaces and lowercases each piece before capitalizing it, so "hELLO wORLD"
 * becomes "Hello World". Repeated spaces produce empty pieces, and those spaces are kept in the
 * result.
 */
fun String.capitalizeWords(): String {
    return split(" ")
        .map { it.lowercase(Locale.ROOT).capitalize() }
        .joinToString(" ")
}

/**
 * Removes every non-digit character, and null gives an empty string.
 */
fun digitsOnly(s: String?): String {
    return s?.run { Regex("\\D").replace(this, "") } ?: ""
}

fun formatPhoneNumber(s: String?): String {
    val digits = digitsOnly(nullToEmpty(s))
    try {
        return when {
            digits.isEmpty() -> ""
            digits.length > 10 -> {
                // Exactly eleven digits starting with 1 are formatted whole as a US number with
                // its country code. Any other input longer than ten digits goes to the split
                // branch.
                if(digits[0] == '1' && digits.length == 11) {
                    PhoneNumberUtils.formatNumber(digits, Locale.US.country)
                }
                else {
                    // format the first ten digits and append the rest after a comma
                    val divide: Int = digits.length-10
                    // For example, "555-123-4567 x89" gives the digits 555123456789, so divide is
                    // 2, l is 5551234567 and r is 89. The result is the formatted ten digits
                    // followed by ",89".
                    var l = digits.dropLast(divide)
                    var r = digits.takeLast(divide)
                    PhoneNumberUtils.formatNumber(l, Locale.US.country) + "," + r
                }
            }
            else -> PhoneNumberUtils.formatNumber(digits, Locale.US.country)
        }
    }
    catch(e: Exception) {
        // Any exception from formatting falls back to the bare digit string.
        return digits
    }
}

fun htmlToText(html: String?): String {
    if(html != null && isPresent(html))
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString()
            .replace('\ufffc', ' ')
            .trim()

    return ""
}

fun isPresent(s: String?): Boolean {
    // Null, blank text and "null" in any letter case all count as absent.
    return s != null && !s.isBlank() && !s.contentEquals("null", true)
}

fun String.isValidEmail(): Boolean {
    return length > 0 && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun nullToEmpty(s: String?): String {
    return when {
        s == null -> ""
        s.contentEquals("null", true) -> ""
        else -> s
    }
}

fun String.normalizeKey(): String {
    // whitespace, line breaks and '+' become underscores
    // brackets are removed
    var key = lowercase()
    // Inside the character class, \s+ means any whitespace or a literal plus. Each character is
    // replaced on its own, so "Zip Code[1]" becomes "zip_code1" and two spaces give two
    // underscores.
    key = key.replace(Regex("[\\n\\r\\s+]"), "_")
    key = key.replace(Regex("[\\[\\]]"), "")
    return key
}

private val STATE_NAMES: Map<String, String> = mapOf (
    "AL" to "Alabama",
    "AK" to "Alaska",
    "AS" to "American Samoa",
    "AZ" to "Arizona",
    "AR" to "Arkansas",
    "AE" to "Armed Forces (AE)",
    "AA" to "Armed Forces Americas",
    "AP" to "Armed Forces Pacific",
    "CA" to "California",
    "CO" to "Colorado",
    "CT" to "Connecticut",
    "DC" to "District of Columbia",
    "DE" to "Delaware",
    "FL" to "Florida",
    "GA" to "Georgia",
    "GU" to "Guam",
    "HI" to "Hawaii",
    "ID" to "Idaho",
    "IL" to "Illinois",
    "IN" to "Indiana",
    "IA" to "Iowa",
    "KS" to "Kansas",
    "KY" to "Kentucky",
    "LA" to "Louisiana",
    "ME" to "Maine",
    "MD" to "Maryland",
    "MA" to "Massachusetts",
    "MI" to "Michigan",
    "MN" to "Minnesota",
    "MS" to "Mississippi",
    "MO" to "Missouri",
    "MT" to "Montana",
    "NE" to "Nebraska",
    "NV" to "Nevada",
    "NH" to "New Hampshire",
    "NJ" to "New Jersey",
    "NM" to "New Mexico",
    "NY" to "New York",
    "NC" to "North Carolina",
    "ND" to "North Dakota",
    "OH" to "Ohio",
    "OK" to "Oklahoma",
    "OR" to "Oregon",
    "PA" to "Pennsylvania",
    "PR" to "Puerto Rico",
    "RI" to "Rhode Island",
    "SC" to "South Carolina",
    "SD" to "South Dakota",
    "TN" to "Tennessee",
    "TX" to "Texas",
    "UT" to "Utah",
    "VA" to "Virginia",
    "VT" to "Vermont",
    "VI" to "Virgin Islands",
    "WA" to "Washington",
    "WV" to "West Virginia",
    "WI" to "Wisconsin",
    "WY" to "Wyoming"
)

fun getStateAbbreviations(): List<String> =  STATE_NAMES.keys.toList()
/**
 * A null or unknown abbreviation yields null. The lookup is case-sensitive, so "ca" finds nothing.
 */
fun getStateName(abbreviation: String?): String? { return STATE_NAMES[abbreviation] }
/**
 * Scans every entry for an exact, case-sensitive match on the name and returns the first matching
 * key, or null when none matches.
 */
fun getStateCode(stateName: String?): String? { return STATE_NAMES.filterValues { it == stateName }.toList().firstOrNull()?.first }
fun String.toPlainText(): String { return htmlToText(this) }

/** Receiver forms of [isPresent] and [nullToEmpty], as most callers write them. */
@JvmName("stringIsPresent")
fun String?.isPresent(): Boolean = isPresent(this)

@JvmName("stringNullToEmpty")
fun String?.nullToEmpty(): String = nullToEmpty(this)

/** This text, or [defaultValue]'s when it is null or empty: null and "" both fall back. */
inline fun String?.ifNullOrEmpty(defaultValue: () -> String): String =
    if (isNullOrEmpty()) defaultValue() else this
