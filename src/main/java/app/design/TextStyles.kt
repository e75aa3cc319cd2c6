/*
 * Defines the app's fonts and type scales and builds from them the text-style sets the theme
 * publishes. createTextStyle builds an SNTypography from the two Typography scales, tinted with
 * the theme's text color; Content provides it through the static local from getTextStyleLocal,
 * which falls back to a two-style default when nothing is provided. RoleTextStyles names
 * light-theme styles by role, and two TextStyle extensions carry a style outside Compose, as an
 * HTML page or an Android Typeface.
 */
package app.design

import android.graphics.Typeface
import androidx.compose.material.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import app.R

/**
 * Has only Black and Bold faces; the h1, h2 and display styles use it.
 */
private val sourceSerifFamily = FontFamily(
    Font(R.font.sourceserifpro_black, FontWeight.Black),
    Font(R.font.sourceserifpro_bold, FontWeight.Bold)
)

private val openSansFamily = FontFamily(
    Font(R.font.opensans_regular, FontWeight.Normal),
    Font(R.font.opensans_semibold, FontWeight.SemiBold),
    Font(R.font.opensans_bold, FontWeight.Bold)
)

/**
 * Reached only through getThemeFontFamily; no type scale in this file uses it.
 */
private val themeFontFamily = FontFamily(
    Font(R.font.brand_regular, FontWeight.Normal),
    Font(R.font.brand_semibold, FontWeight.SemiBold),
    Font(R.font.brand_bold, FontWeight.Bold),
    Font(R.font.brand_light, FontWeight.Light),
    Font(R.font.brand_medium, FontWeight.Medium),
    Font(R.font.brand_extrabold, FontWeight.ExtraBold)
)

/**
 * Slots not set here, such as h5, h6 and overline, keep Material's own defaults.
 */
private val typographyPrimary = Typography(
    h1 = TextStyle(fontFamily = sourceSerifFamily, fontWeight = FontWeight.Bold, fontSize = 28.sp, lineHeight = 36.sp),
    h2 = TextStyle(fontFamily = sourceSerifFamily, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 32.sp),
    h3 = TextStyle(fontFamily = openSansFamily, fontWeight = FontWeight.SemiBold, fontSize = 22.sp, lineHeight = 32.sp),
    h4 = TextStyle(fontFamily = openSansFamily, fontWeight = FontWeight.SemiBold, fontSize = 20.sp, lineHeight = 30.sp),
    button = TextStyle(fontFamily = openSansFamily, fontWeight = FontWeight.SemiBold, fontSize = 17.sp, lineHeight = 24.sp),
    subtitle1 = TextStyle(fontFamily = openSansFamily, fontWeight = FontWeight.Bold, fontSize = 17.sp, lineHeight = 24.sp),
    subtitle2 = TextStyle(fontFamily = openSansFamily, fontWeight = FontWeight.Bold, fontSize = 15.sp, lineHeight = 22.sp),
    body1 = TextStyle(fontFamily = openSansFamily, fontWeight = FontWeight.Normal, fontSize = 17.sp, lineHeight = 24.sp),
    body2 = TextStyle(fontFamily = openSansFamily, fontWeight = FontWeight.Normal, fontSize = 15.sp, lineHeight = 22.sp),
    caption = TextStyle(fontFamily = openSansFamily, fontWeight = FontWeight.Normal, fontSize = 13.sp, lineHeight = 18.sp)
)

/**
 * A larger heading scale, read only by the second ScreenSizeDependentTextStyle; for example h1 is
 * 40/50 sp here against 28/36 sp in typographyPrimary.
 */
private val typographySecondary = Typography(
    h1 = TextStyle(fontFamily = sourceSerifFamily, fontWeight = FontWeight.Bold, fontSize = 40.sp, lineHeight = 50.sp),
    h2 = TextStyle(fontFamily = sourceSerifFamily, fontWeight = FontWeight.Bold, fontSize = 32.sp, lineHeight = 42.sp),
    h3 = TextStyle(fontFamily = openSansFamily, fontWeight = FontWeight.SemiBold, fontSize = 26.sp, lineHeight = 36.sp),
    h4 = TextStyle(fontFamily = openSansFamily, fontWeight = FontWeight.SemiBold, fontSize = 22.sp, lineHeight = 32.sp),
    h5 = TextStyle(fontFamily = openSansFamily, fontWeight = FontWeight.SemiBold, fontSize = 20.sp, lineHeight = 30.sp)
)

