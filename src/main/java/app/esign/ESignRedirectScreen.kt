/*
 * Shows a signing web page in a full-screen WebView, under a top bar with a close button, the
 * title and the starting URL, and checks each navigation for a signing-completion URL. When a
 * navigation URL contains one of the callbackPaths fragments, the WebView does not load it; the
 * URL goes to the caller's esignRedirect together with a completion callback. One loading flag is
 * shared by the page-load callbacks, the redirect handler and the spinner overlay. The spinner
 * shows from page start or redirect until the page finishes or the caller's callback runs, which
 * also closes the screen.
 */
package app.esign

import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import app.forms3.systemBarsPaddingWithColor
import app.graphql.R
import app.ui2.CommonTopBar
import app.ui2.loadingDialog
import app.ui2.tertiaryButton
import app.util.isAppServerUrl
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView as WebContentView
import com.google.accompanist.web.rememberWebViewState

@Composable
fun ESignRedirectScreen(
    modifier: Modifier = Modifier,
    title: String,
    redirectUrl: String,
    headers: Map<String, String>,
    esignRedirect: (String, () -> Unit) -> Unit,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    // Set true by page starts and by matched callback URLs, and cleared by page finishes and by
    // finishLoading; it drives the AnimatedVisibility spinner below.
    var loading by remember { mutableStateOf(false) }

    Scaffold(
        modifier = modifier.systemBarsPaddingWithColor(),
        topBar = {
            CommonTopBar(
                centerTitle = true,
                navigationIcon = { tint ->
                    CloseCallback(tint = tint, onClose = onClose)
                },
                title = {
                    TitleText(title)
                },
                subtitle = {
                    RedirectTitleText(redirectUrl)
                },
            )
        },
    ) { paddingValues ->
        // Session headers are only sent along to URLs that pass isAppServerUrl
        val state = rememberWebViewState(
            url = redirectUrl,
            additionalHttpHeaders = if (isAppServerUrl(redirectUrl))
                headers
            else emptyMap(),
        )
        // Built once and kept across recompositions, so it keeps the context, esignRedirect and
        // onClose captured on the first composition.
        val webClient = remember {
            object : AccompanistWebViewClient() {

                private fun handleRedirect(stringUrl: String?): Boolean {
                    return if (stringUrl?.let { url -> callbackPaths.any { url.contains(it) } } == true) {
                        loading = true
                        // The caller controls completion: the spinner stays up and the screen
                        // stays open until it invokes this callback, which clears loading and then
                        // calls onClose.
                        esignRedirect(stringUrl) {
                            finishLoading(onClose)
                        }
                        // Returning true tells the WebView not to load the callback URL itself;
                        // false lets normal navigation continue.
                        true
                    } else false
                }

                private fun finishLoading(onClose: () -> Unit) {
                    loading = false
                    onClose()
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    loading = false
                }

                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    loading = true
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest?,
                    e: WebResourceError?
                ) {
                    super.onReceivedError(view, request, e)
                    // Load errors only show a short toast with the error description; loading is
                    // left unchanged here.
                    Toast.makeText(context, context.getString(R.string.failed_to_load_URL, e?.description), Toast.LENGTH_SHORT)
                        .show()
                }

                /**
                 * Each navigation the WebView offers for override, including redirects, goes
                 * through the callback-path check.
                 */
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                    return handleRedirect(request?.url.toString())
                }
            }
        }
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            WebContentView(
                state = state,
                modifier = Modifier
                    .fillMaxSize()
                    .imePadding(),
                onCreated = { webView ->
                    // Every signing session starts without cookies, cache or history
                    CookieManager.getInstance().removeAllCookies(null)
                    CookieManager.getInstance().flush()
                    webView.clearCache(true)
                    webView.clearHistory()
                    webView.settings.apply {
                        // JavaScript, DOM storage, script-opened windows and geolocation are
                        // turned on; the wide-viewport, overview and zoom settings let
                        // desktop-width pages fit the screen and be zoomed.
                        setGeolocationEnabled(true)
                        javaScriptCanOpenWindowsAutomatically = true
                        javaScriptEnabled = true
                        allowContentAccess = true
                        domStorageEnabled = true
                        builtInZoomControls = true
                        loadWithOverviewMode = true
                        useWideViewPort = true
                    }
                },
                client = webClient,
            )
            // Drawn over the WebView in the same Box and centred.
            AnimatedVisibility(visible = loading) {
                loadingDialog(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

@Composable
private fun CloseCallback(tint: Color, onClose: () -> Unit) {
    tertiaryButton(tint) {
        onClose()
    }
}

@Composable
private fun TitleText(title: String) {
    Text(
        text = title,
    )
}

@Composable
private fun RedirectTitleText(title: String) {
    Text(
        text = title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * handleRedirect tests these with contains, and any single match is enough;
 * "notarize/webhooks/finish" is therefore already matched by "webhooks/finish".
 */
private val callbackPaths = listOf(
    "esign_callback",
    "webhooks/finish",
    "smartsafe/signing_complete",
    "notarize/webhooks/finish",
    "idsdoc/webhooks/esign",
    "docutech/webhooks/esign",
    "docmagic/webhooks/esign"
)
