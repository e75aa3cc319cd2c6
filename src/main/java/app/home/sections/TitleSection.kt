/*
 * Renders a title in a heading style chosen from its headingLevel string, followed by the count in
 * parentheses when that count is positive.
 */
package app.home.sections

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.design.ThemeAccessors
import app.forms3.parseColor as parseColorHex
import app.forms3.testTagged as testTagId
import app.ui.content.CardItem.Title

@Composable
fun renderTitle(title: Title, modifier: Modifier = Modifier) {
    // Any headingLevel value other than these three falls back to titleLarge.
    val textStyle = when (title.headingLevel) {
        "sn-title-1" -> ThemeAccessors.localRipple.headlineLarge
        "sn-title-2" -> ThemeAccessors.localRipple.headlineMedium
        "sn-title-3" -> ThemeAccessors.localRipple.headlineSmall
        else -> ThemeAccessors.localRipple.titleLarge
    }
    Row(modifier = modifier) {
        Text(
            text = title.title ?: "",
            modifier = Modifier.testTagId("${title.title} Dashboard Title"),
            style = textStyle,
            color = ThemeAccessors.colors.primary
        )
        // A count of zero or below shows no count; a count of 3 shows " (3)" in the same style as
        // the title.
        if (title.count > 0) {
            // The count uses its own color when one is given.
            val countColor = title.countColor?.let { Color(parseColorHex(it)) } ?: ThemeAccessors.colors.primary
            Text(text = " (${title.count})", style = textStyle, color = countColor)
        }
    }
}
