/*
 * A WebView that shows the loan letters page of the current environment and talks to that page
 * through a JavaScript bridge. Each constructor injects dependencies, configures the settings,
 * installs a client and loads the base URL. Every load goes through loadPage, which adds the
 * fromMobile query flag and sends the session token and group id headers only when the target has
 * the environment's scheme, host and port. The client routes links, flips the inProgress flag
 * around each page load and clears history after a first load. The page can close the screen, set
 * its title or share a PDF, all through the activity that must be assigned first, or nothing
 * happens.
 */
package com.ralmetia.loans.client.views

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.app.Application

import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.bridge2.JsLogBridge
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.session2.EnvironmentManager
import app.stats.StatsLogger
import app.util.getStringOrEmpty
import app.util.handleLoadError as handleLoadErrorDefaults
import app.util.makeInvisible
import app.util.setValueSafe
import app.util.showConfirmDialog

import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.activities.DynamicLetterWebViewActivity
import com.ralmetia.pdf.PdfRepository

import javax.inject.Inject

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import org.json.JSONObject

class DynamicLetterWebView : WebView {

    /**
     * True from page start to page finish, as set by the client callbacks, so the screen can show
     * a spinner.
     */
    val inProgress: LiveData<Boolean> get() = inProgressData
    private val inProgressData = MutableLiveData<Boolean>()

    val progress: LiveData<Int> get() = progressData
    private val progressData = MutableLiveData<Int>()

    @Inject
    lateinit var logUtils: StatsLogger
    @Inject
    lateinit var sessionStorage: SessionPrefs
    @Inject
    lateinit var application: Application
    @Inject
    lateinit var pdfUtils: PdfRepository
    @Inject
    lateinit var envCache: EnvironmentManager
    @Inject
    lateinit var prefs: AppPrefs

    /**
     * The setter is renamed on the JVM because its default name, setActivity, would clash with the
     * explicit setActivity function below.
     */
    var activity: DynamicLetterWebViewActivity? = null
        @JvmName("assignActivity") set

    /** The screen that shows this web view now (its toolbar, refresh and dialogs). */
    fun setActivity(activity: DynamicLetterWebViewActivity?) {
        this.activity = activity
    }
    /**
     * Written by loadPage and read once by onPageFinished: when true, history is cleared so Back
     * cannot return to pages before this load.
     */
    var firstLoad = true
    var touchInput: Pair<Int, Int> = Pair(0, 0)


    /**
     * The entry load clears history when it finishes; loadRoute loads keep it.
     */
    fun load(urlString: String) {

        loadPage(urlString, true)
    }

    /**
     * Opens [route] in the letters page: a full URL as it is, a path under the environment's base
     * URL; an empty route leaves the page that is shown.
     */
    fun loadRoute(route: String) {
        when {
            route.isEmpty() -> return
            route.toHttpUrlOrNull() != null -> loadPage(route, false)
            else -> loadPage(envCache.envName + route, false)
        }
    }

