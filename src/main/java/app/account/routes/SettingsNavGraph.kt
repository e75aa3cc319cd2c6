package app.account.routes

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.g_2
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.settings.PageListScreen
import app.account.screens.PrivacySettingsScreen
import app.settings.ProfileEditScreen
import app.settings.ProfileScreen
import app.settings.QuickLinksScreen
import app.jalrilin.SettingsScreen
import app.settings.SupportScreen
import account.state.AccountState
import i2.t_2

/**
 * Adds the nested account graph ([AccountRoute.Main]) to this builder, starting at
 * [AccountRoute.Profile], together with the per-destination transitions.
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
    navController: t_2,
    scrollMainToTopIndicator: () -> Int,
    navigateTo: (AccountRoute) -> Unit,
) {
    // Navigating to AccountRoute.Main lands on Profile, because Profile is the start destination.
    navigation(
        startDestination = AccountRoute.Profile.route,
        route = AccountRoute.Main.route,
    ) {
        // Returning to Profile by popping shows it without an enter animation.
        composable(
            route = AccountRoute.Profile.route,
            popEnterTransition = { EnterTransition.None },
        ) {
            // This is evaluated on every composition of this destination, so ProfileScreen
            // receives the current Int and not the provider.
            val scrollToTopIndicator = scrollMainToTopIndicator()
            // The screen gets a lambda rather than a value, so the profile is read inside
            // ProfileScreen when it needs it. Keying remember on stateProvider keeps the same
            // lambda across recompositions and rebuilds it only when a different provider is
            // passed.
            val state = remember(stateProvider) { { stateProvider().profile } }
            ProfileScreen(
                state = state,
                navigateTo = navigateTo,
                onRefreshClick = refreshAccount,
                scrollToTopIndicator = scrollToTopIndicator,
                onShareAppClick = onShareApp,
            )
        }
        composable(
            route = AccountRoute.PersonalInfo.route,
            enterTransition = { g_2.B { it } },
            exitTransition = { g_2.G { it } },
        ) {
            val state = remember(stateProvider) { { stateProvider().personalInfo } }
            ProfileEditScreen(
                state = state,
                updateAccount = refreshAccount,
                onBackClick = { navController.h0() },
            )
        }
        composable(
            route = AccountRoute.Licenses.route,
            enterTransition = { g_2.B { it } },
            exitTransition = { g_2.G { it } },
        ) {
            val state = remember(stateProvider) { { stateProvider().licenses } }
            PageListScreen(
                state = state,
                updateAccount = refreshAccount,
                onBackClick = { navController.h0() },
            )
        }
        // A null exitTransition makes this destination use the default exit of the enclosing graph
        // or NavHost. popEnterTransition None makes it reappear without animation when a screen
        // above it is popped.
        composable(
            route = AccountRoute.Settings.route,
            enterTransition = { g_2.B { it } },
            exitTransition = null,
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { g_2.G { it } },
        ) {
            val state = remember(stateProvider) { { stateProvider().settings } }
            SettingsScreen(
                state = state,
                onBackClick = { navController.h0() },
                enableNewChat = onEnableChat,
                enableCallerId = onEnableCallerId,
                enablePasscode = onEnablePasscode,
                logOut = onLogOut,
                navigateTo = navigateTo,
            )
        }
        // This destination uses the D/I pair, not the B/G pair used by its siblings.
        composable(
            route = AccountRoute.Entrance.route,
            enterTransition = { g_2.D { it } },
            exitTransition = { g_2.I { it } },
        ) {
            val state = remember(stateProvider) { { stateProvider().support } }
            // Remembered on navigateTo so SupportScreen gets the same callbacks across
            // recompositions unless navigateTo changes.
            val callSupport = remember(navigateTo) { { navigateTo(AccountRoute.CallSupport) } }
            val emailSupport = remember(navigateTo) { { navigateTo(AccountRoute.EmailSupport) } }
            SupportScreen(
                state = state,
                callSupport = callSupport,
                emailSupport = emailSupport,
                navigateBack = { navController.h0() },
            )
        }
        composable(
            route = AccountRoute.QuickLinks.route,
            enterTransition = { g_2.B { it } },
            exitTransition = null,
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { g_2.G { it } },
        ) {
            val state = remember(stateProvider) { { stateProvider().quickLinks } }
            QuickLinksScreen(
                state = state,
                onBackClick = { navController.h0() },
            )
        }
        composable(
            route = AccountRoute.PrivacySettings.route,
            enterTransition = { g_2.B { it } },
            exitTransition = { g_2.G { it } },
        ) {
            val state = remember(stateProvider) { { stateProvider().privacySettings } }
            PrivacySettingsScreen(
                state = state,
                navigateBack = { navController.h0() },
                onSwitchThirdPartySetting = onSwitchThirdPartySetting,
                onSwitchPrivacyPolicySetting = onSwitchPrivacyPolicySetting,
            )
        }
    }
}
