/*
 * Provides string helpers: "<b>" markup turned into Compose annotated strings, currency, decimal
 * and US phone formatting, format validators, URL host checks, and expansion of "res:" text into
 * Android string resources. Most helpers are extensions on String or String?, and most nullable
 * receivers yield an empty string, false or null instead of throwing. The only shared state is the
 * currency formatter in currencyFormatHolder, which formatCurrency and currencyFormat both read.
 * The top-level functions after the object forward to it or add small extras for callers outside
 * it.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.text.Html
import android.text.Spanned
import android.view.View
import android.webkit.URLUtil
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.contacts.model.ContactType
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.net.URL
import java.net.URLDecoder
import java.text.NumberFormat
import java.util.Locale

object StringHelpers {

    fun toHttpsUrl(str: String?) = when {
        str.isNullOrEmpty() -> ""
        str.startsWith("https://", ignoreCase = true) -> str
        str.startsWith("http://", ignoreCase = true) -> str.replaceFirst("http://", "https://", ignoreCase = true)
        else -> "https://$str"
    }

    /**
     * Splitting on both tags makes even indexes plain and odd indexes bold, so "a <b>b</b> c"
     * splits into ["a ", "b", " c"] and only "b" is bold.
     */
    fun String.toBoldSpans() = buildAnnotatedString {
        this@toBoldSpans
            .split("<b>", "</b>")
            .forEachIndexed { index, substring ->
                when (index % 2 == 0) {
                    true -> append(substring)
                    false -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(substring)
                    }
                }
            }
    }

    /**
     * Styles are pushed without being popped, so each one stays open until the end of the text.
     */
    fun String.toStyledBoldText(style: TextStyle, boldStyle: TextStyle) = buildAnnotatedString {
        // Uses the same even/odd split as toBoldSpans, but takes both styles from TextStyle values
        // converted to span styles.
        this@toStyledBoldText
            .split("<b>", "</b>")
            .forEachIndexed { index, substring ->
                when (index % 2 == 0) {
                    true -> {
                        pushStyle(style.toSpanStyle())
                        append(substring)
                    }
                    false -> {
                        pushStyle(boldStyle.toSpanStyle())
                        append(substring)
                    }
                }
            }
        toAnnotatedString()
    }

    /**
     * Null or blank gives ""; text that is not a number formats as zero in the default locale, so
     * "abc" with 2 places gives "0.00" and "3.14159" gives "3.14".
     */
    fun String?.formatDecimal(decimalPlaces: Int) =
        when (isNullOrBlank()) {
            true -> ""
            false -> String
                .format("%.${decimalPlaces}f", (this?.toDoubleOrNull() ?: 0.0))
        }

    /**
     * Each underscore-separated part goes through capitalize below, so "home_phone" becomes "Home
     * Phone"; doubled underscores leave empty parts and therefore extra spaces.
     */
    fun String.underscoreToTitleCase(): String =
        this
            .split('_')
            .joinToString(separator = " ", transform = { it.capitalize() })

    /**
     * Returns default when findTypeByLabel finds no ContactType whose key equals value.
     */
    fun parseTypeOrDefault(value: String?, default: ContactType): ContactType =
        when (val type = findTypeByLabel(value)) {
            null -> default
            else -> type
        }

    /**
     * The one currency formatter shared by formatCurrency and currencyFormat, produced from
     * createCurrencyFormat through createLazy.
     */
    private val currencyFormatHolder = createLazy(::createCurrencyFormat)

    fun formatCurrency(value: String?): String {
        if (value == null) return ""
        // Every character except digits, dot and minus is stripped, so "$1,234.5" becomes "1234.5"
        // and prints as "$1,234.50"; an empty result becomes "0", and leftovers that still fail to
        // parse, such as "1.2.3", also format as zero.
        val clean = value.replace("[^\\d.-]".toRegex(), "").let { if (it.isEmpty()) "0" else it }
        return currencyFormat().format(clean.toDoubleOrNull() ?: 0.0)
    }

    /**
     * Legacy mode separates block-level elements such as paragraphs with blank lines.
     */
    fun String.fromHtmlText(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

    /**
     * Accepts only a non-empty run of letters from any script, digits, hyphen, dot, ampersand,
     * straight or curly apostrophes and spaces, so an empty string fails.
     */
    fun String.isValidName() = "^[\\p{L}0-9\\-\\.\\&'‘’ ]+$".toPattern().matcher(this).matches()

    /**
     * Exact, case-sensitive match on key; the first matching entry in declaration order wins.
     */
    fun findTypeByLabel(value: String?): ContactType? =
        ContactType
            .entries
            .firstOrNull { value == it.key }

    /**
     * Capitalize the first letter in the given string and lowercase the rest
     */
    fun String.normalizeCapitalization(): String =
        lowercase().capitalize()

    /**
     * Null parses as the empty string, so callers always get a Uri back.
     */
    fun String?.parseUri(): Uri = Uri.parse(this.orEmpty())

    /**
     * Removes every non-digit character; null yields "".
     */
    fun String?.digitsOnly(): String = this?.replace("\\D".toRegex(), "").orEmpty()

    private fun createCurrencyFormat(): NumberFormat =
        NumberFormat
            .getCurrencyInstance(Locale.US)
            .apply {
                // Caps output at two decimal places, while the US locale sets the dollar sign and
                // comma grouping.
                maximumFractionDigits = 2
            }

    fun String?.nullIfBlank(): String? = if (this.isNullOrBlank()) null else this

    /**
     * Blank text gives ""; with no match the whole text is wrapped in <b> tags; otherwise every
     * case-insensitive occurrence is replaced by match as given, so "Anna" with match "an" becomes
     * "<b>an</b>na".
     */
    fun String?.highlightMatch(match: String?) = when {
        this.isNullOrBlank() -> ""
        match == null -> replace(this, "<b>$this</b>")
        else -> replace(match, "<b>$match</b>", ignoreCase = true)
    }

    /**
     * Only a lowercase first character changes, to its US-locale title case, so "élan" becomes
     * "Élan" while "1st" and "" come back unchanged.
     */
    fun String.capitalize(): String =
        when {
            isNotEmpty() -> this[0].let { c ->
                (if (c.isLowerCase()) c.titlecase(Locale.US) else c.toString()) + substring(1)
            }
            else -> this
        }

    /**
     * Truncate the string at the given index, adding an ellipsis (…) to the end
     */
    fun String.truncateWithEllipsis(index: Int) =
        when {
            // An index at or past the last position returns the text untouched; otherwise index
            // characters are kept, so "Hello" at 3 gives "Hel…", and a negative index makes
            // substring throw.
            index > this.lastIndex -> this
            else -> "${substring(0, index)}…"
        }

    fun String?.nullIfEmpty(): String? =
        when (isNullOrEmpty()) {
            true -> null
            false -> this
        }

    /**
     * Splits once at the first space and returns what precedes it, so "Jane Q Doe" gives "Jane",
     * text without a space comes back whole, and a leading space gives "".
     */
    fun String?.firstWordOrInput(): String {
        if (this == null) return ""
        return split(" ", limit = 2).first()
    }

    /**
     * Returns everything after the first space: "Jane Q Doe" gives "Q Doe", while null or text
     * without a space gives "".
     */
    fun String?.firstWordOrEmpty(): String {
        if (this == null) return ""
        val parts = split(" ", limit = 2)
        return if (parts.size > 1) parts.last() else ""
    }

    fun String?.formatPhoneNumber(): String {
        return nullToEmpty().digitsOnly().let { cleaned ->
            try {
                when {
                    cleaned.isEmpty() -> ""
                    // Over ten digits, except an eleven-digit number starting with 1, the first
                    // ten digits are formatted and the rest appended after a comma, so
                    // "555123456789" gives the formatted "5551234567" plus ",89".
                    cleaned.length > 10 &&
                    (cleaned.first() != '1' || cleaned.length != 11) -> PhoneNumberUtils.formatNumber(cleaned.dropLast(cleaned.length - 10), Locale.US.country) + "," + cleaned.takeLast(cleaned.length - 10)
                    else -> PhoneNumberUtils.formatNumber(cleaned, Locale.US.country)
                }
            } catch (ex: Exception) {
                // Any formatter failure falls back to the bare digit string.
                cleaned
            }
        }
    }

    fun String?.formatPhoneDots(): String {
        // Only digits count, so separators in the input are ignored and null ends up as "" through
        // the first branch.
        val cleaned = digitsOnly()

        return when {
            // Fewer than ten digits are returned without dots.
            cleaned.length < 10 -> cleaned
            // An eleven-digit number starting with 1 splits 1/3/3/4, so "15551234567" gives
            // "1.555.123.4567".
            cleaned.first() == '1' && cleaned.length == 11 -> {
                val code = cleaned.substring(0, 1)
                val area = cleaned.substring(1, 4)
                val mid = cleaned.substring(4, 7)
                val end = cleaned.substring(7)
                "$code.$area.$mid.$end"
            }
            else -> {
                // Everything else splits 3/3/rest, so "5551234567" gives "555.123.4567" and
                // "555123456789" gives "555.123.456789".
                val area = cleaned.substring(0, 3)
                val mid = cleaned.substring(3, 6)
                val end = cleaned.substring(6)
                "$area.$mid.$end"
            }
        }
    }

    /**
     * defaultValue is invoked only for null or empty input; blank text such as " " is kept.
     */
    inline fun String?.orDefaultValue(defaultValue: () -> String): String =
        when (this.orEmpty().isEmpty()) {
            true -> defaultValue()
            false -> this.orEmpty()
        }

    fun String?.containsHtmlTags(): Boolean {
        // Matches "<", at least one non-">" character and ">", so "a < b > c" counts while "<>"
        // does not; null gives false.
        return this?.contains(Regex("<[^>]+>")) ?: false
    }

    /**
     * Any text toInt rejects, including values beyond the Int range such as "3000000000", returns
     * false.
     */
    fun String.isInteger(): Boolean {
        return try {
            toInt()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * The input is kept as is if decoding throws, for example on a malformed escape like "%G1";
     * "+" decodes to a space.
     */
    fun String?.urlDecode(): String {
        var result: String = this.orEmpty()

        try {
            result = URLDecoder.decode(this.orEmpty(), "utf-8")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Null, relative or malformed strings throw inside URL and give false; the leading dot in the
     * suffix checks means only real subdomains match, so a host merely ending in the same letters
     * fails.
     */
    fun String?.isTrustedHostUrl(): Boolean {
        return try {
            val host = URL(this).host
            host == "localhost" ||
                host == "examplelender.example" ||
                host.endsWith(".examplelender.example") ||
                host == "examplelender-test.example" ||
                host.endsWith(".examplelender-test.example")
        } catch (ignore: Throwable) {
            false
        }
    }

    /** Whether [url] is on the app's own servers, the only ones that the session token is sent to. */
    fun isOwnDomainUrl(url: String?): Boolean = url.isTrustedHostUrl()

    /**
     * Same host check as isOwnDomainUrl.
     */
    fun isInternalUrl(url: String?): Boolean = url.isTrustedHostUrl()

    fun String.isSsn(): Boolean {
        // Whole-string match of nine digits, or five x's in either case followed by four digits,
        // so "123456789" and "xxXXx1234" pass but "123-45-6789" fails.
        val ssnPattern = "(\\d{9}|[xX]{5}\\d{4})".toPattern()
        val matches = when {
            this.isBlank() -> false
            ssnPattern.matcher(this).matches() -> true
            else -> false
        }
        return matches
    }

    fun String.isZipCode(): Boolean {
        // Accepts five digits with an optional dash and four more, so "12345" and "12345-6789"
        // pass.
        val ssnPattern = "^[0-9]{5}(?:-[0-9]{4})?$".toPattern()
        val matches = when {
            this.isBlank() -> false
            ssnPattern.matcher(this).matches() -> true
            else -> false
        }
        return matches
    }

    fun String.isStrongPassword(minimumLength: Int = 9): Boolean =
        when {
            // Length is checked first; then a lowercase letter, an uppercase letter and a digit
            // must each appear somewhere, so "Abcdefgh1" passes at the default minimum of nine.
            length < minimumLength -> false
            else -> "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).+$".toPattern().matcher(this).matches()
        }

    fun String.isValidPhoneNumber(context: Context): Boolean {
        // A new PhoneNumberUtil is made per call; the text is cut to digits and parsed with US as
        // default region, and any parse failure gives false.
        val phoneUtil = PhoneNumberUtil.createInstance(context)

        return try {
            phoneUtil.isValidNumber(phoneUtil.parse(this.replace("[^\\d]".toRegex(), ""), "US"))
        } catch (ex: Exception) {
            false
        }
    }

    fun String?.isValidUrl(): Boolean =
        this != null && length > 0 && URLUtil.isValidUrl(this) && contains(".")

    /**
     * Text starting with "res:" is read as "res:name:arg1:arg2…" and resolved to that string
     * resource in the app package, formatted with the arguments; other text is returned as is, and
     * null or text isPresent rejects gives "".
     */
    fun String?.resolveResourceString(context: Context): String {
        return when {
            this == null -> ""
            this.isPresent().not() -> ""
            this.startsWith("res:").not() -> this
            else -> {
                // The lookbehind splits only on colons not preceded by a backslash, so
                // "res:msg:a\:b" yields ["res", "msg", "a\:b"].
                val parts = split(Regex("(?<!\\\\):"))

                val resourceName = parts[1]
                val formatArgs: MutableList<String> = ArrayList()

                // Parts after the name become format arguments, with "\:" turned back into a plain
                // colon.
                if (parts.size > 2) {
                    parts.subList(2, parts.size).map {
                        it.replace("\\:", ":")
                    }.let {
                        formatArgs.addAll(it)
                    }
                }

                // getIdentifier returns 0 for an unknown name, and getString then throws
                // Resources.NotFoundException.
                context
                    .getString(
                        context
                            .resources
                            .getIdentifier(resourceName, "string", context.packageName),
                        *formatArgs.toTypedArray()
                    )
            }
        }
    }

    /**
     * Resolves against the view's context.
     */
    fun String?.resolveResourceStringFromView(view: View) = resolveResourceString(view.context)

    /** [text] resolved as [resolveResourceString] does, for callers that hand the text in. */
    @JvmName("resolveResourceStringOf")
    fun resolveResourceString(text: String?, context: Context): String = text.resolveResourceString(context)


    /**
     * Returns the shared formatter from currencyFormatHolder rather than creating a new one.
     */
    fun currencyFormat(): NumberFormat = currencyFormatHolder.value

}

/** The string with its first letter upper-cased (StringHelpers.capitalize). */
fun String.capitalizeFirst(): String = with(StringHelpers) { capitalize() }

/** [StringHelpers.toHttpsUrl] as an extension, as `url.toHttpsUrl()` callers use it. */
fun String?.toHttpsUrl(): String = StringHelpers.toHttpsUrl(this)

/**
 * Upper-cases the first letter of each sentence (the text's start and each letter after ". ",
 * "! " or "? ") and leaves the rest as it is.
 */
fun String.toSentenceCase(): String =
    replace(Regex("(^\\s*|[.!?]\\s+)(\\p{L})")) { it.groupValues[1] + it.groupValues[2].uppercase(Locale.US) }

/**
 * The string [id] of this view model's application.
 */
fun androidx.lifecycle.AndroidViewModel.getResString(@androidx.annotation.StringRes id: Int): String =
    getApplication<android.app.Application>().getString(id)
