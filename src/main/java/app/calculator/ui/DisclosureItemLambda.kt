/*
 * Builds a lazy-list item that shows the loan amount slider from the mortgage calculator inputs.
 * The slider is titled with a label and an info icon that opens a tooltip. The constructor
 * captures the modifier, the inputs and a coroutine scope, and func is the composable content for
 * the item. The scope is needed because showing the tooltip is a suspend call made from a click
 * handler.
 */
package app.calculator.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.amortization.AmountSlider
import app.finance.MortgageCalculatorInputs
import app.ui2.PlainTooltip
import calculator.loan.ui.FormStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class DisclosureItemLambda(
    private val modifier: Modifier,
    private val inputs: MortgageCalculatorInputs,
    private val scope: CoroutineScope
) {
    /**
     * The lambda runs in LazyItemScope, so animateItem can animate the item's placement. The
     * tooltip state is remembered, so it survives recomposition of this item.
     */
    val func: @Composable LazyItemScope.() -> Unit = {
        val tooltipState = remember { TooltipState() }
        val itemModifier = modifier.animateItem()
        AmountSlider(
            inputs.loanAmountState,
            {
                // Title row with a tooltip next to the label
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(FormStrings.sliderTitle))
                    PlainTooltip(
                        tooltipState = tooltipState,
                        text = stringResource(FormStrings.sliderTooltip),
                    ) {
                        // TooltipState.show suspends, so it is launched in the captured scope
                        // instead of being called directly from onClick.
                        IconButton(onClick = { scope.launch { tooltipState.show() } }) {
                            // With contentDescription set to null, accessibility services get no
                            // label for this icon.
                            Icon(Icons.Outlined.Info, contentDescription = null)
                        }
                    }
                }
            },
            {},
            itemModifier,
            false,
        )
    }
}
