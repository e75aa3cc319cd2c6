/*
 * Hosts the chat feature's navigation graph, starting at the channel list and mapping each route
 * string to a screen composable. The same view model instances are handed to every destination, so
 * channel state set on one screen is seen by the others. The channel destination reads an optional
 * channelGuid argument once on entry and asks the channel view model to open it. The new-message
 * and channel screens share one back sequence: reset the picker, clear the channel, optionally end
 * the activity, then navigate up. Private helpers below build full-size slide animations and
 * ignore their scope argument.
 */
package app.chat.navigation

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.chat.screens.ChatChannelListContent
import app.chat.ui.renderChatInfoRoute as ChatInfoScreen
import app.chat.ui.ChatRouteWrapper as ChatScreen
import app.chat.ui.ChatUsersScreen
import app.chat.ui.showNewMessageScreen
import app.chat.ChatScreenActions as ChatChannelViewModel
import app.chat.ContactSelector as ChatNewMessageViewModel
import app.chat.ChatViewContract
import app.design.ThemeAccessors
import app.forms3.navBarPaddingWithColor as navigationBarsPaddingWithColor
import app.ui2.BottomNavItem as BottomNav
import app.forms3.statusBarPaddingWithColor
import app.forms3.systemBarsPaddingWithColor

/**
 * Chat Navigation Graph
 *
 * Uses ViewModels for data management with Compose-based navigation.
 *
 * NAVIGATION:
 * - ChatRoute.ChannelListRoute: Main chat screen (channel list/chat)
 * - ChatRoute.NewMessageRoute: New message recipient picker
 * - ChatRoute.ChannelRoute: Specific channel chat
 * - ChatRoute.ChannelInfoRoute: Channel info
 * - ChatRoute.MembersRoute: Channel members
 */
@Composable
fun chatScreen(
    modifier: Modifier = Modifier,
    isLargeScreen: Boolean,
    chatChannelListVM: ChatViewContract,
    chatNewMessageVM: ChatNewMessageViewModel,
    chatChannelVM: ChatChannelViewModel,
    navController: NavHostController,
    bottomNavList: List<BottomNav>,
    listState: LazyListState = rememberLazyListState(),
    onEmailSupport: () -> Unit,
    endActivity: () -> Unit,
    endActivityOnSend: Boolean = false,
) {
    // The caller's modifier fills the host and is reused as the base modifier for most child
    // screens.
    NavHost(
        navController = navController,
        startDestination = ChatRoute.ChannelListRoute.route,
        modifier = modifier.fillMaxSize()
    ) {

        /** Channel List */
        composable(ChatRoute.ChannelListRoute.route) {
            // Unlike the other destinations, this screen starts from a fresh Modifier, so padding
            // or sizing passed in by the caller is not applied here.
            ChatChannelListContent(
                modifier = Modifier.systemBarsPaddingWithColor().imePadding(),
                viewModel = chatChannelListVM,
                bottomNavList = bottomNavList,
                listState = listState,
                navController = navController
            )
        }

        /** New Message - Recipient Picker */
        composable(
            route = ChatRoute.NewMessageRoute.route,
            enterTransition = { fadeInTransition(this) },
            popExitTransition = { slideOutTransition(this) },
        ) {
            // The send action is enabled only on large screens. In onBack, navigateUp still runs
            // after endActivity when endActivityOnSend is set.
            showNewMessageScreen(
                modifier = modifier.systemBarsPaddingWithColor().imePadding(),
                showSendEnabled = isLargeScreen,
                chatNewMessageVM = chatNewMessageVM,
                chatMessagingVM = chatChannelVM,
                navController = navController,
                onEmailSupport = onEmailSupport,
                onBack = {
                    chatNewMessageVM.reset()
                    chatChannelVM.setChannel(null)
                    if (endActivityOnSend)
                        endActivity()
                    navController.navigateUp()
                }
            )
        }

        /** Channel Screen */
        composable(
            route = ChatRoute.ChannelRoute.route,
            arguments = listOf(
                navArgument("channelGuid") {
                    // The value arrives as a query parameter of the route pattern.
                    type = NavType.StringType
                    // Marked nullable so the destination can be reached without a channelGuid; the
                    // argument then reads as null.
                    nullable = true
                }
            ),
            enterTransition = { popExitTransition(this) },
            popEnterTransition = null,
            popExitTransition = { newMessageTransition(this) },
        ) { backStackEntry ->
            // Open the channel named in the route and hide the channel list
            LaunchedEffect(Unit) {
                // Keyed on Unit, so this runs once each time the destination enters composition,
                // not on every recomposition.
                val channelGuid = backStackEntry.arguments?.getString("channelGuid")
                // A null or blank guid skips openChannel, leaving whatever channel the view model
                // already holds.
                if (!channelGuid.isNullOrBlank())
                    chatChannelVM.openChannel(channelGuid)
                // Runs whether or not a channel was opened.
                chatChannelListVM.setInputFocused(false)
            }

            // The insets are read during composition rather than observed, so the value changes
            // only when this destination recomposes. If the view has no root insets yet, it
            // defaults to true.
            val isImeVisible = ViewCompat.getRootWindowInsets(LocalView.current)
                ?.isVisible(WindowInsetsCompat.Type.ime()) ?: true

            // The keyboard visibility computed above is what gets passed as hasAttachments.
            ChatScreen(
                modifier = modifier.systemBarsPaddingWithColor().imePadding(),
                chatVM = chatChannelVM,
                navController = navController,
                onBack = {
                    chatNewMessageVM.reset()
                    chatChannelVM.setChannel(null)

                    if (endActivityOnSend)
                        endActivity()

                    navController.navigateUp()
                },
                hasAttachments = isImeVisible
            )
        }

        /** Channel Info Screen */
        composable(
            route = ChatRoute.ChannelInfoRoute.route,
            enterTransition = { popEnterTransitionAlt(this) },
            popEnterTransition = null,
            popExitTransition = { popExitTransitionAlt(this) }
        ) {
            // Pads the status bar and navigation bar separately, filling the latter with the theme
            // background colour, and applies no IME padding.
            ChatInfoScreen(
                modifier = modifier
                    .statusBarPaddingWithColor()
                    .navigationBarsPaddingWithColor(ThemeAccessors.colors.background),
                chatChannelVM = chatChannelVM,
                navController = navController
            )
        }

        /** Members List Screen */
        composable(
            route = ChatRoute.MembersRoute.route,
            enterTransition = { slideInTransition(this) },
            exitTransition = { popEnterTransition(this) }
        ) {
            // Uses system-bar padding without imePadding, unlike the channel list, new-message and
            // channel screens.
            ChatUsersScreen(
                modifier = modifier.systemBarsPaddingWithColor(),
                chatChannelVM = chatChannelVM,
                navController = navController
            )
        }
    }
}

