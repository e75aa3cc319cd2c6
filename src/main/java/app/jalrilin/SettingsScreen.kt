/*
 * Lays out the account settings list from the current AccountMainScreenState. Every entry except
 * support appears only when its flag in the state is set. Each entry is a SettingsItem whose click
 * either runs the caller's share action or passes a fixed AccountRoute to navigateTo. The state is
 * read through stateProvider at every check instead of being captured once. Routes are built in
 * small private helpers, one per icon, so the composable never builds them itself.
 */
package app.jalrilin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.inject.Strings
import app.account.routes.AccountRoute
import account.state.AccountMainScreenState
import app.design.IconType
import app.design.ThemeAccessors

@Composable
fun SettingsScreen(
    stateProvider: () -> AccountMainScreenState,
    modifier: Modifier = Modifier,
    onShareApp: () -> Unit,
    navigateTo: (AccountRoute) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // The categories title is plain padded text with no click action.
        if (stateProvider().showCategories) {
            Text(
                text = stringResource(Strings.categoriesTitle),
                modifier = Modifier.padding(16.dp),
                style = ThemeAccessors.typography.subtitle1
            )
        }

        if (stateProvider().showShareApp) {
            SettingsItem(
                leadingIcon = IconType.Share,
                title = stringResource(Strings.shareApp),
                onClick = onShareApp
            )
        }

        if (stateProvider().showNotifications) {
            // notificationCount feeds the row's badge. The click lambda delays navigation until
            // the row is tapped, so nothing navigates during composition.
            SettingsItem(
                leadingIcon = IconType.Bell,
                title = stringResource(Strings.messages),
                badgeCount = stateProvider().notificationCount,
                onClick = { onBellClicked(navigateTo) }
            )
        }

        if (stateProvider().showCompensation) {
            SettingsItem(
                leadingIcon = IconType.DollarBills,
                title = stringResource(Strings.compensation),
                onClick = { onDollarBillsClicked(navigateTo) }
            )
        }

        if (stateProvider().showCalculator) {
            SettingsItem(
                leadingIcon = IconType.Calculator,
                title = stringResource(Strings.calculator),
                onClick = { onCalculatorClicked(navigateTo) }
            )
        }

        if (stateProvider().showScanner) {
            SettingsItem(
                leadingIcon = IconType.Printer,
                title = stringResource(Strings.scanner),
                onClick = { onPrinterClicked(navigateTo) }
            )
        }

        if (stateProvider().showLearn) {
            SettingsItem(
                leadingIcon = IconType.Book,
                title = stringResource(Strings.learn),
                onClick = { onBookClicked(navigateTo) }
            )
        }

        // Support has no flag in the state and is always the last entry.
        SettingsItem(
            leadingIcon = IconType.QuestionCircle,
            title = stringResource(Strings.support),
            onClick = { onHelpClicked(navigateTo) }
        )
    }
}

/**
 * Each helper links one icon's row to a single route: bell to MessagesRoute, help to SupportRoute,
 * dollar bills to CompensationRoute, calculator to CalculatorRoute, printer to ScannerRoute and
 * book to LearnRoute. To change a destination, edit only the matching helper.
 */
private fun onBellClicked(navigateTo: (AccountRoute) -> Unit) {
    val route = AccountRoute.MessagesRoute
    navigateTo(route)
}

private fun onHelpClicked(navigateTo: (AccountRoute) -> Unit) {
    val route = AccountRoute.SupportRoute
    navigateTo(route)
}

private fun onDollarBillsClicked(navigateTo: (AccountRoute) -> Unit) {
    val route = AccountRoute.CompensationRoute
    navigateTo(route)
}

private fun onCalculatorClicked(navigateTo: (AccountRoute) -> Unit) {
    val route = AccountRoute.CalculatorRoute
    navigateTo(route)
}

/**
 * The printer icon opens the scanner route, which is why this helper is named after the icon and
 * not the screen.
 */
private fun onPrinterClicked(navigateTo: (AccountRoute) -> Unit) {
    val route = AccountRoute.ScannerRoute
    navigateTo(route)
}

private fun onBookClicked(navigateTo: (AccountRoute) -> Unit) {
    val route = AccountRoute.LearnRoute
    navigateTo(route)
}
