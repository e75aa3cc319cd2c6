/*
 * Turns illustration keys into drawable ids, labels and Illustration values, and provides default
 * SNTypography for composition. Keys are sorted by substring: "$sn" keys are looked up by enum
 * name, "sn-illustration-" keys are treated as drawable names, and anything else is tried as an
 * Illustration name.
 */
package app.design

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import app.R.drawable as DrawableIds
import app.forms3.drawableResId
import app.forms3.iconLabel
import java.util.Locale

internal val defaultColors=SNTypography(TextStyle.Default, TextStyle.Default)
/**
 * The factory runs only for readers with no provider above them; because the local is static,
 * providing a new value recomposes the whole provided subtree.
 */
internal val lazyColors = staticCompositionLocalOf { createDefaultColors() }

private fun createDefaultColors(): SNTypography {
    return SNTypography(TextStyle.Default, TextStyle.Default)
}

// Maps an illustration key ("$sn…", "sn-illustration-…" or an Illustration name) to its drawable and label.
internal fun Context.resolveIllustration(illustration: String): Pair<Int, String?> {
    return when {
        illustration.contains("\$sn") -> {
            val illustrationType = IconType.valueOf(illustration.removePrefix("\$sn"))
            illustrationType.getResId() to Identifier.labelFor(illustration.removePrefix("\$sn"))
        }

        illustration.contains("sn-illustration-") -> {
            drawableResId(illustration,this) to iconLabel(illustration)
        }

        else -> try {
            Illustration.valueOf(illustration).id to Identifier.labelFor(illustration)
        } catch (e: IllegalArgumentException) {
            // An unknown name keeps the raw key as its label, so callers still have text to show.
            DrawableIds.illustrationFallback to illustration
        }
    }
}

/**
 * Splits before each uppercase letter: "NetworkError" gives "", "Network", "Error", which join to
 * " Network Error" and trim to "Network Error".
 */
internal fun String.splitCamelCase(): String = this.split(Regex("(?=\\p{Upper})")).joinToString(" ").trim()

internal fun String.parseIllustrationType(
    fallback: Illustration? = null
): Illustration = try {
    when {
        this.contains("\$sn") -> Illustration.valueOf(this.removePrefix("\$sn"))
        this.contains("sn-illustration-") -> Illustration.valueOf(toDisplayName(this))
        else -> Illustration.valueOf(this)
    }
} catch (e: IllegalArgumentException) {
    // Any name that matches no Illustration resolves to fallback, or to NetworkError when no
    // fallback is given.
    fallback ?: Illustration.NetworkError
}

// "sn-illustration-foo-bar" -> "FooBar"
private fun toDisplayName(drawableName: String): String = drawableName
    .removePrefix("sn-illustration-")
    .split('-')
    .joinToString("") { chunk ->
        chunk.replaceFirstChar { ch ->
            if (ch.isLowerCase()) ch.titlecase(Locale.US) else ch.toString()
        }
    }
