/*
 * Builds the sample content for three card previews from small composable lambdas, which are then
 * passed into card composables. Each preview wraps its card in a white Box with centered content
 * and 24 dp of padding on the card. The text, button, footer and body pieces are nested lambdas,
 * and each one's receiver scope must match the slot it fills. Later previews reuse the same
 * pattern with their own private copies of each piece, so changing one preview does not change the
 * others.
 */
package app.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui3.CardDefaults
import app.ui.buttons.drawIconButton
import app.ui.buttons.drawOutlinedTextButton
import app.ui.icons.EnumIconWithLabel
import app.design.Illustration
import app.design.ThemeAccessors

/**
 * Composable lambdas used by the card previews.
 */

val emptyCardScope: @Composable ColumnScope.() -> Unit get() = {}
/**
 * Because these are get() properties, each read returns a new no-op lambda; the declared receiver
 * type, not the name, decides which slot each can fill.
 */
val emptyCardContent: @Composable ColumnScope.() -> Unit get() = {}
val emptySnuiCard: @Composable ColumnScope.() -> Unit get() = {}
val emptyRowScope: @Composable RowScope.() -> Unit get() = {}
val emptyColumnScope: @Composable RowScope.() -> Unit get() = {}
val emptyHorizontalScope: @Composable RowScope.() -> Unit get() = {}
val emptyItemScope: @Composable ColumnScope.() -> Unit get() = {}
val emptyListScope: @Composable ColumnScope.() -> Unit get() = {}
val emptyGridScope: @Composable ColumnScope.() -> Unit get() = {}
val emptyLazyRowScope: @Composable RowScope.() -> Unit get() = {}
val emptyPanelScope: @Composable RowScope.() -> Unit get() = {}
val emptyTileScope: @Composable RowScope.() -> Unit get() = {}

/**
 * Text slots for LabelTitle in responsiveCardPadded.
 */
private val labelSample: @Composable () -> Unit = { Text("Label") }
private val titleSample: @Composable () -> Unit = { Text("Title") }
/**
 * Padding covers start, top and end only, so the bottom edge meets the next content in the card
 * directly.
 */
val responsiveCardPadded: @Composable ColumnScope.() -> Unit = {
    LabelTitle(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        label = labelSample,
        title = titleSample
    )
}

/**
 * Unlike responsiveCardPadded, this fills the width and pads all four sides by 16 dp.
 */
private val responsiveCardSpacer: @Composable ColumnScope.() -> Unit = {
    CustomContentPreview(
        modifier = Modifier.fillMaxWidth().padding(16.dp)
    )
}

private val textSample: @Composable () -> Unit = {
    Text("Text")
}

/**
 * Takes its Color as a parameter, so the caller chooses the tint; the icon size comes from the
 * theme sizes, and the elevation is unwrapped with .value.
 */
private val colorLongSample: @Composable (Color) -> Unit = { color ->
    EnumIconWithLabel(
        iconSize = ThemeAccessors.localSizes.info,
        color = color,
        elevation = CardDefaults.elevation().value
    )
}

/**
 * The BoxScope receiver is what allows Modifier.align(Alignment.Center), which is applied before
 * the 16 dp padding.
 */
private val cardFooterButtonSample: @Composable BoxScope.() -> Unit = {
    drawOutlinedTextButton(
        text = textSample,
        modifier = Modifier.align(Alignment.Center).padding(16.dp),
        color = colorLongSample,
        action = {}
    )
}

/**
 * Puts the outlined button inside CardFooter, with a ColumnScope receiver so it can be passed as
 * the card's footer.
 */
private val cardIconSample: @Composable ColumnScope.() -> Unit = {
    CardFooter(
        content = cardFooterButtonSample
    )
}

/**
 * The content lambda calls the padded label/title block and then the full-width custom content, in
 * that order, in the same ColumnScope.
 */
val layoutColumnSample: @Composable () -> Unit = {
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        SNUICard(
            modifier = Modifier.padding(24.dp),
            content = { responsiveCardPadded(); responsiveCardSpacer() },
            footer = cardIconSample
        )
    }
}

private val titleSample2: @Composable () -> Unit = {
    Text("Title")
}

private val subtitleSample: @Composable () -> Unit = {
    Text("Subtitle")
}

/**
 * Same idea as responsiveCardPadded, but with a RowScope receiver and 16 dp on every side, for the
 * horizontal card.
 */
val horizontalCardContent: @Composable RowScope.() -> Unit = {
    TitleSubtitle(
        modifier = Modifier.padding(16.dp),
        title = titleSample2,
        subtitle = subtitleSample
    )
}

