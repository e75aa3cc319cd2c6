/*
 * Shows a scrollable dashboard of two balance cards, one fed by screenState.draw and one by
 * screenState.held, and uses the NavController to open the matching screen when a loaded card is
 * tapped. StatCard turns a balance into a label looked up from a string resource, the total and
 * previous amounts in accounting currency format, and a trailing arrow. Navigation can start only
 * from a card click, and StatCard disables that click until its balance is present.
 */
package app.balance

import android.icu.text.NumberFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.mimero.MimeroBalance as BalanceInfo
import app.mimero.MimeroScreenState as BalanceScreenState
import app.design.surfaceLight as BackgroundColor
import app.design.white as CardBackground
import app.design.secondaryTint as PrimaryTextColor
import app.design.primaryTint as SecondaryTextColor
import app.design.ThemeAccessors
import app.forms3.placeholder
import androidx.compose.foundation.clickable
import app.icons.R
import app.nav.screens.ScreenRoute

@Composable
fun DashboardScreen(
    screenState: BalanceScreenState,
    modifier: Modifier = Modifier,
    navController: NavController,
) {
    // Padding comes before verticalScroll, so the 16dp and 28dp insets stay fixed outside the
    // scrolling content. The background sits ahead of both, so it fills the whole screen including
    // the inset area.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(BackgroundColor)
                .padding(horizontal = 16.dp, vertical = 28.dp)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each card gets its own lambda, so a tap on this card always leads to the Draw route and
        // never to Held.
        StatCard(
            balance = screenState.draw,
            onClick = { navigateToDraw(navController) },
        )

        StatCard(
            balance = screenState.held,
            onClick = { navigateToHeld(navController) },
        )
    }
}

/**
 * Pushes the route string held by ScreenRoute.Draw onto the NavController back stack.
 */
private fun navigateToDraw(navController: NavController) {
    navController.navigate(ScreenRoute.Draw.route)
}

private fun navigateToHeld(navController: NavController) {
    navController.navigate(ScreenRoute.Held.route)
}

// A null balance is still loading: the card shows a placeholder and is not clickable.
@Composable
private fun StatCard(
    balance: BalanceInfo?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Without its content, a null card would be only its 16dp padding on each side, which is 32dp
    // tall; defaultMinSize raises it to 100dp so the placeholder has a visible height. The
    // background is applied before placeholder, so the placeholder draws over it. Clickable is
    // applied before padding, so the padding area also takes taps.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .then(
                    if (balance == null) Modifier.defaultMinSize(minHeight = 100.dp)
                    else Modifier
                )
                .background(CardBackground, RoundedCornerShape(8.dp))
                .placeholder(visible = balance == null, shape = RoundedCornerShape(8.dp))
                .clickable(enabled = balance != null, onClick = { onClick() })
                .padding(16.dp),
    ) {
        // The smart cast to non-null lets the block read balance fields directly.
        if (balance != null) {
            Column {
                // drawTypeId is used as a string resource id, so it must point to an existing
                // string resource.
                Text(
                    text = stringResource(id = balance.drawTypeId),
                    color = PrimaryTextColor,
                    style = ThemeAccessors.typography.body1,
                )

                // The ICU formatter uses the default locale and is created again on every
                // recomposition. In accounting style, negative amounts are wrapped in parentheses
                // in locales such as en-US, so -12.5 is shown as ($12.50).
                val numberFormat =
                    NumberFormat.getInstance(NumberFormat.ACCOUNTINGCURRENCYSTYLE)

                Text(
                    text = numberFormat.format(balance.totalBalance),
                    color = PrimaryTextColor,
                    style = ThemeAccessors.typography.h6,
                )
                // The same formatter shows the previous amount in the secondary colour and a
                // smaller style under the total.
                Text(
                    text = numberFormat.format(balance.previousBalance),
                    color = SecondaryTextColor,
                    style = ThemeAccessors.typography.body1,
                )
            }

            // CenterEnd places the arrow over the right edge of the Box, on top of the Column. A
            // null contentDescription leaves the arrow out of accessibility output.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd),
            )
        }
    }
}