    constructor(context: Context) : super(context) {
        // Injection must come first, since envCache and the other lateinit fields are read right
        // after and would throw if unset.
        GlobalApplication.component().inject(this)
        val urlString = envCache.envName + "/letters/loan"

        with(settings) {
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            builtInZoomControls = true
            javaScriptCanOpenWindowsAutomatically = true
            allowContentAccess = true
            domStorageEnabled = true
            setDisplayZoomControls(false)
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            defaultTextEncodingName = "utf-8"
        }

        webViewClient = object : WebViewClient() {

            private fun openUrl(url: String): Boolean {
                loadPage(url, false)
                return true
            }

            // Links that do not parse, such as mailto:, or that leave the environment go to the
            // system via ACTION_VIEW. runCatching swallows the failure when no app can open them.
            // Returning true cancels the WebView's own navigation, and environment links are
            // reloaded through loadPage so they get the headers and flag.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val target = request.url.toString().toHttpUrlOrNull()
                if (target == null || !isEnvironmentUrl(target)) {
                    runCatching { this@DynamicLetterWebView.activity?.startActivity(Intent(Intent.ACTION_VIEW, request.url)) }
                    return true
                }
                return openUrl(request.url.toString())
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                this@DynamicLetterWebView.showInProgress()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (firstLoad) {
                    this@DynamicLetterWebView.clearHistory()
                    firstLoad = false
                }

                this@DynamicLetterWebView.hideInProgress()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError) {
                // Failures of images, scripts and other subresources are ignored; only the main
                // document matters.
                if (!request.isForMainFrame) return
                when (error.errorCode) {
                    // Only timeouts, failed host lookups and failed connections are handled;
                    // confirming the dialog finishes the screen, and the view is hidden so the
                    // WebView's error page is not seen.
                    ERROR_TIMEOUT,
                    ERROR_HOST_LOOKUP,
                    ERROR_CONNECT -> {
                        this@DynamicLetterWebView.activity?.apply {
                            showConfirmDialog(this) { finish() }
                        }
                        view?.makeInvisible()
                    }
                }
            }
        }


