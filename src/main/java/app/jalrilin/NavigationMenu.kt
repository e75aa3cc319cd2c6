/*
 * Builds the account menu as a top-aligned column. An optional categories header comes first, then
 * up to three optional entries, and a settings entry always comes last. Each optional part depends
 * on its own flag in the screen state. Tapping an entry passes its fixed AccountRoute to
 * navigateTo.
 */
package app.jalrilin

import account.state.AccountMainScreenState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.inject.Strings
import app.account.routes.AccountRoute
import app.design.IconType
import app.design.ThemeAccessors

/**
 * The state is passed as a function and read through a fresh stateProvider() call at each flag
 * check, four calls in all.
 */
@Composable
fun NavigationMenu(
    stateProvider: () -> AccountMainScreenState,
    navigateTo: (AccountRoute) -> Unit,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The header is shown only when showCategories is true. It is framed by 40dp of space
        // above and 24dp below.
        if(stateProvider().showCategories) {

            Spacer(modifier = Modifier.height(40.dp))

            // Only the header text gets a 16dp horizontal inset here. The entries below get no
            // padding from this function.
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(Strings.account_categories),
                style = ThemeAccessors.localExtras.subtitle1
            )

            Spacer(modifier = Modifier.height(24.dp))
        }


        // The three optional entries are checked independently in a fixed order: personal info,
        // licenses, quick links. Any subset of them can appear, and if all three flags are false
        // only the settings entry remains.
        if(stateProvider().showPersonalInfo) {

            SettingsItem(
                leadingIcon = IconType.Person,
                title = stringResource(Strings.personal_info),
                onClick = {
                    navigateTo(AccountRoute.PersonalInfoRoute)
                }
            )
        }
        // The licenses entry opens LicensesRoute and uses the City icon.
        if(stateProvider().showLicenses) {

            SettingsItem(
                leadingIcon = IconType.City,
                title = stringResource(Strings.licenses),
                onClick = {
                    navigateTo(AccountRoute.LicensesRoute)
                }
            )
        }
        // The quick links entry opens QuickLinksRoute. It sits directly above the settings entry
        // whenever its flag is set.
        if(stateProvider().showLinks) {

            SettingsItem(
                leadingIcon = IconType.Earth,
                title = stringResource(Strings.quick_links),
                onClick = {
                    navigateTo(AccountRoute.QuickLinksRoute)
                }
            )
        }

        // The settings entry is always shown
        SettingsItem(
            leadingIcon = IconType.Settings,
            title = stringResource(Strings.settings),
            onClick = {
                navigateTo(AccountRoute.SettingsRoute)
            }
        )
    }

}
