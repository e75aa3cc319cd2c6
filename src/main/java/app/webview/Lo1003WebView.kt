/*
 * Shows a WebView inside Compose for the loan form and wires it to the form state, the web clients
 * and a JavaScript bridge. Lo1003WebView asks the bridge for an existing WebView; WebViewContent
 * reuses it or, when it is null, creates and configures one in the AndroidView factory. The
 * instance is kept in remembered state, so the back handler, the navigation observer and the
 * dispose callback all act on that one view. On every recomposition the current state objects are
 * pushed into both clients. The update block then loads the state's URL or HTML and copies
 * back/forward availability into the navigation state.
 */
package app.webview

import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import app.screens.ErrorAwareWebViewClient
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge
import kotlinx.coroutines.CoroutineScope
import web.content.WebContent

/**
 * Keeps headers and other fields when the receiver is already a Url, because the data-class copy
 * changes only url; any other content kind becomes a fresh Url with default fields.
 */
fun WebContent.withUrl(url: String): WebContent.Url =
    if (this is WebContent.Url) copy(url = url) else WebContent.Url(url)

@Composable
fun Lo1003WebView(
    lo1003CustomWebViewState: Lo1003CustomWebViewState,
    lo1003WebClient: ErrorAwareWebViewClient,
    lo1003WebChromeClient: Lo1003WebChromeClient,
    lo1003WebBridge: LO1003WebBridge
) {
    // onCreate runs only when the bridge returns null, because the factory reuses a non-null view;
    // a reused view gets neither configureWebView nor the clients here.
    WebViewContent(
        view = lo1003WebBridge.getWebView(),
        state = lo1003CustomWebViewState,
        onCreate = {
            configureWebView(lo1003WebBridge, it)
        },
        webViewClient = lo1003WebClient,
        chromeClient = lo1003WebChromeClient
    )
}

@Composable
private fun WebViewContent(
    view: WebView?,
    state: Lo1003CustomWebViewState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    navigationState: WebNavigationState = rememberScope(),
    onCreate: (WebView) -> Unit = {},
    onDispose: (WebView) -> Unit = {},
    webViewClient: Lo1003WebViewClient = remember { Lo1003WebViewClient() },
    chromeClient: Lo1003WebChromeClient = remember { Lo1003WebChromeClient() }
) {
    // Remembered without a key, so only the first view passed in is used; a different view from
    // the bridge on a later recomposition is ignored.
    val webViewState: MutableState<WebView?> = remember {
        mutableStateOf(view)
    }

    // canGoBack is refreshed by the update block after each load, so this handler is enabled only
    // while the page has history.
    BackHandler(enabled && navigationState.canGoBack) {
        webViewState.value?.goBack()
    }

    // Starts with a null value and returns early; writing the view in the factory changes the key
    // and restarts the effect, which then observes the new instance.
    LaunchedEffect(webViewState.value, navigationState) {
        val currentWebView = webViewState.value ?: return@LaunchedEffect
        navigationState.observe(currentWebView)
    }

    // The dispose callback reads this holder, so it always calls the latest onDispose rather than
    // the one captured when the effect started.
    val currentOnDispose = rememberUpdatedState(onDispose)

    webViewState.value?.let { 
        // Keyed on the instance, so dispose runs when the view is replaced or leaves composition.
        DisposableEffect(it) {
            object : DisposableEffectResult {
                override fun dispose() {
                    currentOnDispose.value(it)
                }
            }
        }
    }

    webViewClient.setState(state)
    webViewClient.setNavigationState(navigationState)
    chromeClient.setState(state)

    // Read here because composition locals cannot be read inside the non-composable update lambda.
    val isInspection = LocalInspectionMode.current
    AndroidView(
        factory = { context ->
            webViewState.value ?: WebView(context).apply {
                onCreate(this)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                webChromeClient = chromeClient
                this.webViewClient = webViewClient
                webViewState.value = this
            }
        },
        modifier = modifier,
        update = {
            if (isInspection) return@AndroidView

            when (val content = state.content) {
                is WebContent.Url -> {
                    val url = content.url

                    // Skips the load when the URL is empty or already shown. If the page has moved
                    // to another address, it.url differs, and the next update loads the state URL
                    // again.
                    if (url.isNotEmpty() && url != it.url) {
                        it.loadUrl(url, content.headers.toMap())
                    }
                }
                is WebContent.Html -> {
                    // A null MIME type and a null history URL are passed, and the data is decoded
                    // as UTF-8.
                    it.loadDataWithBaseURL(
                        content.baseUrl,
                        content.data,
                        null,
                        "utf-8",
                        null
                    )
                }
                else -> {}
            }
            navigationState.canGoBack = it.canGoBack()
            navigationState.canGoForward = it.canGoForward()

        },
    )
}

/**
 * Enables JavaScript, DOM storage, geolocation and script-opened windows, and fits wide pages to
 * the screen without zoom buttons. It then registers the view with the bridge.
 */
private fun configureWebView(lo1003WebBridge: LO1003WebBridge, webView: WebView) {
    with(webView.settings) {
        javaScriptEnabled = true
        setGeolocationEnabled(true)
        javaScriptCanOpenWindowsAutomatically = true
        allowContentAccess = true
        domStorageEnabled = true
        displayZoomControls = false
        loadWithOverviewMode = true
        useWideViewPort = true
    }
    lo1003WebBridge.setWebView(webView)
    // Page scripts reach the bridge's exposed methods through the global name "webkit".
    webView.addJavascriptInterface(lo1003WebBridge, "webkit")
}

/**
 * Keyed on the coroutine scope, so one WebNavigationState lives as long as that scope.
 */
@Composable
fun rememberScope(
    coroutineScope: CoroutineScope = rememberCoroutineScope()
): WebNavigationState = remember(coroutineScope) {
    WebNavigationState(coroutineScope)
}
