/*
 * Shows a web link from the launching intent in a WebView, under a top app bar whose button
 * finishes the screen. onCreate sets the result, inflates the layout and creates the loading
 * dialog. It then calls loadLink, which configures the WebView, attaches its clients and loads the
 * URL with any supplied headers. The WebView client dismisses the loading dialog when a page
 * finishes and hands non-web links to other apps.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.ralmetia.contacts.controllers

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.ui.binding.TableBinding
import app.design.Content
import app.di.ScreenVisitor
import app.ui4.LabeledProgressDialog
import app.forms3.applyInsetMargins
import app.forms3.setEdgeToEdgeStyle
import app.graphql.ColorResources
import app.graphql.ResourceIds2
import app.ui2.SnuiTopAppBar
import app.ui2.tertiaryButton
import app.util.overrideTransitionDefaults
import app.util.toHttpsUrl

class SocialLinkActivity : SNAppCompatActivity() {

    /**
     * Readable from outside but only assigned in onCreate, before loadLink, so onPageFinished can
     * see it.
     */
    var loadingDialog: AlertDialog? = null
        private set

    private lateinit var binding: TableBinding

    private fun loadLink() {
        // Without extras there is neither a link nor headers, so the WebView is left unconfigured
        // and empty.
        if (intent.extras == null) return

        // general
        with(binding.webView.settings) {
            setGeolocationEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            allowContentAccess = true
            domStorageEnabled = true
            builtInZoomControls = false
        }

        // dismiss the loading dialog, report errors and hand non-web links to other apps
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                loadingDialog?.let {
                    if (it.isShowing) {
                        try {
                            // Any exception thrown by dismiss is ignored, so page loading is
                            // unaffected.
                            it.dismiss()
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            override fun onReceivedError(view: WebView?, resourceRequest: WebResourceRequest, error: WebResourceError) {
                Toast.makeText(this@SocialLinkActivity, getString(ResourceIds2.webViewLoadError, error.description), Toast.LENGTH_SHORT).show()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                // http and https URLs return false and load in the WebView. Any other scheme, such
                // as a tel: link, is sent to ACTION_VIEW and returns true, even when no app
                // handles it and the exception is swallowed.
                return if (URLUtil.isNetworkUrl(request.url.toString())) {
                    false
                } else {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, request.url))
                    } catch (e: ActivityNotFoundException) {
                    }
                    true
                }
            }
        }

        // progressbar
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // WebView reports progress from 0 to 100 while Activity.setProgress takes 0 to
                // 10000, so 45 becomes 4500.
                setProgress(newProgress * 100)
            }
        }

        // responsive size
        with(binding.webView.settings) {
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        // headers
        val headers = if (intent.hasExtra("com.android.browser.headers")) {
            intent.getBundleExtra("com.android.browser.headers")
        } else {
            null
        }
        // A missing or empty bundle gives null, which selects the loadUrl overload without headers
        // below.
        val headerMap: HashMap<String, String>? = if (headers == null || headers.isEmpty) {
            null
        } else {
            HashMap<String, String>(headers.size()).apply {
                headers.keySet().forEach { key ->
                    val value = headers.getString(key)!!
                    put(key, value)
                }
            }
        }

        val url = intent.extras?.getString("link")?.toHttpsUrl()
        // When the link extra is absent or toHttpsUrl returns null, nothing is loaded.
        if (url != null) {
            if (headerMap != null) {
                binding.webView.loadUrl(url, headerMap)
            } else {
                binding.webView.loadUrl(url)
            }
        }
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is OK however the screen is left.
        setResult(RESULT_OK)

        overrideTransitionDefaults(ColorResources.enterTransition, ColorResources.exitTransition)
        setEdgeToEdgeStyle()

        binding = TableBinding.inflate(LayoutInflater.from(this))
        val view = binding.root
        setContentView(view)
        binding.root.applyInsetMargins()

        binding.composeView.setContent {
            Content {
                SnuiTopAppBar(
                    navigationIcon = {
                        tertiaryButton(
                            onClick = {
                                finish()
                            }
                        )
                    },
                )
            }
        }

        loadingDialog = LabeledProgressDialog.factory.create(this)

        // Must follow the binding and dialog setup, since loadLink reads binding.webView and the
        // client dismisses loadingDialog.
        loadLink()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, not just at creation.
        overrideTransitionDefaults(ColorResources.enterTransition, ColorResources.exitTransition)
    }

    override fun onStop() {
        super.onStop()
        setResult(RESULT_OK)
    }
}
