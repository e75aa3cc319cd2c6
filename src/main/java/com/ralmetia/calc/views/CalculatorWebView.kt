/*
 * Hosts the calculator web page inside a WebView and bridges it to the hosting
 * CalculatorWebActivity. Every navigation is routed through loadUrlWithAuth, which adds the
 * session token and group headers only for pages on the environment's own scheme, host and port;
 * other web links are handed to an external app. Page lifecycle callbacks feed the progress and
 * inProgress LiveData, and the page calls back through JsBridge to change the toolbar, loading
 * state and scrolling, or to open other screens. The activity field must be set by the host for
 * any of the UI-side effects to happen, since the first load runs while it is still null.
 */
package com.ralmetia.calc.views

import kotlin.text.startsWith
import kotlin.text.removeSurrounding
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bridge2.JsLogBridge
import com.ralmetia.GlobalApplication
import com.ralmetia.calc.controllers.CalculatorWebActivity
import app.session2.EnvironmentManager
import app.network2.jsonObjectToMap
import javax.inject.Inject
import app.loan3.DashboardActivityResolver
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject
import resources.R
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.stats.StatsLogger
import app.util.getStringList
import app.util.getStringOrEmpty
import app.util.htmlToText
import app.util.isTruthy
import app.util.makeInvisible
import app.util.setValueSafe
import app.util.showConfirmDialog

