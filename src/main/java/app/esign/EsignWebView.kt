package app.esign

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.design.ThemeAccessors
import app.ui2.NavigationBackButton
import app.ui2.SnuiTopAppBar

/**
 * The e-sign vendor's signing page at [url], loaded with the session's [headers], under a top bar
 * with [title] and a back button that runs [onBack]. Once the page sends the signer to another
 * host (the vendor returns the signer to the lender's server when the document is signed), that
 * address goes to [onSubmit], whose second argument is called back when the app has followed it;
 * the page stays where it was, with a progress bar while that runs.
 */
@SuppressLint("SetJavaScriptEnabled")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EsignWebView(
    title: String,
    url: String,
    headers: Map<String, String>,
    onSubmit: (url: String, onComplete: () -> Unit) -> Unit,
    onBack: () -> Unit,
) {
    var submitting by remember { mutableStateOf(false) }
    val signingHost = remember(url) { Uri.parse(url).host }

    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().background(ThemeAccessors.colors.surface)) {
        SnuiTopAppBar(
            navigationIcon = { tint -> NavigationBackButton(tint, onBack) },
            title = { Text(title) },
        )
        if (submitting) LinearProgressIndicator(Modifier.fillMaxWidth())
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                            // Pages of the signing host load in place; a move to another host ends
                            // the signing.
                            if (request.url.host == signingHost || submitting) return submitting
                            submitting = true
                            onSubmit(request.url.toString()) { submitting = false }
                            return true
                        }
                    }
                    loadUrl(url, headers)
                }
            },
        )
    }
}
