package webview

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.R
import app.animation.SnackbarHost
import app.animation.SnuiScaffold
import app.animation.SnuiScaffoldState
import app.animation.rememberSnuiScaffoldState
import app.ui2.CloseButton
import app.ui2.SnuiTopAppBar
import com.google.accompanist.web.WebContent
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel.LO1003Error
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge
import text.resolveText

/**
 * The 1003 form in a WebView, talking to the page through [webBridge] (exposed to the page as
 * "webkit"). The top bar names the current borrower (tapping it opens the borrower switcher) with
 * the "1 of 2 borrowers" label under it, a close button that runs [onExit] (as back does), and a
 * menu button that opens the borrower's settings. A full-screen [error] takes the place of the
 * form, with a Retry button; [handleSnackbarErrors] shows the other errors in the snackbar host.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LO1003WebViewScreen(
    webBridge: LO1003WebBridge,
    error: LO1003Error,
    onRetry: () -> Unit,
    handleSnackbarErrors: @Composable (SnuiScaffoldState) -> Unit,
    onSwitchBorrower: () -> Unit,
    onBorrowerSettings: () -> Unit,
    onExit: () -> Unit,
) {
    val scaffoldState = rememberSnuiScaffoldState(showBottomNav = false)
    handleSnackbarErrors(scaffoldState)
    BackHandler(onBack = onExit)
    SnuiScaffold(
        snuiScaffoldState = scaffoldState,
        toolbarSlot = null,
        snackbarHost = { SnackbarHost(it) },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            SnuiTopAppBar(
                navigationIcon = { tint -> CloseButton(tint, onExit) },
                title = {
                    Column(Modifier.clickable(onClick = onSwitchBorrower)) {
                        Text(webBridge.currentBorrower.name)
                        webBridge.borrowerLabel?.let { Text(it) }
                    }
                },
                actions = { tint ->
                    IconButton(onClick = onBorrowerSettings) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null, tint = tint)
                    }
                },
            )
            if (error is LO1003Error.FullScreenError) {
                val context = LocalContext.current
                Column(Modifier.padding(16.dp)) {
                    Text(resolveText(error.title, context))
                    Text(resolveText(error.message, context))
                    Button(onClick = onRetry, modifier = Modifier.padding(top = 16.dp)) {
                        Text(stringResource(R.string.loansa_lo1003_retry))
                    }
                }
            } else {
                LoanFormWebView(webBridge, Modifier.fillMaxSize())
            }
        }
    }
}

/** The WebView of the form: set up once with the bridge's client and interface, then loading the form's URL. */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun LoanFormWebView(webBridge: LO1003WebBridge, modifier: Modifier) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                with(settings) {
                    javaScriptEnabled = true
                    setGeolocationEnabled(true)
                    javaScriptCanOpenWindowsAutomatically = true
                    allowContentAccess = true
                    domStorageEnabled = true
                    displayZoomControls = false
                    loadWithOverviewMode = true
                    useWideViewPort = true
                }
                webViewClient = webBridge.webViewClient
                addJavascriptInterface(webBridge, "webkit")
                webBridge.webView = this
                (webBridge.webViewState.content as? WebContent.Url)?.let { loadUrl(it.url, it.additionalHttpHeaders) }
            }
        },
    )
}
