/*
 * A WebView that loads a borrower task page from the current environment and sends every
 * navigation through one loader. That loader adds auth headers only to URLs whose scheme, host and
 * port match the environment. Page start and finish callbacks drive the inProgress LiveData and
 * the State flow, and the first finished load clears the back history. Script in the page calls a
 * bridge named "webkit" to close, complete or open an external link; these calls update state and
 * finish the host activity. The activity is assigned from outside, and while it is null, dialing,
 * error dialogs, finishing and link opening are skipped.
 */
package com.ralmetia.borrowerTasks.views

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bridge2.JsLogBridge
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.session2.EnvironmentManager
import app.stats.StatsLogger
import app.util.getStringOrEmpty
import app.util.makeInvisible
import app.util.setValueSafe
import app.util.showConfirmDialog
import com.ralmetia.GlobalApplication
import com.ralmetia.borrowerTasks.controllers.LanleVanActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject

class LanleVanWebView : WebView {
    lateinit var logUtils: StatsLogger
    @Inject
    lateinit var envCache: EnvironmentManager
    @Inject
    lateinit var application: Application
    @Inject
    lateinit var sessionStorage: SessionPrefs
    @Inject
    lateinit var prefs: AppPrefs
    @Inject
    lateinit var userPermissions: UserPermissions
    /**
     * Every use goes through a safe call, so nothing fails before this is assigned; the actions
     * that need it are simply dropped.
     */
    var activity: LanleVanActivity? = null

    /**
     * loadUrlWithHeaders sets this before each load, true only for the initial URL, and
     * onPageFinished resets it after clearing history. The back stack therefore starts at the
     * first page that finished loading.
     */
    var isFirstLoad = true

    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> get() = _progress

    /**
     * True from onPageStarted until onPageFinished of the same load.
     */
    private val _inProgress = MutableLiveData<Boolean>()
    val inProgress: LiveData<Boolean> get() = _inProgress

