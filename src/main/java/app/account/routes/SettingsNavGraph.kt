/*
 * Registers the account section's destinations as a nested navigation graph, pairing each
 * AccountRoute with a screen and its slide animations. Every destination narrows the shared
 * stateProvider to its own sub-state through a remembered lambda. Screens therefore pull state
 * when they call it, rather than receiving a value fixed when the destination was composed. Screen
 * actions flow back out through the callbacks given to addSettingsGraph: back presses pop
 * navController, and forward moves go through navigateTo.
 */
package app.account.routes

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import androidx.navigation.NavController
import app.settings.PageList as PageListScreen
import app.settings.settingsScreen as PrivacySettingsScreen
import app.settings.renderProfileEdit as ProfileEditScreen
import app.settings.ProfileScreen
import app.settings.QuickLinksScreen
import app.settings.SettingsContent
import app.settings.supportScreen as SupportScreen
import account.state.AccountState

/**
 * Adds the nested account graph ([AccountRoute.EntranceRoute]) to this builder, starting at
 * [AccountRoute.MainRoute], together with the per-destination transitions.
 */
fun NavGraphBuilder.addSettingsGraph(
    stateProvider: () -> AccountState,
    refreshAccount: () -> Unit,
    onEnableChat: (Boolean) -> Unit,
    onEnableCallerId: (Boolean) -> Unit,
    onEnablePasscode: (Boolean) -> Unit,
    onShareApp: () -> Unit,
    onSwitchThirdPartySetting: (String, Boolean) -> Unit,
    onSwitchPrivacyPolicySetting: (String, Boolean) -> Unit,
    onLogOut: () -> Unit,
    navController: NavController,
    scrollMainToTopIndicator: () -> Int,
    navigateTo: (AccountRoute) -> Unit,
) {
    // Navigating to AccountRoute.EntranceRoute lands on MainRoute, the start destination.
    navigation(
        startDestination = AccountRoute.MainRoute.label,
        route = AccountRoute.EntranceRoute.label,
    ) {
        // Returning to the main screen by popping shows it at once with no animation; its other
        // transitions come from the enclosing graph or host.
        composable(
            route = AccountRoute.MainRoute.label,
            popEnterTransition = { EnterTransition.None },
        ) {
            // Invoked on every composition of this destination, so the screen gets the provider's
            // current value rather than one captured when the graph was built.
            val scrollToTopIndicator = scrollMainToTopIndicator()
            // Keyed on stateProvider, so the selector lambda survives recomposition and is rebuilt
            // only when a different provider instance is passed; each destination below repeats
            // this pattern.
            val state = remember(stateProvider) { { stateProvider().mainScreenState } }
            ProfileScreen(
                stateProvider = state,
                navigateTo = navigateTo,
                refresh = refreshAccount,
                avatarIndex = scrollToTopIndicator,
                onShareApp = onShareApp,
            )
        }
        // The { it } offset is the full width, so the page slides in from the right edge and
        // leaves toward it.
        composable(
            route = AccountRoute.PersonalInfoRoute.label,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } },
        ) {
            val state = remember(stateProvider) { { stateProvider().infoScreenState } }
            // ProfileEditScreen is the import alias of app.settings.renderProfileEdit; onBack pops
            // this entry, returning to whichever screen pushed it.
            ProfileEditScreen(
                stateProvider = state,
                refresh = refreshAccount,
                onBack = { navController.popBackStack() },
            )
        }
        composable(
            route = AccountRoute.LicensesRoute.label,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } },
        ) {
            val state = remember(stateProvider) { { stateProvider().licensesScreenState } }
            PageListScreen(
                stateProvider = state,
                refresh = refreshAccount,
                onBack = { navController.popBackStack() },
            )
        }
        // A null exitTransition defers to the enclosing graph's or host's exit animation when
        // another page is pushed on top. EnterTransition.None keeps this page still when it is
        // revealed again, and popping it slides it out to the right.
        composable(
            route = AccountRoute.SettingsRoute.label,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = null,
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { slideOutHorizontally { it } },
        ) {
            val state = remember(stateProvider) { { stateProvider().settingsScreenState } }
            SettingsContent(
                stateProvider = state,
                onBack = { navController.popBackStack() },
                onEnableChat = onEnableChat,
                onEnableCallerId = onEnableCallerId,
                onEnablePasscode = onEnablePasscode,
                onLogOut = onLogOut,
                navigateTo = navigateTo,
            )
        }
        // Full-height vertical offsets make this page rise from the bottom and drop back down,
        // unlike its horizontally sliding siblings.
        composable(
            route = AccountRoute.DeleteAccountRoute.label,
            enterTransition = { slideInVertically { it } },
            exitTransition = { slideOutVertically { it } },
        ) {
            val state = remember(stateProvider) { { stateProvider().deleteScreenState } }
            // Both support callbacks are remembered on navigateTo, so SupportScreen receives
            // stable lambdas across recompositions.
            val callSupport = remember(navigateTo) { { navigateTo(AccountRoute.DeleteAccountCallSupportRoute) } }
            val emailSupport = remember(navigateTo) { { navigateTo(AccountRoute.DeleteAccountEmailSupportRoute) } }
            SupportScreen(
                stateProvider = state,
                onCallSupport = callSupport,
                onEmailSupport = emailSupport,
                onBack = { navController.popBackStack() },
            )
        }
        // Uses the same transition set as SettingsRoute.
        composable(
            route = AccountRoute.QuickLinksRoute.label,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = null,
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { slideOutHorizontally { it } },
        ) {
            val state = remember(stateProvider) { { stateProvider().quickLinksScreenState } }
            QuickLinksScreen(
                stateProvider = state,
                onBack = { navController.popBackStack() },
            )
        }
        composable(
            route = AccountRoute.PrivacySettingsRoute.label,
            enterTransition = { slideInHorizontally { it } },
            exitTransition = { slideOutHorizontally { it } },
        ) {
            val state = remember(stateProvider) { { stateProvider().privacySettingsScreenState } }
            // PrivacySettingsScreen aliases app.settings.settingsScreen, which is a different
            // composable from the SettingsContent used under SettingsRoute; the two switch
            // callbacks are forwarded unchanged.
            PrivacySettingsScreen(
                stateProvider = state,
                onBack = { navController.popBackStack() },
                onSwitchThirdPartySetting = onSwitchThirdPartySetting,
                onSwitchPrivacyPolicySetting = onSwitchPrivacyPolicySetting,
            )
        }
    }
}
