/*
 * Hosts an e-signing web page in a WebView and closes itself once the page navigates to a
 * signing-complete callback. onCreate reads the esign_url extra and either finishes with an error
 * toast when it is blank or, on a fresh start, loads the URL into a freshly cleared WebView. After
 * recreation only the WebView settings and client are set up, and the page comes back through
 * onRestoreInstanceState. EsignWebViewClient checks each navigation, fetches a callback URL
 * through the gateway service, and on success sets RESULT_OK and finishes.
 */
package com.ralmetia.loans.client.activities

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.api.ServiceProvider
import app.di.ScreenVisitor
import app.loan3.RxSchedulers
import app.nexus.settings.SessionPrefs
import app.resources.R
import app.ui.binding.EsignBinding
import app.ui4.LabeledProgressDialog
import app.util.StringHelpers
import java.io.IOException
import javax.inject.Inject
import app.util.showLongToast
import com.ralmetia.core.controllers.SNAppCompatActivity

class EsignActivity : SNAppCompatActivity() {
    @Inject lateinit var snServiceProvider: ServiceProvider
    @Inject lateinit var sessionStorage: SessionPrefs

    // URL fragments that mark the end of a signing session
    private val callbackPaths: List<String> = listOf(
            "esign_callback", "webhooks/finish", "smartsafe/signing_complete",
            "notarize/webhooks/finish", "idsdoc/webhooks/esign",
            "docutech/webhooks/esign", "docmagic/webhooks/esign",
    )

    private lateinit var binding: EsignBinding

    /**
     * The dialog is replaced when a callback is intercepted and is dismissed by page-finish,
     * load-error, callback-failure and onDestroy.
     */
    var progressDialog: LabeledProgressDialog? = null

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EsignBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = LabeledProgressDialog.factory.createDialog(this, R.string.loading_dialog)
        val extras = intent
        // A missing or blank title extra falls back to R.string.esign; for example, "  " becomes
        // that string.
        val title = (extras?.getStringExtra("title") ?: "").let { if (it.isBlank()) getString(R.string.esign) else it }
        createSideNavigation().setTitle(title).showUpButton().build()

        val url = intent.getStringExtra("esign_url")
        if (url.isNullOrBlank()) {
            progressDialog?.dismiss()
            showLongToast(getString(R.string.error_signing_documents))
            finish()
        } else {
            // On recreation the URL is not reloaded, so the state restored in
            // onRestoreInstanceState is not replaced by a fresh load.
            if (savedInstanceState == null) loadEsignUrl(url) else setupWebView()
        }
    }

    override fun onDestroy() {
        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        binding.webView.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.webView.saveState(outState)
    }

    private fun setupWebView() {
        binding.webView.visibility = View.VISIBLE

        with(binding.webView.settings) {
            setGeolocationEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            allowContentAccess = true
            domStorageEnabled = true
            builtInZoomControls = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        binding.webView.webViewClient = EsignWebViewClient()
    }

    private fun loadEsignUrl(esignUrl: String) {
        setupWebView()

        // Cookies, cache and history are cleared first so the page starts without data left over
        // from an earlier load.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        binding.webView.clearCache(true)
        binding.webView.clearHistory()

        val headers: MutableMap<String, String> = LinkedHashMap()
        // Only URLs that StringHelpers.isInternalUrl accepts get the session token header; loadUrl
        // sends these headers on this initial request.
        if (StringHelpers.isInternalUrl(esignUrl)) {
            headers["Authorization"] = "Token token=" + sessionStorage.getSessionString("token")
        }
        binding.webView.loadUrl(esignUrl, headers)
    }

    inner class EsignWebViewClient : WebViewClient() {
        private fun shouldHandleUrl(url: String): Boolean {
            // Once the activity is destroyed, every navigation is cancelled and no request is
            // started.
            if (isDestroyed) return true
            // Only a callback path in the URL's path ends the session; the query is not searched.
            val shouldInceptUrl = callbackPaths.any { path -> Uri.parse(url).path?.contains(path) == true }
            if (!shouldInceptUrl) return false
            progressDialog = LabeledProgressDialog.factory.createDefaultDialog(this@EsignActivity)
            // A failed request reaches handleSignError, which returns false, so onErrorComplete
            // does not swallow it and the error callback dismisses the dialog and shows a toast.
            // Returning true keeps the WebView from loading the callback URL.
            trackDisposable(RxSchedulers.completableFromAction { requestEsignUrl(this@EsignActivity, url) }
                    .onErrorComplete { t -> handleSignError(this@EsignActivity, t) }
                    .subscribe({ finishWithResult(this@EsignActivity) }, {
                        LabeledProgressDialog.factory.dismiss(progressDialog)
                        this@EsignActivity.showLongToast(getString(R.string.error_signing_documents))
                    }))
            return true
        }

        private fun requestEsignUrl(activity: EsignActivity, url: String) {
            // execute() is a blocking call, which is why it runs inside the completable rather
            // than directly in the WebView callback.
            val response = activity.snServiceProvider.gatewayService.downloadUrl(url).execute()
            // Both bodies are closed so the response is released whatever its outcome; a 404, for
            // example, then throws "Callback request failed: 404".
            response.body()?.close()
            response.errorBody()?.close()
            if (!response.isSuccessful) throw IOException("Callback request failed: " + response.code())
        }

        /**
         * Logs the error and returns false, so the error is passed on instead of being turned into
         * a completion.
         */
        private fun handleSignError(activity: EsignActivity, error: Throwable): Boolean {
            activity.logUtils.logError(error)
            return false
        }

        private fun finishWithResult(activity: EsignActivity) {
            activity.setResult(RESULT_OK)
            activity.finish()
        }

        /**
         * Every finished page dismisses the current dialog, including the loading dialog created
         * in onCreate.
         */
        override fun onPageFinished(view: WebView, url: String) {
            LabeledProgressDialog.factory.dismiss(progressDialog)
        }

        /**
         * Each reported request failure dismisses the dialog and shows a short toast containing
         * error.description.
         */
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            LabeledProgressDialog.factory.dismiss(progressDialog)
            val errorMsg = getString(
                    R.string.error_loading_failed,
                    error.description)
            Toast.makeText(this@EsignActivity, errorMsg, Toast.LENGTH_SHORT).show()
        }

        /**
         * Returning true cancels the navigation; false lets the WebView continue loading.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return shouldHandleUrl(request.url.toString())
        }
    }

    companion object {}
}