/**
 * Puts an 8 dp horizontal gap after the custom content.
 */
private val horizontalCardSpacer: @Composable RowScope.() -> Unit = {
    CustomContentPreview()
    Spacer(modifier = Modifier.width(8.dp))
}

private val testSample: @Composable () -> Unit = {
    Text("Test")
}

/**
 * Reads CardDefaults.buttonElevation() inside the composable lambda before handing it to
 * drawIconButton, then adds a trailing 8 dp gap.
 */
private val horizontalButtonSample: @Composable RowScope.() -> Unit = {
    val elevation = CardDefaults.buttonElevation()
    drawIconButton(icon = testSample, elevation = elevation, action = {})
    Spacer(modifier = Modifier.width(8.dp))
}

/**
 * Mirrors layoutColumnSample, but with the horizontal card, a leading icon enabled, and RowScope
 * pieces for content and footer.
 */
val layoutColumnSample2: @Composable () -> Unit = {
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        SNUIHorizontalCard(
            modifier = Modifier.padding(24.dp),
            isLeadingIconEnabled = true,
            content = { horizontalCardContent(); horizontalCardSpacer() },
            footer = horizontalButtonSample
        )
    }
}

private val titleSample3: @Composable () -> Unit = {
    Text("Title")
}

private val subtitleSample2: @Composable () -> Unit = {
    Text("Subtitle")
}

/**
 * EmptyState with the House6 illustration, padded like responsiveCardPadded so only the bottom
 * edge has no inset.
 */
val responsiveHouseCard: @Composable ColumnScope.() -> Unit = {
    EmptyState(
        illustration = Illustration.House6,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        title = titleSample3,
        subtitle = subtitleSample2
    )
}

private val responsiveCardSpacer2: @Composable ColumnScope.() -> Unit = {
    CustomContentPreview(
        modifier = Modifier.fillMaxWidth().padding(16.dp)
    )
}

private val textSample2: @Composable () -> Unit = {
    Text("Text")
}

private val colorLongSample2: @Composable (Color) -> Unit = { color ->
    EnumIconWithLabel(
        iconSize = ThemeAccessors.localSizes.info,
        color = color,
        elevation = CardDefaults.elevation().value
    )
}

private val cardFooterButtonSample2: @Composable BoxScope.() -> Unit = {
    drawOutlinedTextButton(
        text = textSample2,
        modifier = Modifier.align(Alignment.Center).padding(16.dp),
        color = colorLongSample2,
        action = {}
    )
}

/**
 * Same footer as cardIconSample, built from the second set of private text and color lambdas.
 */
private val responsiveIconSample: @Composable ColumnScope.() -> Unit = {
    CardFooter(
        content = cardFooterButtonSample2
    )
}

private val titleSample4: @Composable () -> Unit = {
    Text("Title")
}

private val subtitleSample3: @Composable () -> Unit = {
    Text("Subtitle")
}

/**
 * Applying weight(1f) after the 24 dp padding makes this item take the row width left after its
 * unweighted siblings are measured.
 */
private val houseCardSample: @Composable RowScope.() -> Unit = {
    EmptyState(
        illustration = Illustration.House6,
        modifier = Modifier.padding(24.dp).weight(1f),
        title = titleSample4,
        subtitle = subtitleSample3
    )
}

private val spacerColumn: @Composable RowScope.() -> Unit = {
    CustomContentPreview(
        modifier = Modifier.padding(16.dp)
    )
    Spacer(modifier = Modifier.width(8.dp))
}

private val testSample2: @Composable () -> Unit = {
    Text("Test")
}

/**
 * Ends with a 24 dp gap, wider than the 8 dp one in horizontalButtonSample.
 */
private val buttonSample: @Composable RowScope.() -> Unit = {
    drawIconButton(icon = testSample2, elevation = CardDefaults.buttonElevation(), action = {})
    Spacer(modifier = Modifier.width(24.dp))
}

/**
 * Fills six slots with isResponsiveCard set to true: slots 1 to 3 take ColumnScope lambdas and
 * slots 4 to 6 take RowScope lambdas, so each lambda must match its slot's receiver type.
 */
val columnLayoutSample: @Composable () -> Unit = {
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        SNUIResponsiveLayoutCard(
            modifier = Modifier.padding(24.dp),
            isResponsiveCard = true,
            slot1Content = responsiveHouseCard,
            slot2Content = responsiveCardSpacer2,
            slot3Content = responsiveIconSample,
            slot4Content = houseCardSample,
            slot5Content = spacerColumn,
            slot6Content = buttonSample
        )
    }
}
