/*
 * Adds a web page destination to a navigation graph and renders it as a scaffold with a toolbar
 * above an embedded WebView. The route's "url" argument seeds the web view state. A LaunchedEffect
 * copies the page title and last loaded URL into the remembered toolbar state. One navigator
 * instance drives both the displayed WebView and the overflow menu's refresh action. The other
 * menu actions read the web view state's last loaded URL at click time, so they act on the page
 * currently shown.
 */
package app.animation

import android.content.Intent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.ContextCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.ralmetia.snui.widget.SNUIToolbarState as SnuiToolbarState
import app.ui2.OverflowMenuItem
import app.ui2.showOverflowMenu
import app.R.drawable as DrawableIds
import app.R.string as StringIds
import app.animation.SNUIScaffoldState as SnuiScaffoldState

/**
 * With the defaults, the page slides in from the right edge and leaves to the right, since each
 * offset lambda returns the full width. The pop transitions reuse whatever enter and exit
 * transitions were passed.
 */
fun NavGraphBuilder.addWebPageDestination(
    navController : NavController,
    enterTransition : AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { slideInHorizontally(initialOffsetX = { it }) },
    exitTransition : AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { slideOutHorizontally(targetOffsetX = { it }) },
    popEnterTransition : AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = enterTransition,
    popExitTransition : AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = exitTransition)
{
    // Navigating to the entrance route lands on the URL-bearing destination, because it is the
    // nested graph's start destination.
    navigation(
        route = WebViewRoute.EntranceRoute.route,
        startDestination = WebViewRoute.WebViewRouteWithUrl.route)
    {
        composable(
            route = WebViewRoute.WebViewRouteWithUrl.route,
            enterTransition = enterTransition,
            exitTransition = exitTransition,
            popEnterTransition = popEnterTransition,
            popExitTransition = popExitTransition)
        { backStackEntry ->
            val linkUrl = backStackEntry.arguments?.getString("url")
            // A missing "url" argument becomes an empty string. The toolbar's back icon pops this
            // entry off the back stack.
            WebPageContent(linkUrl = linkUrl ?: "", exitActionCallback = { navController.popBackStack() })
        }
    }
}

@Composable
fun WebPageContent(linkUrl : String, exitActionCallback : () -> Unit) {
    val context = LocalContext.current
    val localUriHandler = LocalUriHandler.current

    val toolbarTitle = remember {
        mutableStateOf("")
    }

    val localClipboardManager = LocalClipboardManager.current

    val webpageState: WebViewState = rememberWebViewState(
        url = linkUrl)

    // This same navigator must be handed to WebView below, so that reload() reaches the web view
    // that is actually on screen.
    val webpageReloadController : WebViewNavigator = rememberWebViewNavigator()

    // Resolved outside remember because vectorResource is composable and cannot run inside
    // remember's non-composable calculation block.
    val navIcon = ImageVector.vectorResource(DrawableIds.navigationIcon)

    // Built only once, when the title is still empty and the subtitle is usually blank. Later
    // changes arrive only through copy() calls in the effect below. The actions lambda reads
    // lastLoadedUrl when a menu item is clicked, so copy, share and open always use the current
    // URL, or do nothing while it is null.
    var toolbarState by remember {
        mutableStateOf(
            SnuiToolbarState(
                hasDrawer = false,
                hasNavIcon = true,
                navIcon = navIcon,
                navIconClick = { exitActionCallback.invoke() },
                title = toolbarTitle.value,
                subtitle = webpageState.lastLoadedUrl ?: "",
                actions = {
                    val refreshPage = remember(webpageReloadController) {
                        { webpageReloadController.reload() }
                    }
                    showToolbarMenu(
                        refreshPageCallback = refreshPage,
                        copyLinkCallback = {
                            webpageState.lastLoadedUrl?.let { localClipboardManager.setText(AnnotatedString(it)) }
                        },
                        shareCallback = {
                            sendShareIntent(context, webpageState.lastLoadedUrl)
                        },
                        openInBrowserCallback = {
                            webpageState.lastLoadedUrl?.let { localUriHandler.openUri(it) }
                        },
                    )
                }
            )
        )
    }

    // Show the loaded page's title and URL in the toolbar
    LaunchedEffect(webpageState.pageTitle, webpageState.lastLoadedUrl) {
        // Blank values are skipped, so the previous text stays. For example, after moving from a
        // page titled "Docs" to an untitled page, the title still reads "Docs" while the subtitle
        // changes to the new URL.
        if (!webpageState.pageTitle.isNullOrBlank()) {
            toolbarState = toolbarState.copy(title = webpageState.pageTitle ?: "")
        }
        if (!webpageState.lastLoadedUrl.isNullOrBlank()) {
            toolbarState = toolbarState.copy(subtitle = webpageState.lastLoadedUrl ?: "")
        }
    }

    // Rebuilt on every recomposition from the latest toolbarState, so each title or subtitle
    // change reaches the scaffold.
    val screenState = SnuiScaffoldState(
        snuiToolbarState = toolbarState,
    )

    // Safe-drawing insets keep the toolbar and page out from under system bars and display
    // cutouts.
    SnuiScaffold(modifier = Modifier.padding(WindowInsets.safeDrawing.asPaddingValues()), snuiScaffoldState = screenState,
        content = {
            WebView(state = webpageState, navigator = webpageReloadController)
        }
    )
}

private fun sendShareIntent(context : android.content.Context, linkUrl : String?) {
    // A null or blank URL sends nothing and opens no chooser.
    if (!linkUrl.isNullOrBlank()) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, linkUrl)
        }
        // Wrapping the intent in a chooser shows the app picker on every share. Passing null means
        // no launch options are used.
        ContextCompat.startActivity(context, Intent.createChooser(shareIntent, "ShareWith"), null)
    }
}

@Composable
private fun showToolbarMenu(
    refreshPageCallback: () -> Unit,
    copyLinkCallback: () -> Unit,
    shareCallback: () -> Unit,
    openInBrowserCallback: () -> Unit)
{
    // The display string and the menu item both come from the same resource. The click lambda is
    // remembered until a different callback instance is passed.
    val refreshPage = OverflowMenuItem(
        displayString = stringResource(StringIds.refreshPage),
        menuItem = stringResource(StringIds.refreshPage),
        menuItemHandleClick = remember(refreshPageCallback) {
            { refreshPageCallback.invoke() }
        })

    val copyLink = OverflowMenuItem(
        displayString = stringResource(StringIds.copyLink),
        menuItem = stringResource(StringIds.copyLink),
        menuItemHandleClick = remember(copyLinkCallback) {
            { copyLinkCallback.invoke() }
        })

    val share = OverflowMenuItem(
        displayString = stringResource(StringIds.share),
        menuItem = stringResource(StringIds.share),
        menuItemHandleClick = remember(shareCallback) {
            { shareCallback.invoke() }
        })

    val openInBrowser = OverflowMenuItem(
        displayString = stringResource(StringIds.openInBrowser),
        menuItem = stringResource(StringIds.openInBrowser),
        menuItemHandleClick = remember(openInBrowserCallback) {
            { openInBrowserCallback.invoke() }
        })
    // Menu order is refresh, copy link, share, then open in browser.
    showOverflowMenu(listOf(refreshPage, copyLink, share, openInBrowser))
}