/**
 * Being static, a change to the provided value recomposes everything under the provider; with no
 * provider, readers get createDefaultTextStyle().
 */
private val textStyleLocal = staticCompositionLocalOf { createDefaultTextStyle() }

/**
 * Passes just two styles and leaves the rest to SNTypography's defaults.
 */
private fun createDefaultTextStyle(): SNTypography {
    return SNTypography(TextStyle.Default, TextStyle.Default)
}

fun getThemeFontFamily(): FontFamily {
    return themeFontFamily
}

// Maps a text style to the font file referenced from HTML content.
private fun resolveFontName(style: TextStyle): String {
    // Branches are tried in order and compare family instances by equality; any other pairing,
    // such as themeFontFamily or an openSans Light style, falls back to opensans_regular. A
    // sourceSerifFamily Black style maps to sourceserifpro_bold, not to the black file.
    val fontFamily = style.fontFamily
    val openSans = openSansFamily
    return if (fontFamily == openSans && style.fontWeight == FontWeight.Normal) {
        "opensans_regular"
    } else if (style.fontFamily == openSans && style.fontWeight == FontWeight.SemiBold) {
        "opensans_semibold"
    } else if ((style.fontFamily == openSans && style.fontWeight == FontWeight.Bold) ||
        (style.fontFamily == openSans && style.fontWeight == FontWeight.Bold)
    ) {
        "opensans_bold"
    } else if ((style.fontFamily == sourceSerifFamily && style.fontWeight == FontWeight.Bold) ||
        (style.fontFamily == sourceSerifFamily && style.fontWeight == FontWeight.Black)
    ) {
        "sourceserifpro_bold"
    } else {
        "opensans_regular"
    }
}

fun getTextStyleLocal(): ProvidableCompositionLocal<SNTypography> {
    return textStyleLocal
}

/**
 * The two ScreenSizeDependentTextStyle arguments differ only in their third to sixth styles:
 * primary h1 to h4 in the first, secondary h1 to h4 in the second, so h1 is 28/36 sp in one and
 * 40/50 sp in the other. Both end with primary h3 at 22/32 sp.
 */
fun createTextStyle(darkTheme: Boolean): SNTypography {
    // Dark theme takes darkScheme's text color, light theme placeholderScheme's.
    val textColor = (if (darkTheme) darkScheme else placeholderScheme).text
    // Arguments are positional, so their order must match SNTypography's parameters. The two display
    // styles are 48/56 sp Black and 36/48 sp Bold. The 13 sp SemiBold style sets no color, so it
    // takes the content color from wherever it is used.
    return SNTypography(
        TextStyle(color = textColor, fontWeight = FontWeight.Black, fontSize = 48.sp, fontFamily = sourceSerifFamily, lineHeight = 56.sp),
        TextStyle(color = textColor, fontWeight = FontWeight.Bold, fontSize = 36.sp, fontFamily = sourceSerifFamily, lineHeight = 48.sp),
        typographyPrimary.h1.copy(color = textColor),
        typographyPrimary.h2.copy(color = textColor),
        typographyPrimary.h3.copy(color = textColor),
        typographyPrimary.h4.copy(color = textColor),
        ScreenSizeDependentTextStyle(
            TextStyle(color = textColor, fontWeight = FontWeight.Black, fontSize = 48.sp, fontFamily = sourceSerifFamily, lineHeight = 56.sp),
            TextStyle(color = textColor, fontWeight = FontWeight.Bold, fontSize = 36.sp, fontFamily = sourceSerifFamily, lineHeight = 48.sp),
            typographyPrimary.h1.copy(color = textColor),
            typographyPrimary.h2.copy(color = textColor),
            typographyPrimary.h3.copy(color = textColor),
            typographyPrimary.h4.copy(color = textColor),
            typographyPrimary.h3.copy(color = textColor)
        ),
        ScreenSizeDependentTextStyle(
            TextStyle(color = textColor, fontWeight = FontWeight.Black, fontSize = 48.sp, fontFamily = sourceSerifFamily, lineHeight = 56.sp),
            TextStyle(color = textColor, fontWeight = FontWeight.Bold, fontSize = 36.sp, fontFamily = sourceSerifFamily, lineHeight = 48.sp),
            typographySecondary.h1.copy(color = textColor),
            typographySecondary.h2.copy(color = textColor),
            typographySecondary.h3.copy(color = textColor),
            typographySecondary.h4.copy(color = textColor),
            typographyPrimary.h3.copy(color = textColor)
        ),
        typographyPrimary.subtitle1.copy(color = textColor),
        typographyPrimary.subtitle2.copy(color = textColor),
        typographyPrimary.body1.copy(color = textColor),
        typographyPrimary.body2.copy(color = textColor),
        typographyPrimary.button.copy(color = textColor),
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = 13.sp,
            fontFamily = openSansFamily,
            lineHeight = 18.sp,
            lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)
        ),
        typographyPrimary.caption.copy(color = textColor)
    )
}

