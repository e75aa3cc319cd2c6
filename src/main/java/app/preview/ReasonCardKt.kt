/*
 * Shows a full-width row with a leading icon, a two-style label-and-reason text, and a trailing
 * text button that forwards taps to onClick. The styled text is built once per reason value inside
 * remember, using the theme's label styles and two fixed colours. The row background, icon tint
 * and icon resource all come from ThemeAccessors and the design colour constants.
 */
package app.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import app.animation.ResourceIconBox
import app.design.ThemeAccessors
import app.text.StringUtils
import app.graphql.ResourceIds2
import app.ui3.SnuiButtons.drawTextButton
import app.design.backgroundLight
import app.design.containerHigh
import app.design.secondaryTint

@Composable
fun ReasonCard(reason: String?, onClick: () -> Unit) {
    val layoutTokens = ThemeAccessors.localRipple
    val titleStyle = layoutTokens.labelLarge
    val valueStyle = layoutTokens.labelMedium
    val ctx = LocalContext.current
    // The text is kept across recompositions and is rebuilt whenever reason changes.
    val text = remember(reason) {
        buildAnnotatedString {
            // The label span is pushed first and never popped. The value style is pushed on top of
            // it, so the reason text takes the value style's properties wherever the two differ.
            pushStyle(titleStyle.toSpanStyle().copy(color = containerHigh))
            append(ctx.getString(ResourceIds2.rejection_reason_label))
            pushStyle(valueStyle.toSpanStyle().copy(color = secondaryTint))
            // A null reason appends an empty string, so the card then shows only the label. A
            // non-null reason is passed through StringUtils.stripPrefix with "Rejected: " before
            // it is appended.
            append(reason?.let { StringUtils.stripPrefix(it, "Rejected: ") } ?: "")
            toAnnotatedString()
        }
    }
    Row(
        modifier = Modifier
            .background(backgroundLight)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ResourceIconBox(
            resId = ThemeAccessors.localSizes.exitCircle.getResId(),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp, end = 8.dp),
            tint = ThemeAccessors.colors.primary
        )
        // weight(1f) gives the text all the width the icon and button leave, so a long reason
        // wraps there instead of pushing the button off the row.
        Text(text, modifier = Modifier.padding(vertical = 24.dp).weight(1f))
        drawTextButton(
            buttonText = { Text(stringResource(ResourceIds2.details)) },
            buttonModifier = Modifier.padding(start = 8.dp, end = 16.dp),
            onClick = onClick
        )
    }
}
