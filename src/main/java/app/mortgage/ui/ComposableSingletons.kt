/*
 * Holds composable lambdas as shared values, so each one is created once rather than on every
 * recomposition. It provides a title, two list items for use inside lazy lists, and two preview
 * lambdas. Both previews render CalculatorMainContent with sample state and no-op callbacks.
 */
package app.mortgage.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.amortization.IllustrationButtonCard
import calculator.loan.ui.R
import calculator.ui.CalculatorLink
import calculator.ui.CalculatorMainState
import calculator.ui.LoanType

object ComposableSingletons {
    val titleComposable: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(R.string.mortgage_affordabilityCalculator_title)
        )
    }
    /**
     * The LazyItemScope receiver means this runs inside a lazy list item. The 24dp Spacer
     * separates it from the next item.
     */
    val itemComposable: @Composable (LazyItemScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.appearance_scheme_component),
            style = ThemeAccessors.typography.body.medium
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
    /**
     * The card's onClick is empty, so tapping it does nothing.
     */
    val buttonItemComposable: @Composable (LazyItemScope.() -> Unit) = {
        IllustrationButtonCard(
            illustration = ThemeAccessors.colors.primary,
            title = stringResource(R.string.dimensions_base_colors),
            subtitle = stringResource(R.string.dimensions_extra_small),
            onClick = { }
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
    /**
     * Sample state with two loan types and one link whose URL is an empty string.
     */
    val previewAffordabilityComposable: @Composable () -> Unit = {
        CalculatorMainContent(
            CalculatorMainState(
                false,
                listOf(LoanType.AFFORDABILITY, LoanType.CONVENTIONAL),
                listOf(CalculatorLink("Test", "")),
                null
            ),
            onMortgageClick = { },
            onLinkClick = { }
        )
    }
    /**
     * Uses exactly the same state and callbacks as previewAffordabilityComposable.
     */
    val previewConventionalComposable: @Composable () -> Unit = {
        CalculatorMainContent(
            CalculatorMainState(
                false,
                listOf(LoanType.AFFORDABILITY, LoanType.CONVENTIONAL),
                listOf(CalculatorLink("Test", "")),
                null
            ),
            onMortgageClick = { },
            onLinkClick = { }
        )
    }
}
