/*
 * Shows a web-based flow inside a Compose screen. One LanleVanWebView is kept for the life of the
 * screen, and its state flow is collected to drive the rest. Once loading ends and the network is
 * up, the page is told to open the route. A non-null success ends the screen through onBack, and
 * an external URL goes to openLink. Back presses go to the page while online and close the screen
 * with false while offline.
 */
package com.ralmetia.borrowerTasks.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ralmetia.GlobalApplication
import app.ui2.SnuiTopAppBar
import app.ui2.tertiaryButton
import app.forms3.enableEdgeToEdgeScrims as enableEdgeToEdgeWithScrim
import app.forms3.systemBarsPaddingWithColor
import app.ui.skeleton.skeleton

@Composable
public fun LanleVanScreen(
  modifier: Modifier = Modifier,
  route: String,
  app: GlobalApplication,
  onBack: (Boolean) -> Unit,
  openLink: (String) -> Unit,
) {
  val context = LocalContext.current
  // The key never changes, so this runs once each time the screen enters composition.
  LaunchedEffect(null) {
    context.enableEdgeToEdgeWithScrim()
  }
  // remember keeps one instance across recompositions, so the collected state always belongs to
  // the view that is shown.
  val lanleVanWebView = remember { LanleVanWebView(context) }
  val state by lanleVanWebView.state.collectAsState()
  // Open the requested route once the web app has finished loading
  LaunchedEffect(app.isNetworkAvailable(), state.loading) {
    if (app.isNetworkAvailable() && !state.loading) {
      lanleVanWebView.loadUrl("javascript: window.navigateTo(" + route + ")")
    }
  }
  // Leave the screen once the web flow reports a result
  LaunchedEffect(state.success) {
    if (state.success != null) {
      // The null check above means the fallback only satisfies the type, so the reported value is
      // passed on as it is.
      onBack.invoke(state.success ?: false)
    }
  }
  LaunchedEffect(state.externalUrl) {
    if (state.externalUrl != null) {
      openLink.invoke(state.externalUrl ?: "")
    }
  }
  // Uses the same rule as the top bar's back button below.
  BackHandler {
    if (app.isNetworkAvailable()) {
      lanleVanWebView.loadUrl("javascript: window.navigateBack()")
    } else {
      onBack.invoke(false)
    }
  }
  webViewContent(
    modifier
      .systemBarsPaddingWithColor()
      .systemBarsPadding(),
    lanleVanWebView,
    state.loading,
    { if (app.isNetworkAvailable()) {
      lanleVanWebView.loadUrl("javascript: window.navigateBack()")
    } else {
      onBack.invoke(false)
    } },
  )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun webViewContent(
  modifier: Modifier = Modifier,
  webView: LanleVanWebView,
  isLoading: Boolean,
  onBack: () -> Unit,
) {
  Scaffold(
    modifier = modifier,
    topBar = {
      SnuiTopAppBar(
        navigationIcon = { tint ->
          tertiaryButton(tint) { onBack() }
        },
      )
    },
  ) {
    // The skeleton stands in for the web view until loading finishes.
    if (isLoading) {
      skeleton(Modifier.padding(it).fillMaxSize())
    } else {
      AndroidView(
        factory = { _ -> webView },
        modifier = Modifier.padding(it).fillMaxSize(),
      )
    }
  }
}
