/*
 * A WebView client that sends every link the page follows through OkHttp URL parsing, and reports
 * main-frame connection failures through the notConnected callback. clearHistoryPending starts
 * true, so the first page to finish clears the back stack and calls setInMobileApp. After that,
 * any link load sets the flag back to false.
 */
package app.screens

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.web.BaseWebViewClient
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ErrorAwareWebViewClient(
    private val notConnected: () -> Unit
) : BaseWebViewClient() {
    private var clearHistoryPending: Boolean = true

    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        loadParsedUrl(view, url, false)
        // Returning true stops the WebView from loading the URL itself, so a URL that fails to
        // parse is dropped silently.
        return true
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?
    ) {
        // The first finished page drops earlier history and tells the page it runs inside the app
        if (clearHistoryPending) {
            view?.clearHistory()
            clearHistoryPending = false
            view?.loadUrl("javascript:window.setInMobileApp()")
        }

        super.onPageFinished(view, url)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Errors from images, scripts and other subresources are ignored, so only a failed page
        // load can report no connection.
        if (request?.isForMainFrame != true) return
        when (error?.errorCode) {
            // Only DNS failure, refused connection and timeout count as offline, and any other
            // error code is ignored.
            WebViewClient.ERROR_HOST_LOOKUP, WebViewClient.ERROR_CONNECT, WebViewClient.ERROR_TIMEOUT -> notConnected()
            else -> {
                return
            }
        }
    }

    private fun loadParsedUrl(
        view: WebView,
        url: String,
        clearHistory: Boolean
    ) {
        // toHttpUrlOrNull gives null for anything but a well-formed http or https URL, so
        // "mailto:a@b" loads nothing. The flag is still reset in that case, because also runs even
        // when the result is null.
        url.toHttpUrlOrNull()?.toString().also { parsedUrl ->
            clearHistoryPending = clearHistory

            parsedUrl?.let { nonNullUrl ->
                view.loadUrl(nonNullUrl)
            }
        }
    }
}