        load(urlString)
        addJavascriptInterface(WebBridge(), "webkit")
    }

    /**
     * Same setup as the one-argument constructor, for inflation from a layout.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        GlobalApplication.component().inject(this)
        val urlString = envCache.envName + "/letters/loan"

        with(settings) {
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            builtInZoomControls = true
            javaScriptCanOpenWindowsAutomatically = true
            allowContentAccess = true
            domStorageEnabled = true
            setDisplayZoomControls(false)
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            defaultTextEncodingName = "utf-8"
        }

        webViewClient = object : WebViewClient() {

            private fun openUrl(url: String): Boolean {
                loadPage(url, false)
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val target = request.url.toString().toHttpUrlOrNull()
                if (target == null || !isEnvironmentUrl(target)) {
                    runCatching { this@DynamicLetterWebView.activity?.startActivity(Intent(Intent.ACTION_VIEW, request.url)) }
                    return true
                }
                return openUrl(request.url.toString())
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                this@DynamicLetterWebView.showInProgress()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (firstLoad) {
                    this@DynamicLetterWebView.clearHistory()
                    firstLoad = false
                }

                this@DynamicLetterWebView.hideInProgress()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError) {
                if (!request.isForMainFrame) return
                when (error.errorCode) {
                    ERROR_TIMEOUT,
                    ERROR_HOST_LOOKUP,
                    ERROR_CONNECT -> {
                        this@DynamicLetterWebView.activity?.apply {
                            showConfirmDialog(this) { finish() }
                        }

                        view?.makeInvisible()
                    }
                }
            }
        }


        load(urlString)
        addJavascriptInterface(WebBridge(), "webkit")
    }

    /**
     * Example: ".../loan" becomes ".../loan?fromMobile=true" and ".../loan?a=1" becomes
     * ".../loan?a=1&fromMobile=true". A URL containing "fromMobile" anywhere is returned
     * unchanged.
     */
    private fun withMobileParam(url: String): String {
        var localUrl = url

        // Ensure the fromMobile param is set.
        if (localUrl.contains("?") && !localUrl.contains("fromMobile")) {
            localUrl += "&fromMobile=true"
        } else if (!localUrl.contains("fromMobile")) {
            localUrl += "?fromMobile=true"
        }

        return localUrl
    }

    private fun loadPage(urlString: String, firstLoad: Boolean) {
        // A load started from pull-to-refresh ends the refresh spinner here.
        activity?.binding?.dlWebviewSwipeRefreshContainer?.isRefreshing = false

        val headerMap = mapOf(
                Pair("Authorization", "Token token=${sessionStorage.getSessionString("token")}"),
                Pair("sn-group-id", (application as GlobalApplication).groupSettings().groupId()))

        // A URL that still does not parse after the flag is added is dropped without loading
        // anything.
        val url = withMobileParam(urlString).toHttpUrlOrNull()
        this.firstLoad = firstLoad

        url?.let {
            // Headers carry the session token, so they go only to environment URLs; other hosts
            // get a plain load.
            if (isEnvironmentUrl(it)) {
                loadUrl(it.toString(), headerMap)
            } else {
                loadUrl(it.toString())
            }
        }
    }

    private fun isEnvironmentUrl(url: HttpUrl): Boolean {
        val base = envCache.envName.toHttpUrlOrNull() ?: return false
        return url.scheme == base.scheme && url.host == base.host && url.port == base.port
    }

    private fun hideInProgress() {
        inProgressData.setValueSafe(false)
    }

    private fun showInProgress() {
        inProgressData.setValueSafe(true)
    }

    private var scrollEnabled = true

    /**
     * This override and the two below let scrolling through computeScroll, overScrollBy and
     * scrollTo proceed only while scrollEnabled is true.
     */
    override fun computeScroll() {
        if (scrollEnabled) {
            super.computeScroll()
        }
    }

    override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        return if (scrollEnabled) {
            super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
        } else {
            false
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        if (scrollEnabled) {
            super.scrollTo(x, y)
        }
    }
    /**
     * Registered as "webkit", so page script calls these methods as window.webkit.close(...) and
     * similar. They run on a WebView background thread, not the main thread.
     */
    inner class WebBridge : JsLogBridge() {

        @JavascriptInterface
        fun close(payload: String) {
            safe {
                activity?.finish()
            }
        }

        @JavascriptInterface
        fun setNavigation(payload: String) {
            // A payload that is not valid JSON makes the JSONObject constructor throw
            // JSONException.
            val title = NavTitle.factory.invoke(JSONObject(payload)).title
            activity?.apply {
                // The bridge thread may not touch views, so the title is set on the UI thread; a
                // layout without titleText is skipped.
                runOnUiThread {
                    findViewById<TextView>(app.R.id.titleText)?.text = title
                }
            }
        }

        @JavascriptInterface
        fun shareDocumentUrl(payload: String) {
            val doc = SharedDoc.factory.invoke(JSONObject(payload))
            // The page sends a path, which is appended to the environment base URL.
            val urlString = envCache.envName + doc.url

            pdfUtils.getPdfFile(urlString, true).let { file ->
                val share = Intent()

                // onNext does nothing and errors go to the shared error handler. Only on
                // completion, once the file is written, is a content URI made through FileProvider
                // and offered to the system share chooser as a PDF.
                pdfUtils.downloadObservable(urlString, file).subscribe (
                        {
                        },
                        {
                            this@DynamicLetterWebView.context.handleLoadErrorDefaults(logUtils, it)
                        },
                        {
                            val fileUri = FileProvider.getUriForFile(this@DynamicLetterWebView.context,
                                    "com.example.loans.client.sn_file_provider.s__124234", file)

                            with(share) {
                                action = Intent.ACTION_SEND
                                type = "application/pdf"
                                putExtra(Intent.EXTRA_STREAM, fileUri)
                            }

                            val chooserIntent = Intent.createChooser(share, null)

                            activity?.startActivity(chooserIntent)
                        })
            }
        }
    }

    /**
     * Share request from the page: name and url are read from JSON keys of the same names.
     */
    data class SharedDoc(
            val name: String,
            val url: String
    ) {
        companion object {
            val factory = { json: JSONObject ->
                SharedDoc(json.getStringOrEmpty("name"), json.getStringOrEmpty("url"))
            }
        }
    }

    /**
     * Title request from the page, read from the JSON key "title".
     */
    data class NavTitle(
            val title: String
    ) {
        companion object {
            val factory = { json: JSONObject ->
                NavTitle(json.getStringOrEmpty("title"))
            }
        }
    }
}