    /**
     * Starts as the shared initial value with loading true, and returns to it at the start of
     * every page.
     */
    private val _state = MutableStateFlow(State.GetInitial())
    val state = _state.asStateFlow()

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        GlobalApplication.appComponent.inject(this)
        // The permission picks the path under the same environment base: with it the URL ends in
        // /homehub/task?fromMobile=true, otherwise in /borrower/task?fromMobile=true.
        val environmentUrl = if (userPermissions.hasPermission("borrower_task_refresh_enabled")) {
            "${envCache.envName}/homehub/task?fromMobile=true"
        } else {
            "${envCache.envName}/borrower/task?fromMobile=true"
        }
        // JavaScript must stay on, or the page cannot reach the bridge added below.
        this.settings.javaScriptEnabled = true
        this.settings.setGeolocationEnabled(true)
        this.settings.javaScriptCanOpenWindowsAutomatically = true
        this.settings.allowContentAccess = true
        this.settings.domStorageEnabled = true
        this.settings.displayZoomControls = false
        this.settings.loadWithOverviewMode = true
        this.settings.useWideViewPort = true
        webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                // Returning true for every request stops the WebView from navigating by itself, so
                // each link goes through the same header and tel: handling as the initial load.
                return loadFromClient(url)
            }

            private fun loadFromClient(url: String): Boolean {
                loadUrlWithHeaders(url, false)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showProgress()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (isFirstLoad) {
                    clearHistory()
                    isFirstLoad = false
                }
                hideProgress()
            }

            override fun onReceivedError(
                view: WebView?,
                resourceRequest: WebResourceRequest,
                error: WebResourceError
            ) {
                // Failed subresources such as images or scripts are ignored; only a failed page
                // load is handled.
                if (!resourceRequest.isForMainFrame) return
                when (error.errorCode) {
                    // For these connection failures the view is hidden and the user gets a dialog
                    // whose confirm action finishes the activity. Any other error code leaves the
                    // page as it is.
                    ERROR_TIMEOUT, ERROR_CONNECT, ERROR_HOST_LOOKUP -> {
                        activity?.let { it.showConfirmDialog { it.finish() } }
                        view?.makeInvisible()
                    }
                    else -> Unit // do nothing
                }
            }
        }
        // Page script reaches these methods as window.webkit.close, openCustomLink and
        // taskComplete.
        addJavascriptInterface(JavascriptBridge(), "webkit")
        loadInitialUrl(environmentUrl)
    }

    /**
     * Repeats the setup of the attribute-set constructor, so any change to settings or the client
     * must be made in both.
     */
    constructor(context: Context) : super(context) {
        GlobalApplication.appComponent.inject(this)
        val environmentUrl = if (userPermissions.hasPermission("borrower_task_refresh_enabled")) {
            "${envCache.envName}/homehub/task?fromMobile=true"
        } else {
            "${envCache.envName}/borrower/task?fromMobile=true"
        }
        this.settings.javaScriptEnabled = true
        this.settings.setGeolocationEnabled(true)
        this.settings.javaScriptCanOpenWindowsAutomatically = true
        this.settings.allowContentAccess = true
        this.settings.domStorageEnabled = true
        this.settings.displayZoomControls = false
        this.settings.loadWithOverviewMode = true
        this.settings.useWideViewPort = true
        webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                return loadFromClient(url)
            }

            private fun loadFromClient(url: String): Boolean {
                loadUrlWithHeaders(url, false)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showProgress()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (isFirstLoad) {
                    clearHistory()
                    isFirstLoad = false
                }
                hideProgress()
            }

            override fun onReceivedError(
                view: WebView?,
                resourceRequest: WebResourceRequest,
                error: WebResourceError
            ) {
                if (!resourceRequest.isForMainFrame) return
                when (error.errorCode) {
                    ERROR_TIMEOUT, ERROR_CONNECT, ERROR_HOST_LOOKUP -> {
                        activity?.let { it.showConfirmDialog { it.finish() } }
                        view?.makeInvisible()
                    }
                    else -> Unit // do nothing
                }
            }
        }
        addJavascriptInterface(JavascriptBridge(), "webkit")
        loadInitialUrl(environmentUrl)
    }

    private fun loadInitialUrl(urlString: String) {
        loadUrlWithHeaders(urlString, true)
    }

    /**
     * A tel: URL opens the dialer and loads nothing. A URL that OkHttp cannot parse as http or
     * https is silently dropped, but isFirstLoad has already been overwritten by then.
     */
    private fun loadUrlWithHeaders(urlString: String, isFirstLoad: Boolean) {
        if (urlString.startsWith("tel:")) {
            activity?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(urlString)))
        } else {
            val parsedUrl = urlString.toHttpUrlOrNull()
            this.isFirstLoad = isFirstLoad
            if (parsedUrl != null) {
                val newUrl = parsedUrl.toString()
                // The session token and group id are sent only to the environment's own origin, so
                // external pages never receive them.
                if (isEnvironmentUrl(parsedUrl)) {
                    val headers = mapOf(
                        "Authorization" to "Token token=${sessionStorage.getSessionString("token")}",
                        "sn-group-id" to (application as GlobalApplication).appSettings.groupId
                    )
                    loadUrl(newUrl, headers)
                } else {
                    loadUrl(newUrl)
                }
            }
        }
    }

    private fun isEnvironmentUrl(url: okhttp3.HttpUrl): Boolean {
        val envUrl = envCache.envName.toHttpUrlOrNull() ?: return false
        return envUrl.scheme == url.scheme &&
            envUrl.host.equals(url.host, ignoreCase = true) &&
            envUrl.port == url.port
    }

    private fun hideProgress() {
        // Keeps success and externalUrl, so a bridge result set on the current page survives its
        // finish callback.
        _state.update { it.copy(loading = false) }
        _inProgress.setValueSafe(false)
    }

    private fun showProgress() {
        // Replacing the whole state drops the success and externalUrl of the previous page.
        // StateFlow skips equal values, so starting from the initial state emits nothing new.
        _state.update { State.GetInitial() }
        _inProgress.setValueSafe(true)
    }

    inner class JavascriptBridge : JsLogBridge() {
        @JavascriptInterface
        fun close(payload: String) = runSafely {
            _state.update { it.copy(success = false) }
            activity?.finish()
        }

        @JavascriptInterface
        fun openCustomLink(payload: String) = runSafely {
            val urlReplace = payload.removePrefix("\"").removeSuffix("\"")
            // Only the url field is used; the name and description stay empty.
            CustomLink(name = "", description = "", url = urlReplace).also {
                activity?.openUrl(it.url)
                _state.update { state -> state.copy(externalUrl = it.url) }
            }
        }

        @JavascriptInterface
        fun taskComplete(payload: String) = runSafely {
            _state.update { it.copy(success = true) }
            activity?.finish()
        }
    }

    data class State(
        val loading: Boolean,
        val success: Boolean? = null,
        val externalUrl: String? = null
    ) {
        companion object {
            /**
             * A single shared instance, so GetInitial returns the same object every time and
             * equality checks against it stay cheap.
             */
            private val INITIAL = State(true)
            fun GetInitial() = INITIAL
        }
    }

    /**
     * In this class it is only built by openCustomLink, from the link URL alone.
     */
    data class CustomLink(
        val name: String,
        val description: String,
        val url: String,
    ) {
        companion object {
            private val parser: (JSONObject) -> CustomLink = { parse(it) }

            private fun parse(json: JSONObject): CustomLink = CustomLink(
                name = json.getStringOrEmpty("name"),
                description = json.getStringOrEmpty("description"),
                url = json.getStringOrEmpty("url"),
            )
        }
    }
}
