/*
 * Lays out a TidbitRow as key/value text blocks in a wrapping row, sizing each block from the
 * width the parent allows. drawTidbitRow reads maxWidth from BoxWithConstraints, picks a width or
 * placeholder modifier for each tidbit, and hands it to drawTidbitText, which stacks the key above
 * the value and tags both texts with strings built from the key.
 */
package app.home.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import app.design.primaryTint
import app.design.ThemeAccessors
import app.forms3.ComposeModifiers
import app.ui.content.CardItem.Tidbit
import app.ui.content.CardItem.TidbitRow

@Composable
private fun drawTidbitText(key: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = key,
            modifier = ComposeModifiers.testTagged(Modifier, "$key Title"),
            color = primaryTint,
            style = ThemeAccessors.localRipple.bodyLarge
        )
        // Turns a literal backslash followed by n into a real line break, so "a\nb" is shown on
        // two lines.
        val valueText = value.replace("\\n", "\n")
        Text(
            text = valueText,
            modifier = ComposeModifiers.testTagged(Modifier.padding(top = 4.dp), "$key Body"),
            color = ThemeAccessors.colors.textSecondary,
            style = if (value == "pending") ThemeAccessors.localRipple.bodyMedium.copy(fontStyle = FontStyle.Italic) else ThemeAccessors.localRipple.bodyMedium
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun drawTidbitRow(tidbitRow: TidbitRow, modifier: Modifier = Modifier, fullWidth: Boolean = false) {
    BoxWithConstraints(modifier = modifier.padding(bottom = 24.dp)) {
        // With maxWidth 360dp, a "half" tidbit is 180dp wide, so two fit per line, and any other
        // size takes all 360dp.
        val halfWidth = maxWidth / 2
        val fullWidthDp = maxWidth
        FlowRow(verticalArrangement = Arrangement.spacedBy(24.dp)) {
            // Entries that are not Tidbit are skipped.
            tidbitRow.tidbits.filterIsInstance<Tidbit>().forEach { tid ->
                val key = tid.key
                val value = tid.value
                // fullWidth takes priority over the tidbit's size; with 360dp the placeholder is
                // 90dp by 50dp with 90dp end padding.
                val localModifier = when {
                    // Placeholder block a quarter of the available width wide
                    fullWidth -> ComposeModifiers.placeholder(Modifier.clip(ThemeAccessors.shapes.small).padding(end = halfWidth / 2).size(halfWidth / 2, 50.dp), true)
                    tid.size == "half" -> Modifier.width(halfWidth)
                    else -> Modifier.width(fullWidthDp)
                }
                drawTidbitText(key, value, localModifier)
            }
        }
    }
}
