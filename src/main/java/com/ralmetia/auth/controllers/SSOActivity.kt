/*
 * Runs a single sign-on login inside a WebView and turns its outcome into an app session. onCreate
 * reads the login and redirect addresses from intent extras, finishes if either is missing, and
 * adds group_id to the login address. setupWebView then clears cookies and cache and loads that
 * address. The WebViewClient watches navigation: reaching the redirect host loads the redirect
 * address, and an sn-token link goes to exchangeToken, which signs in through SessionManager off
 * the main thread. Success reaches postLogin and failure reaches handleLoginError through the two
 * small handler classes, and both of them dismiss the progress dialogs held in fields.
 */
package com.ralmetia.auth.controllers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.config.keys.BooleanPreference
import app.di.ScreenVisitor
import app.graphql.ColorResources
import app.graphql.ResourceIds2
import app.nexus.settings.AppPrefs
import app.session2.SessionManager
import app.ui.binding.WebPanelBinding
import app.ui4.LabeledProgressDialog
import app.util.getAppId
import app.util.hide
import app.util.overrideTransitionDefaults
import app.util.show
import app.util.toHttpsUrl
import com.ralmetia.core.controllers.SNAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SSOActivity : SNAppCompatActivity() {

    lateinit var sessionUtils: SessionManager
        @Inject set

    lateinit var prefs: AppPrefs
        @Inject set

    private var pageDialog: LabeledProgressDialog? = null
    private var loginDialog: LabeledProgressDialog? = null
    /**
     * These are set only when SSO_ENABLED is true; redirectHost is what shouldOverrideUrl matches
     * navigation against.
     */
    private var loginUrl: String? = null
    private var redirectUrl: String? = null
    private var redirectHost: String? = null
    private lateinit var binding: WebPanelBinding

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideTransitionDefaults(ColorResources.transitionEnter, ColorResources.transitionExit)

        binding = WebPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read and validate intent extras
        if (intent.getBooleanExtra("SSO_ENABLED", false)) {
            val rawLogin = intent.getStringExtra("SSO_LOGIN")
            // A missing extra leaves the field null, which the check below treats as not
            // configured.
            loginUrl = rawLogin?.toHttpsUrl()

            val rawRedirect = intent.getStringExtra("SSO_REDIRECT")
            val fixRedirectUrl = rawRedirect?.toHttpsUrl()
            redirectUrl = fixRedirectUrl
            // With no redirect extra, a fixed fallback address is parsed for the host, but
            // redirectUrl stays null, so the activity still finishes below.
            redirectHost = Uri.parse(fixRedirectUrl ?: "https://company.example").host
        }

        if (loginUrl.isNullOrEmpty() || redirectUrl.isNullOrEmpty()) {
            Toast.makeText(this, getString(ResourceIds2.ssoNotConfigured), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            // Insert group_id into login URL
            val url = loginUrl
            // group_id is added only once: /login becomes /login?group_id=ID and /login?a=1
            // becomes /login?a=1&group_id=ID, where ID comes from getAppId().
            if (url != null && !url.contains("group_id")) {
                val append = if (url.contains("?")) "&" else "?"
                loginUrl = "$url${append}group_id=${getAppId()}"
            }
        }

        binding.button.setOnClickListener { view ->
            if (prefs.getBoolean(BooleanPreference.USE_TAB_VIEW)) {
                val intent = Intent(this, HomehubRalmeTiaMain::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this, AuthenticationMainActivity::class.java)
                intent.putExtra("direct_to_login", true)
                startActivity(intent)
            }
            finish()
        }

        pageDialog = LabeledProgressDialog.factory.create(this)
        setupWebView()
    }

    private fun setupWebView() {
        binding.webView.visibility = View.VISIBLE
        binding.bottomBar.visibility = View.GONE

        val mWebSettings = binding.webView.settings
        mWebSettings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            builtInZoomControls = false
            allowContentAccess = true
            setGeolocationEnabled(true)
        }

        val webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest)
                : Boolean {
                val url = request.url.toString()
                return shouldOverrideUrl(url)
            }

            // Returning true stops the WebView from loading the URL itself; returning false lets
            // it load normally.
            private fun shouldOverrideUrl(url: String): Boolean {
                return if (URLUtil.isNetworkUrl(url)) {
                    val host = redirectHost
                    // Any URL containing app_api is left to the WebView even on the redirect host.
                    // Host matching is by substring, so a redirect host H also matches a host such
                    // as sub.H.
                    if (!url.contains("app_api") && host != null) {
                        // Reaching the redirect host ends the provider flow; load the redirect URL
                        if (Uri.parse(url).host?.contains(host) == true) {
                            // Replacing pageDialog means onPageFinished dismisses this redirect
                            // dialog once the redirect page has loaded.
                            pageDialog =
                                LabeledProgressDialog.factory.createWithMessage(this@SSOActivity, ResourceIds2.ssoRedirectMessage)
                            redirectUrl?.let { binding.webView.loadUrl(it) }
                            true
                        } else {
                            url.contains("sso_consume")
                            false
                        }
                    } else {
                        url.contains("sso_consume")
                        false
                    }
                } else if (url.contains("sn-token")) {
                    exchangeToken(url.replace(Regex("sn-token://"), ""))
                    true
                } else {
                    // Any other scheme is handed to whatever app handles it. If no app handles it,
                    // the URL is dropped, and the WebView never loads it either way.
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(i)
                    } catch (_: ActivityNotFoundException) {
                    }
                    true
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                dismissPageDialog()
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError,
            ) {
                dismissPageDialog()
                Toast.makeText(
                    this@SSOActivity, getString(ResourceIds2.webPageLoadError, error.description),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.webView.webViewClient = webViewClient

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                setProgress(newProgress * 100)
            }
        }

        // Cookies, cache and history are cleared before the first load, so the provider page
        // starts without an earlier session.
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            flush()
        }

        binding.webView.apply {
            clearCache(true)
            clearHistory()
            settings.apply {
                setLoadWithOverviewMode(true)
                setUseWideViewPort(true)
            }
        }

        if (loginUrl != null) {
            binding.webView.loadUrl(loginUrl!!)
        }
    }

    /**
     * Swaps the WebView for the bottom bar while SessionManager.loginWithSso runs on the io
     * scheduler. Results arrive on the main thread, where the views can be changed.
     */
    private fun exchangeToken(token: String) {
        dismissPageDialog()

        loginDialog = LabeledProgressDialog.factory.create(this)
        hide(binding.webView)
        show(binding.bottomBar)

        val completable =
            sessionUtils.loginWithSso(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The sign-in completes without a value: completion is a successful login.
        addDisposable(completable.subscribe(Action { PostLoginHandler(this).invoke(Pair(true, null)) }, Consumer(LoginErrorHandler(this))))
    }

    /**
     * first must be a Boolean or the cast throws. The only caller here passes true with a null
     * second value.
     */
    internal fun postLogin(result: Pair<*, *>) {
        dismissLoginDialog()
        if (result.first as Boolean) {
            // The three flags clear the existing task, so Back does not return to the login
            // screens.
            val i = Intent(this, RalmeTiaMain::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(i)
            finish()
        } else {
            Toast.makeText(
                this@SSOActivity, getString(ResourceIds2.loginFailedReason, result.second),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Logs the error, then reverses the view swap made by exchangeToken.
     */
    internal fun handleLoginError(t: Throwable) {
        t.printStackTrace()
        logUtils.logError(t)
        dismissLoginDialog()
        show(binding.webView)
        hide(binding.bottomBar)
        Toast.makeText(this, getString(ResourceIds2.loginError), Toast.LENGTH_SHORT).show()
    }

    /**
     * Dismisses the dialog only while it is showing and ignores exceptions from dismiss, so calls
     * made during teardown do not crash.
     */
    private fun dismissLoginDialog() {
        loginDialog?.let {
            if (it.isShowing) {
                try {
                    it.dismiss()
                } catch (_: Exception) {}
            }
        }
    }

    /**
     * Follows the same rule for the page-load dialog, which onPageFinished, onReceivedError,
     * exchangeToken and onDestroy all close.
     */
    private fun dismissPageDialog() {
        pageDialog?.let {
            if (it.isShowing) {
                try {
                    it.dismiss()
                } catch (_: Exception) {}
            }
        }
    }

    /**
     * Both dialogs are closed here so that neither outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoginDialog()
        dismissPageDialog()
    }

    /**
     * The transition overrides are applied again on every resume, not just at creation.
     */
    override fun onResume() {
        super.onResume()
        overrideTransitionDefaults(ColorResources.transitionEnter, ColorResources.transitionExit)
    }

    companion object
}
