/*
 * Holds two fixed composable lambdas as object fields, so each is created once and the same
 * instance is reused wherever it is passed. The first draws a centered placeholder illustration
 * and message below a spacer inside a column. The second builds remembered slider, amount and term
 * state and shows a SliderCard for it on the theme background color.
 */
package app.amortization

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.Illustration
import app.animation.ImageSize
import app.design.ThemeAccessors
import app.finance.SavingsSummary
import calculator.loan.ui.R

internal object ComplianceSingletons {
    /**
     * The ColumnScope receiver is what makes align available on the illustration and text
     * modifiers below.
     */
    val `lambda-1`: @Composable ColumnScope.() -> Unit = {
        Spacer(Modifier.heightIn(min = 32.dp))
        Illustration(
            ThemeAccessors.illustrations.placeholder,
            size = ImageSize.Small,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Text(
            text = stringResource(R.string.illustration_card_message),
            modifier = Modifier.padding(16.dp).align(Alignment.CenterHorizontally),
            style = ThemeAccessors.extendedTypography.title.medium,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Nothing is passed in, so the card always starts from the values fixed inside this lambda.
     */
    val `lambda-2`: @Composable () -> Unit = {
        val sliderValue = remember { mutableIntStateOf(100) }
        val amount = remember { mutableDoubleStateOf(56200.0) }
        val termMonths = remember { mutableIntStateOf(36) }
        Box(modifier = Modifier.background(ThemeAccessors.colors.background)) {
            // SavingsSummary receives the mutable state holders themselves, not their current
            // values, and toggleExecutor is an empty lambda, so any toggle callback from the card
            // is dropped.
            SliderCard(
                itemModel = SavingsSummary(sliderValue, amount, termMonths),
                modifier = Modifier.padding(16.dp),
                toggleExecutor = { }
            )
        }
    }
}
