/*
 * Renders an always-selected card that shows a savings amount and lets the user change it with a
 * slider. Data flows one way: every value on screen is read from the SavingsSummary passed in.
 * Slider moves are only reported through onSliderChange, so the caller must supply a rebuilt
 * summary before the card shows a new value.
 */
package app.amortization

import app.finance.SavingsSummary
import app.ui.cards.cardWithThreeSlots
import app.ui.res.StringResources
import app.ui2.GradientSlider
import app.ui2.GradientSliderDefaults
import app.design.ThemeAccessors
import app.util.formatCurrency
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun SliderCard(
    results: SavingsSummary,
    modifier: Modifier = Modifier,
    onSliderChange: (Int) -> Unit,
) {
    // Only the content slot is filled, and the header is left empty. The slider is fed amountSaved
    // as a float over a range of 25 to 500. It reports each move rounded to the nearest whole
    // number, so 137.6 arrives as 138. The extra-principal value is formatted into a string
    // resource and then parsed as HTML, so markup in that resource becomes text styling.
    cardWithThreeSlots(
        modifier = modifier,
        selected = true,
        header = {},
        content = {
            Text(
                text = stringResource(StringResources.savings_card_title),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.Start),
                textAlign = TextAlign.Start,
                style = ThemeAccessors.typography.title(),
            )
            Row(
                Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The amount is formatted as currency. It is followed by a suffix in a smaller
                // heading style, and both are aligned on the row's vertical centre.
                Text(
                    text = results.amountSaved.value.formatCurrency(),
                    style = ThemeAccessors.typography.heading().large(),
                )
                Text(
                    text = stringResource(StringResources.amount_suffix),
                    modifier = Modifier
                        .padding(start = 2.dp, top = 0.dp),
                    style = ThemeAccessors.typography.heading().small(),
                )
            }
            GradientSlider(
                value = results.amountSaved.value.toFloat(),
                onValueChange = {
                    onSliderChange(it.roundToInt())
                },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                valueRange = 25f..500f,
                steps = 25f,
                colors = GradientSliderDefaults.colors().copy(
                    primaryColor = ThemeAccessors.colors.secondary(),
                ),
            )
            Text(
                text = AnnotatedString.fromHtml(
                    stringResource(StringResources.extra_payment_description, results.extraPrincipal)
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.Start),
                textAlign = TextAlign.Start,
                style = ThemeAccessors.typography.body(),
            )
            Text(
                text = results.formatTimeSaved(),
                style = ThemeAccessors.typography.heading()
                    .medium(),
                modifier = Modifier.padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 16.dp)
                    .align(Alignment.Start),
                textAlign = TextAlign.Start,
            )
        },
    )
}
