package app.mortgage.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.amortization.TitleButtonCard
import app.design.ThemeAccessors
import calculator.loan.ui.R

/** The calculators screen's title in its top bar. */
@Composable
internal fun MortgageTopBarTitle() {
    Text(text = stringResource(R.string.mortgage_screen_title))
}

/** The calculators screen's intro: its heading and what the calculators do. */
@Composable
internal fun MortgageTitleCard(modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(bottom = 24.dp)) {
        Text(
            text = stringResource(R.string.mortgage_title_card_heading),
            style = ThemeAccessors.typography.h5,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        Text(
            text = stringResource(R.string.illustration_card_message),
            style = ThemeAccessors.typography.body1,
            color = ThemeAccessors.colors.textSecondary
        )
    }
}

/**
 * The affordability calculator's card, shown while the loan officer offers it. The screen hands it
 * no route, so a tap does nothing, as on the secondary calculator's card.
 */
@Composable
internal fun AffordabilityCard(modifier: Modifier = Modifier) {
    TitleButtonCard(
        title = stringResource(R.string.mortgage_affordabilityCalculator_title),
        modifier = modifier.padding(bottom = 24.dp),
        onClick = {}
    )
}