class CalculatorWebView: WebView   {
    constructor(context: Context): super(context){
        // Injection must come first because envCache supplies the start address on the next line.
        GlobalApplication.appComponent.inject(this)
        val url = "${envCache.envName}/calculator"
        settings.javaScriptEnabled = true
        settings.setGeolocationEnabled(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true
        settings.displayZoomControls = false
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true

        // Navigation inside the page never loads on its own: handleUrl always returns true after
        // passing the address to loadUrlFromClient, so headers and the external-link split apply
        // to every link.
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val urlString = request.url.toString()
                return handleUrl(urlString)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                onPageStarted2(this@CalculatorWebView)
            }

            private fun handleUrl(urlString: String): Boolean {
                loadUrlFromClient(this@CalculatorWebView, urlString)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // The first page load clears the history when it finishes, so going back cannot
                // return to whatever the view held before openUrl.
                if (isFirstLoad()) {
                    clearHistory()
                    setFirstLoad(false)
                }
                onPageFinished2(this@CalculatorWebView)
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, resourceRequest: WebResourceRequest, error: WebResourceError) {
                // Errors from subresources such as images or scripts are ignored; only a failed
                // top-level page triggers the dialog.
                if (!resourceRequest.isForMainFrame) return
                when (error.errorCode) {
                    // For timeouts, unresolvable hosts and failed connections, a dialog whose
                    // action finishes the activity is shown and the view is hidden; other error
                    // codes leave the page as it is.
                    ERROR_TIMEOUT, ERROR_HOST_LOOKUP, ERROR_CONNECT -> {
                        activity?.let { it.showConfirmDialog { it.finish() } }
                        view?.makeInvisible()
                    }
                    else -> {}
                }
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                reportProgress(this@CalculatorWebView, newProgress)
                // Once loading reaches 100, the page title replaces the toolbar title, unless it
                // matches the default page title ignoring case.
                if (newProgress == 100 && !view.title.equals(context.getString(R.string.default_page_title), true)) {
                    val settingsTitleView = activity?.findViewById<TextView>(R.id.toolbarTitle)
                    if (settingsTitleView != null) {
                        settingsTitleView.apply {
                            text = view.title
                        }
                    }
                }

            }

        }
        // The page reaches the bridge methods as window.webkit.<method>(payload).
        addJavascriptInterface(JsBridge(), "webkit")
        openUrl(url)
    }

    /**
     * Same setup as the single-argument constructor, used when the view is inflated from a layout.
     */
    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        GlobalApplication.appComponent.inject(this)
        val url = "${envCache.envName}/calculator"
        settings.javaScriptEnabled = true
        settings.setGeolocationEnabled(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true
        settings.displayZoomControls = false
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true

        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val urlString = request.url.toString()
                return handleUrl(urlString)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                onPageStarted2(this@CalculatorWebView)
            }

            private fun handleUrl(urlString: String): Boolean {
                loadUrlFromClient(this@CalculatorWebView, urlString)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (isFirstLoad()) {
                    clearHistory()
                    setFirstLoad(false)
                }
                onPageFinished2(this@CalculatorWebView)
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, resourceRequest: WebResourceRequest, error: WebResourceError) {
                if (!resourceRequest.isForMainFrame) return
                when (error.errorCode) {
                    ERROR_TIMEOUT, ERROR_HOST_LOOKUP, ERROR_CONNECT -> {
                        activity?.let { it.showConfirmDialog { it.finish() } }
                        view?.makeInvisible()
                    }
                    else -> {}
                }
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                reportProgress(this@CalculatorWebView, newProgress)
                if (newProgress == 100 && !view.title.equals(context.getString(R.string.default_page_title), true)) {
                    val settingsTitleView = activity?.findViewById<TextView>(R.id.toolbarTitle)
                    if (settingsTitleView != null) {
                        settingsTitleView.apply {
                            text = view.title
                        }
                    }
                }

            }

        }
        addJavascriptInterface(JsBridge(), "webkit")
        openUrl(url)
    }

    /**
     * Progress percentages from the chrome client; inProgress is true between page start and page
     * finish.
     */
    private val progressData: MutableLiveData<Int> = MutableLiveData()
    val progress: LiveData<Int> get() = progressData
    private val inProgressData: MutableLiveData<Boolean> = MutableLiveData()
    val inProgress: LiveData<Boolean> get() = inProgressData

    @Inject
    lateinit var sessionStorage: SessionPrefs
    @Inject
    lateinit var application: Application
    @Inject
    lateinit var logUtils: StatsLogger
    @Inject
    lateinit var userPermissions: UserPermissions
    @Inject
    lateinit var myLoanActivityResolver: DashboardActivityResolver
    @Inject
    lateinit var envCache: EnvironmentManager
    @Inject
    lateinit var prefs: AppPrefs

    /**
     * Read by onPageFinished to decide whether to clear the history; loadUrlWithAuth sets it
     * before each load.
     */
    private var firstLoad = true

    var activity: CalculatorWebActivity? = null
    /**
     * Last navigation payload received, kept so the no-argument setNavigation can apply it again,
     * for example once activity has been set.
     */
    var cachedPayload = ""

    fun setNavigation() {
        setNavigation(cachedPayload)
    }

    /**
     * An empty payload returns at once and leaves the cached one unchanged. The payload is cached
     * before the activity check, so a call made while activity is null is only stored and can be
     * applied later.
     */
    fun setNavigation(payload: String) {
        if (payload.isEmpty()) return
        cachedPayload = payload
        val json = JSONObject(payload)
        val parsed = NavigationSetting.PARSER(json)
        val activity = activity ?: return
        // Toolbar views must be touched on the UI thread, and bridge calls arrive off it.
        activity.runOnUiThread {
            applyNavigation(activity, parsed)
        }
    }

    /**
     * When scrolling is off, the area around the last touch is excluded from system edge gestures
     * so the page keeps the drag; turning scrolling on clears all exclusions.
     */
    private fun setGestureExclusion(touchRect: Rect, scroll: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            systemGestureExclusionRects = if (scroll) emptyList() else listOf(touchRect)
        }
    }

    /**
     * Last touch position in view pixels, updated by the listener set in JsBridge.
     */
    var touchInput: Pair<Int, Int> = Pair(0, 0)

    private var scrollEnabled = true
    fun setShouldScroll(scroll: Boolean) {
        // Disabling scroll also disables pull-to-refresh; enabling scroll leaves the refresh
        // layout as it is.
        if (!scroll) {
            activity?.apply {
                runOnUiThread {
                    val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.apply {
                            isEnabled = false
                        }
                    }
                }
            }
        }
        scrollEnabled = scroll
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Example: a touch at (300, 800) gives the rectangle (200, 750, 400, 850), 200 by 100
            // pixels centred on the touch.
            setGestureExclusion(Rect(touchInput.first - 100, touchInput.second - 50, touchInput.first + 100, touchInput.second + 50), scroll.isTruthy())
        }
    }

    fun isFirstLoad(): Boolean {
        return firstLoad
    }

    fun setFirstLoad(firstLoad: Boolean) {
        this.firstLoad = firstLoad
    }

    /**
     * While scrollEnabled is false, computeScroll, overScrollBy and scrollTo do nothing, so the
     * page content stays put.
     */
    override fun computeScroll() {
        if(scrollEnabled) {super.computeScroll()}
    }

    override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        return if(scrollEnabled) {super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)} else false
    }

    override fun scrollTo(x:Int, y:Int) {
        if (scrollEnabled) {super.scrollTo(x, y)}
    }

    /**
     * Marks the load as a first load, so the history is cleared once the page finishes.
     */
    fun openUrl(urlString: String) {
        loadUrlWithAuth(urlString, true)
    }

    /** Loads [urlString] again, with the session's headers on the app's own pages, keeping the history. */
    fun reloadUrl(urlString: String) {
        loadUrlWithAuth(urlString, false)
    }

    private fun loadUrlWithAuth(urlString: String, isFirstLoad: Boolean) {
        // Ends any pull-to-refresh spinner before the new load starts.
        activity?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        val headerMap = hashMapOf(
            "Authorization" to "Token token=" + sessionStorage.getSessionString("token"),
            "sn-group-id" to ((application as GlobalApplication).groupStore.currentGroupId))

        // toHttpUrlOrNull yields null for anything that is not a valid http or https address, and
        // in that case nothing is loaded.
        val httpUrl = urlString.toHttpUrlOrNull()
        val url = httpUrl?.toString()
        this.firstLoad = isFirstLoad

        url?.apply {
            // The auth headers go only to the environment's own origin; other addresses load
            // without them.
            if (isEnvironmentUrl(httpUrl)) {
                loadUrl(this, headerMap)
            } else {
                loadUrl(this)
            }
        }
    }

    private fun isEnvironmentUrl(url: HttpUrl): Boolean {
        // Example: with an https environment on the default port, an http link to the same host
        // fails because both the scheme and the port (80 against 443) differ; a host that differs
        // only in letter case passes.
        val base = "${envCache.envName}".toHttpUrlOrNull() ?: return false
        return url.scheme == base.scheme && url.host.equals(base.host, true) && url.port == base.port
    }

    private fun endProgress() {
        inProgressData.setValueSafe(false)
    }

    private fun beginProgress() {
        inProgressData.setValueSafe(true)
    }

    private fun publishProgress(progress: Int) {
        progressData.setValueSafe(progress)
    }

    inner class JsBridge: JsLogBridge() {
        init {
            // Records each touch on this WebView for the gesture-exclusion rectangle; returning
            // false lets the WebView handle the touch as usual.
            setOnTouchListener {
                    _,
                    event -> touchInput = Pair(event.x.toInt(), event.y.toInt())
                false
            }
        }
        @JavascriptInterface
        fun open1003(payload: String) {
            runSafely {
                showMyLoanActivity()
            }
        }

        @JavascriptInterface
        fun showLoading(payload: String) {
            runSafely {
                activity?.showActivityLoading()
            }
        }

        @JavascriptInterface
        fun hideLoading(payload: String) {
            runSafely {
                activity?.hideActivityLoading()
            }
        }

        @JavascriptInterface
        fun setShouldScroll(scroll: String) {
            runSafely {
                this@CalculatorWebView.setShouldScroll(scroll.isTruthy())
            }
        }

        @JavascriptInterface
        fun setNavigation(payload: String) {
            runSafely {
                this@CalculatorWebView.setNavigation(payload)
            }
        }

        @JavascriptInterface
        fun openCustomLink(payload: String) {
            runSafely {
                // Loads the link's url and switches the toolbar to show a back button.
                val customLink = CustomLink.PARSER(JSONObject(payload))
                activity?.apply {
                    runOnUiThread {
                        loadUrl(customLink.url)
                        showBackButton()
                    }
                }
            }
        }

        @JavascriptInterface
        fun showPDF(url: String) {
            runSafely {
                // Quotes are stripped only when the value both starts and ends with a double
                // quote, as a JSON-encoded string would; for example "\"a.pdf\"" becomes a.pdf.
                if (url.startsWith("\"")) {
                    activity?.openPdfViewer(url.removeSurrounding("\""))
                } else {
                    activity?.openPdfViewer(url)
                }
            }
        }

        @JavascriptInterface
        fun postStat(payload: String) {
            runSafely {
                // Every key of the JSON payload becomes a field of a stat recorded under the name
                // loan_quote.
                logUtils.recordStatWithMsg("loan_quote", JSONObject(payload).jsonObjectToMap())
            }
        }

        @JavascriptInterface
        fun sendEmail(payload: String) {
            runSafely {
                val email = EmailResponse.PARSER(JSONObject(payload))
                // ACTION_SENDTO with a bare mailto: data address limits the choice to email apps;
                // recipients, subject and text travel as extras, and the HTML body is converted to
                // plain text first.
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, email.recipients.toTypedArray())
                    putExtra(Intent.EXTRA_SUBJECT, email.subject)
                    putExtra(Intent.EXTRA_TEXT, htmlToText(email.body))
                }
                try {
                    activity?.startActivity(Intent.createChooser(emailIntent, activity?.getString(R.string.send_email_with)))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Toast.makeText(activity, activity?.getString(R.string.no_email_client), Toast.LENGTH_SHORT).run { show() }
                }
            }
        }
    }


    /**
     * http or https links off the environment's origin open in an external app, and a failure
     * there is swallowed by runCatching. Everything else goes to loadUrlWithAuth without clearing
     * history; an address that does not parse, such as a tel link, therefore loads nothing.
     */
    private fun loadUrlFromClient(view: CalculatorWebView, urlString: String) {
        val httpUrl = urlString.toHttpUrlOrNull()
        if (httpUrl != null && !isEnvironmentUrl(httpUrl)) {
            runCatching { activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlString))) }
            return
        }
        view.loadUrlWithAuth(urlString, false)
    }

    private fun onPageFinished2(view: CalculatorWebView) {

        view.run { endProgress() }
    }

    private fun onPageStarted2(view: CalculatorWebView) {

        view.run { beginProgress() }
    }

    private fun reportProgress(view: CalculatorWebView, newProgress: Int) {

        view.run { publishProgress(newProgress) }
    }

    private fun CalculatorWebActivity.showBackButton() {
        updateToolbarMode("showBack")
    }

    private fun CalculatorWebActivity.hideActivityLoading() {
        setLoadingVisible(false)
    }

    private fun CalculatorWebActivity.showActivityLoading() {
        setLoadingVisible(true)
    }

    private fun CalculatorWebView.showMyLoanActivity() {
        // Opens the screen class given by myLoanActivityResolver, started from the hosting
        // activity.
        val intent = Intent(activity, myLoanActivityResolver.getTargetActivity()).run {
            this
        }
        activity?.startActivity(intent)
    }

    companion object {
        /**
         * Sets the toolbar title and passes the menu type string unchanged to the activity's
         * toolbar mode.
         */
        private fun applyNavigation(activity: CalculatorWebActivity, navOptions: NavigationSetting) {
            activity.findViewById<TextView>(R.id.toolbarTitle).run { text = navOptions.title }
            activity.updateToolbarMode(navOptions.menuType)
        }
    }

    /**
     * Built from the JSON sent to openCustomLink; only url is used by this view.
     */
    data class CustomLink(val name: String, val description: String, val url: String) {
        companion object {
            val PARSER: (JSONObject) -> CustomLink = {
                    json ->
                CustomLink(
                    json.getStringOrEmpty("name"),
                    json.getStringOrEmpty("description"),
                    json.getStringOrEmpty("url")
                )
            }
        }
    }

    /**
     * Built from the JSON sent to sendEmail; recipients is read as a list of strings.
     */
    data class EmailResponse(val subject: String, val body: String, val recipients: List<String>) {
        companion object {
            val PARSER: (JSONObject) -> EmailResponse = {
                    json ->
                EmailResponse(
                    json.getStringOrEmpty("subject"),
                    json.getStringOrEmpty("body"),
                    json.getStringList("recipients")
                )
            }
        }
    }

    /**
     * Built from the JSON sent to setNavigation, holding the toolbar title and the menu type.
     */
    data class NavigationSetting(val title: String, val menuType: String) {
        companion object {
            val PARSER: (JSONObject) -> NavigationSetting = {
                json ->
                NavigationSetting(
                    json.getStringOrEmpty("title"),
                    json.getStringOrEmpty("menuType")
                )
            }
        }
    }
}
