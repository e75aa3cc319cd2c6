/*
 * Renders a list of loan applications under a title and subtitle, with each entry showing its
 * position and formatted amount. Tapping an entry reports that application's id through the
 * caller's handler.
 */
package app.contact2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import components.SNUISlotCardButton
import format.formatAmount
import app.loan2.LoanApp
import theme.SNUITheme
import theme.ScreenBackground

/**
 * Callers receive only the id of the tapped application, because the item hands back its LoanApp
 * and the lambda below extracts the id.
 */
@Composable
fun LoanListKt2( loanApps : List<LoanApp>, clickHandler : (String) -> Unit ) {
    Column (modifier = Modifier.background(ScreenBackground).padding(top = 8.dp)){
        Text(
            text = stringResource(R.string.loan_apps_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = SNUITheme.colors.textPrimary,
            style = SNUITheme.typography.title
        )
        Text(
            text = stringResource(R.string.loan_apps_subtitle),
            modifier = Modifier.padding(start = 16.dp, top = 2.dp, end = 16.dp),
            color = SNUITheme.colors.textSecondary,
            style = SNUITheme.typography.caption
        )

        /*
        LazyColumnは、表示範囲にあるものだけがComposeされるらしい。つまり、配列のサイズが大きくてもOK。
        */
        LazyColumn( modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .background(SNUITheme.colors.cardBackground)
        ) {
            // itemsIndexed supplies the index used for both the label and the divider check. With
            // three applications the labels read 1, 2 and 3, and dividers follow indices 0 and 1
            // because lastIndex is 2. An empty list shows only the headings.
            itemsIndexed(loanApps) { index, loanApp ->
                // Items are numbered starting at 1
                LoanAppItem(index + 1, loanApp) { clickHandler(it.id) }
                // No divider after the last item
                if (index < loanApps.lastIndex) {
                    Divider(color = SNUITheme.colors.divider, thickness = 1.dp)
                }
            }
        }

    }
}

@Composable
private fun LoanAppItem( number : Int, loanApp : LoanApp, click : (LoanApp) -> Unit ) {
    // The whole card is the tap target, and it passes back the same LoanApp this item was composed
    // with.
    SNUISlotCardButton(true, true, true, onClick = { click(loanApp) }) {
        Column {
            Text(
                text = stringResource(R.string.loan_app_number, number),
                color = SNUITheme.colors.textPrimary,
                style = SNUITheme.typography.subtitle
            )
            // The amount is formatted first and then substituted into the string resource as its
            // argument.
            Text(
                text = stringResource(R.string.loan_app_amount, formatAmount(loanApp.amount, false, false, false)),
                modifier = Modifier.padding(top = 4.dp),
                color = SNUITheme.colors.textSecondary,
                style = SNUITheme.typography.caption
            )
        }
    }
}
