/*
 * Provides an error box composable and a run section that uses it for a benchmark setup screen.
 * showRunSection centres an illustration with a title in the upper area. When a subtitle is given,
 * it is rendered through showErrorMessage as a warning row, and a full-width button below calls
 * runButtonClicked.
 */
package app.benchmark

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.design.Illustration
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.ui2.showIllustration as IllustrationMessage
import app.ui3.SnuiButtons

/**
 * Padding comes after the border and background, so it spaces the icon and text inside the
 * coloured frame rather than outside it; both use the same 16dp rounded shape, so the fill matches
 * the outline.
 */
@Composable
fun showErrorMessage(modifier: Modifier = Modifier, errorMsg: String) = Row(
    modifier
        .border(
            1.dp,
            ThemeAccessors.localColorScheme.error,
            RoundedCornerShape(16.dp)
        )
        .background(
            ThemeAccessors.localColorScheme.errorBG,
            RoundedCornerShape(16.dp)
        )
        .padding(8.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    // Tinted with the same error colour as the border so the icon matches the frame.
    EnumIconWithLabel(ThemeAccessors.localSizes.warning,
        tint = ThemeAccessors.localColorScheme.error
    );
    // The start padding separates the message from the icon in the row.
    Text(
        errorMsg,
        modifier = Modifier.padding(start = 8.dp),
        style = ThemeAccessors.typography.caption
    )
}

/**
 * The default title is read from a string resource during composition; a null subtitle draws no
 * error box, while any non-null text, even an empty one, is shown as an error row.
 */
@Composable
fun showRunSection(
    modifier: Modifier = Modifier,
    title: String = stringResource(ResourceIds2.benchmark_run_title),
    subtitle: String? = null,
    runButtonClicked: () -> Unit
) = Column(
    modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally
) {
    // Message area takes the remaining height above the run button
    Column(
        modifier = Modifier.fillMaxWidth(0.75f).weight(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IllustrationMessage(
            Illustration.EmptyBox,
            title = {
                Text(
                    title, modifier = Modifier.padding(top = 36.dp),
                    textAlign = TextAlign.Center,
                    style = ThemeAccessors.typography.h6
                )
            })
        if (subtitle != null) showErrorMessage(
            Modifier.padding(top = 16.dp),
            subtitle
        )
    }
    // The button content comes from ComposableSingletons.messageTitleLambda rather than from
    // title, so its label does not change with the title argument.
    SnuiButtons.drawIconButton(
        ComposableSingletons.messageTitleLambda,
        Modifier.fillMaxWidth(),
        onClick = runButtonClicked
    )
}