/**
 * The light theme's text styles, which SNTypography's and ScreenSizeDependentTextStyle's defaults
 * read. createTextStyle passes every style those defaults would read from it, h5 included.
 */
val typography: SNTypography = createTextStyle(false)

/**
 * The light theme's text styles by the roles that the screens name them by, each one a style of
 * the primary type scale.
 */
class RoleTextStyles(
    val typographyTitle: TextStyle = app.design.typographyPrimary.h3,
    val typographySubtitle: TextStyle = app.design.typographyPrimary.subtitle2,
    val typographyHeader: TextStyle = app.design.typographyPrimary.subtitle1,
    val typographyPrimary: TextStyle = app.design.typographyPrimary.body1,
    val typographySecondary: TextStyle = app.design.typographyPrimary.body2,
    val heading: TextStyle = typographyTitle,
    val body: TextStyle = typographyPrimary,
    val label: TextStyle = app.design.typographyPrimary.caption,
    val title: TextStyle = typographyTitle,
)

/**
 * The one shared instance, built with no arguments; heading and title therefore take
 * typographyTitle (primary h3) and body takes typographyPrimary (primary body1), since those
 * defaults read earlier parameters.
 */
val textStyles: RoleTextStyles = RoleTextStyles()

/** [textStyles] under the names that the screens read them by. */
val AppTextStyles: RoleTextStyles get() = textStyles

/**
 * Returns the same instance as textStyles and AppTextStyles.
 */
object TextStyles {
    fun getTypography(): RoleTextStyles = textStyles
}

/**
 * The same Typography that Content passes to MaterialTheme, so MaterialTheme.typography inside the
 * theme is this scale.
 */
fun getTypographyPrimary(): Typography {
    return typographyPrimary
}

fun TextStyle.toHtml(content: String): String {
    val fontName = resolveFontName(this)
    return "<html><head><style type=\"text/css\">@font-face {font-family: '$fontFamily" + "';src: url(\"file:///android_res/font/" + "$fontName.ttf\")}body {font-family: '$fontFamily" + "';font-size: $fontSize" + ";text-align: left;}</style></head><body>$content</body></html>"
}

/**
 * Unset weight, style and synthesis fall back to Normal, Normal and All; resolve returns a State
 * whose current value is cast, and the cast throws ClassCastException if it is not a Typeface.
 */
fun TextStyle.resolveTypeface(resolver: FontFamily.Resolver): Typeface {
    val value = resolver.resolve(
        fontFamily,
        fontWeight ?: FontWeight.Normal,
        fontStyle ?: FontStyle.Normal,
        fontSynthesis ?: FontSynthesis.All
    ).value
    return value as Typeface
}
