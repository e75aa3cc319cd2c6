/*
 * Lays out an illustration centred in a column, with an optional title and body beneath it and 8
 * dp between children. The illustration is drawn at medium size with 16 dp of extra bottom
 * padding, so the gap before the title is 24 dp. The title and body slots get themed, centred text
 * styles through ProvideTextStyle, which lets plain Text calls inside them use those styles.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.animation.ImageSize
import app.animation.sizedIllustration
import app.design.Illustration
import app.design.ThemeAccessors
import androidx.compose.ui.graphics.Color

@Composable
fun showIllustration(
    illustration: Illustration,
    modifier: Modifier = Modifier,
    color: Color? = null,
    title: @Composable (() -> Unit)? = null,
    body: @Composable (() -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        sizedIllustration(
            illustration,
            ImageSize.Medium,
            modifier = Modifier.padding(bottom = 16.dp),
            color
        )
        // Both styles are built even when their slot is null, but a null slot emits no child and
        // so adds no spacing.
        val titleStyle = ThemeAccessors.typography.h5.copy(textAlign = TextAlign.Center)
        if (title != null) {
            ProvideTextStyle(titleStyle, content = title)
        }
        // The body uses the theme's subText colour layered over body1, which sets it apart from
        // the h5 title.
        val bodyStyle = ThemeAccessors.typography.body1.copy(
            color = ThemeAccessors.localColorScheme.subText,
            textAlign = TextAlign.Center
        )
        if (body != null) {
            ProvideTextStyle(bodyStyle, content = body)
        }
    }
}
