/*
 * Renders a balance summary screen, or a placeholder when the summary is null. balanceScreen
 * resolves one title string and uses it in the top bar. It also passes that title down as the
 * label for any card whose type is null. Each entry in balance.balances becomes a card from
 * balanceCard: a header row with the card's total in a larger style, then one row per transaction.
 * Every row is drawn by BalanceRow with the same two-text layout.
 */
package app.balance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui2.SnuiTopAppBar as simpleTopBar
import app.ui2.tertiaryButton
import app.design.ThemeAccessors
import app.mimero.MimeroBalance as BalanceSummary
import app.mimero.DrawBalance
import app.account.inject.Strings
import android.icu.text.NumberFormat
import java.math.BigDecimal

/**
 * The header amount is balance.total exactly as supplied, not a sum computed here; an empty
 * transactions list leaves a card with only the header row.
 */
@Composable
private fun balanceCard(
    balance: DrawBalance,
    balanceTitle: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ThemeAccessors.colors.surface,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            BalanceRow(
                description = balanceTitle,
                amount = balance.total,
                style = ThemeAccessors.localRipple.titleLarge,
            )
            // Rows appear in list order and inherit BalanceRow's default bodyLarge style, so only
            // the header row differs in size.
            balance.transactions.forEach { item ->
                BalanceRow(
                    description = item.description,
                    amount = item.amount,
                )
            }
        }
    }
}

@Composable
private fun BalanceRow(
    description: String,
    amount: BigDecimal,
    modifier: Modifier = Modifier,
    style: TextStyle = ThemeAccessors.localRipple.bodyLarge,
) {
    // A Box rather than a Row stacks both texts in one area, so the amount stays pinned to the end
    // edge however short the description is.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(text = description, color = ThemeAccessors.colors.onSurface, style = style)
        // The formatter uses the default locale's accounting style, so in en_US a value of -12.5
        // shows as ($12.50). A new formatter is created each time this row recomposes.
        Text(
            text = NumberFormat.getInstance(NumberFormat.ACCOUNTINGCURRENCYSTYLE).format(amount),
            modifier = Modifier.align(Alignment.CenterEnd),
            color = ThemeAccessors.colors.onSurface,
            style = style,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun balanceScreen(
    balance: BalanceSummary?,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // balance.drawTypeId is passed to stringResource, so it is a resource id. When balance is null the
    // generic balance string is used, and this same title also labels untyped cards.
    val title = stringResource(balance?.drawTypeId ?: Strings.balance)
    Scaffold(
        modifier = modifier,
        topBar = {
            simpleTopBar(
                title = {
                    Text(text = title)
                },
                navigationIcon = {
                    tertiaryButton(
                        onClick = remember(onBack) {
                            {
                                onBack()
                            }
                        },
                    )
                },
            )
        },
        contentWindowInsets = WindowInsets(0.dp)
    ) { innerPadding ->
        if (balance == null) {
            // The top bar and back button still show here, titled with the generic balance string.
            ErrorPlaceholder(Modifier.padding(innerPadding))
        } else {
            LazyColumn(
                modifier = Modifier
                    .padding(innerPadding)
                    .background(ThemeAccessors.colors.background)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                contentPadding = PaddingValues(16.dp, vertical = 28.dp),
            ) {
                // No key is given, so cards are identified by their position in the list.
                items(balance.balances) { item ->
                    // Cards without their own type fall back to the screen title
                    balanceCard(
                        item,
                        balanceTitle = item.type ?: title,
                    )
                }
            }
        }
    }
}