/** Transitions */

private fun slideInTransition(
    scope: AnimatedContentTransitionScope<NavBackStackEntry>
): EnterTransition {
    // Enters from the right edge. For example, with a width of 1080 px, the content starts at x =
    // 1080 and slides to 0.
    return slideInHorizontally { it }  // offset equals the full size
}

/**
 * Used as the members screen's exit transition; it slides the content out past the right edge.
 */
private fun popEnterTransition(
    scope: AnimatedContentTransitionScope<NavBackStackEntry>
): ExitTransition {
    return slideOutHorizontally { it }  // offset equals the full size
}

/**
 * Used as the channel screen's enter transition, sliding in from the right.
 */
private fun popExitTransition(
    scope: AnimatedContentTransitionScope<NavBackStackEntry>
): EnterTransition {
    return slideInHorizontally { it }  // offset equals the full size
}

/**
 * Used as the channel screen's pop exit, sliding out to the right.
 */
private fun newMessageTransition(
    scope: AnimatedContentTransitionScope<NavBackStackEntry>
): ExitTransition {
    return slideOutHorizontally { it }  // offset equals the full size
}

/**
 * Used as the new-message screen's enter transition; it slides in from the right rather than
 * fading.
 */
private fun fadeInTransition(
    scope: AnimatedContentTransitionScope<NavBackStackEntry>
): EnterTransition {
    return slideInHorizontally { it }  // offset equals the full size
}

/**
 * Used as the new-message screen's pop exit, sliding out to the right.
 */
private fun slideOutTransition(
    scope: AnimatedContentTransitionScope<NavBackStackEntry>
): ExitTransition {
    return slideOutHorizontally { it }  // offset equals the full size
}

/**
 * Used by the channel info screen to enter from the bottom edge, starting one full height below
 * its resting position.
 */
private fun popEnterTransitionAlt(
    scope: AnimatedContentTransitionScope<NavBackStackEntry>
): EnterTransition {
    return slideInVertically { it }  // offset equals the full size
}

/**
 * Used as the channel info screen's pop exit, sliding down until it is fully off the bottom edge.
 */
private fun popExitTransitionAlt(
    scope: AnimatedContentTransitionScope<NavBackStackEntry>
): ExitTransition {
    return slideOutVertically { it }  // offset equals the full size
}
