package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.design.UiComponentsTheme

/**
 * The default Android tooltip implementation
 * @param modifier Modifier to be applied to the internal [TooltipBox] component
 * @param tooltipState handles the state of the tooltip's visibility
 * @param text tooltip text
 * @param content The Content wrapped by the tooltip
 */
@Suppress("unused", "UNUSED_EXPRESSION")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlainTooltip(
    modifier: Modifier = Modifier,
    tooltipState: TooltipState = rememberTooltipState(),
    text: String,
    content: @Composable () -> Unit
) {
    // This is keyed on text so the derived value is rebuilt when the text changes. It reads no
    // other state.
    val isMultilineState = remember(text) { derivedStateOf { isLongText(text) } }
    // Short texts get a width taken from the measured text, widened by 12.dp when both styles measure close together
    val tooltipModifier = if (isMultilineState.isMultilineState()) Modifier
    else {
        val titleSmall = UiComponentsTheme.typography.labelSmall
        val bodySmall = UiComponentsTheme.typography.bodySmall
        val textMeasurer = rememberTextMeasurer()
        // The width comes from the labelSmall measure, although the Text below renders in
        // bodySmall.
        val actualTextSize = remember(text, titleSmall, textMeasurer) { textMeasurer.measure(text, titleSmall).size.width }
        val measuredTextSize = remember(text, bodySmall, textMeasurer) { textMeasurer.measure(text, bodySmall).size.width }
        val measuredTextSizeDp = LocalDensity.current.run { measuredTextSize.toDp() }
        val actualTextSizeDpExtra = LocalDensity.current.run { actualTextSize.toDp() }
        // The difference is negative when bodySmall measures wider, which also takes the 12.dp
        // branch. Example: 100.dp against 90.dp gives 112.dp, while 130.dp against 100.dp stays at
        // 130.dp.
        if ((actualTextSizeDpExtra - measuredTextSizeDp) < 20.dp) Modifier.width(actualTextSizeDpExtra + 12.dp)
        else Modifier.width(actualTextSizeDpExtra)
    }

    // The caller's modifier comes first, so any size it sets constrains the computed width.
    val computedModifier = modifier then tooltipModifier
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = {
            PlainTooltip(
                caretSize = DpSize(24.dp, 12.dp),
                containerColor = UiComponentsTheme.colors.onSurfaceVariant,
                contentColor = UiComponentsTheme.colors.inverseOnSurface,
            ) {
                Text(
                    text = text,
                    modifier = Modifier.padding(start = 4.dp, top = 4.dp, bottom = 4.dp),
                    color = UiComponentsTheme.colors.inverseOnSurface,
                    style = UiComponentsTheme.typography.bodySmall,
                )
            }
        },
        state = tooltipState,
        modifier = computedModifier
    ) {
        content()
    }
}


// Text with more than two words counts as multi-line
private fun isLongText(text: String): Boolean {
    // This splits on single spaces, so "a  b" yields three pieces and counts as long. An empty
    // string yields one piece and counts as short.
    return text.split(" ").size > 2
}


private fun State<Boolean>.isMultilineState(): Boolean {
    return value
}
