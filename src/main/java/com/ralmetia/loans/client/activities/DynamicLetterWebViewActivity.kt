/*
 * Places a WebView owned by GlobalApplication, and so shared across instances of this activity,
 * into this screen and loads the "route" extra. Back presses and the close button both run the
 * page's window.navigateBack() script; when offline, back finishes the activity. Because the view
 * is shared, onCreate detaches it from any previous parent and points its activity at this
 * instance. onDestroy removes it and clears that pointer only if it still refers here.
 * Swipe-to-refresh reloads the current URL and is enabled only at the top of the page.
 */
package com.ralmetia.loans.client.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import app.common.theme.ThemeResources
import app.di.ScreenVisitor
import app.graphql.ColorResources
import app.graphql.ResourceIds2
import app.nexus.settings.SessionPrefs
import app.ui.binding.DynamicLetterBinding
import app.util.SwipeRefreshExt
import app.util.getGlobalApplication
import app.util.isNetworkAvailable
import app.util.overrideTransitionDefaults
import app.util.show
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject

class DynamicLetterWebViewActivity : SNAppCompatActivity() {
    //region Injections
    @Inject
    lateinit var appState: SessionPrefs

    // endregion Injections

    private val app: GlobalApplication by lazy {
        // The WebView lives on the application, so it outlives this activity.
        getGlobalApplication()
    }

    lateinit var binding: DynamicLetterBinding

    /**
     * Delegates back handling to the page script instead of popping the activity.
     */
    private fun reloadWebPage() {
        app.dynamicLetterWebView.loadUrl("javascript: window.navigateBack()")
    }

    private fun navigateBackOnClick() {
        app.dynamicLetterWebView.loadUrl("javascript: window.navigateBack()")
    }

    /**
     * When online, the activity stays open and the page decides; offline, it finishes.
     */
    fun navigateBack() {
        if (app.isNetworkAvailable()) {
            reloadWebPage()
        } else {
            finish()
        }
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideTransitionDefaults(this, ColorResources.enterAnimation, ColorResources.exitAnimation)
        binding = DynamicLetterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Intercepts every back press, so system back never finishes the activity directly while
        // online.
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }

        // The close button runs the script without the network check used by navigateBack.
        toolbarHelper()
            .setSubtitleRes(ResourceIds2.dynamic_letter)
            .setCloseListener { navigateBackOnClick() }
            .bindToolbar()

        show(binding.toolbarLayout.supportOption)

        // API 30 and up uses the insets controller for dark status bar icons, and only the older
        // branch also colors the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = ContextCompat.getColor(this, ThemeResources.systemBarColor)

            // Set status bar content to dark
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            window.statusBarColor = ContextCompat.getColor(this, ThemeResources.systemBarColor)
            window.navigationBarColor = ContextCompat.getColor(this, ThemeResources.systemBarColor)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        if (app.isNetworkAvailable()) {
            val webView = app.dynamicLetterWebView
            webView.activity = this

            // A view with a parent cannot be added again, so the old container, for example an
            // earlier instance's, is emptied first.
            if (webView.parent != null) {
                (webView.parent as ViewGroup).removeAllViews()
            }

            binding.webViewContainer.addView(webView)
        } else {
            finish()
        }

        // A missing extra loads an empty string.
        val externalUrl = intent.getStringExtra("route") ?: ""

        app.dynamicLetterWebView.load(externalUrl)

        // Refresh is enabled only at scrollY 0, so pulling down mid-page scrolls instead of
        // refreshing.
        app.dynamicLetterWebView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.dlWebviewSwipeRefreshContainer.isEnabled = scrollY == 0
        }

        SwipeRefreshExt.applyColorScheme(binding.dlWebviewSwipeRefreshContainer)

        binding.dlWebviewSwipeRefreshContainer.setOnRefreshListener {
            val webView = app.dynamicLetterWebView
            val currentUrl = webView.url

            // If the view has no URL yet, nothing is reloaded.
            currentUrl?.let { webView.load(it) }
        }
    }

    override fun onDestroy() {
        val webView = app.dynamicLetterWebView
        binding.webViewContainer.removeView(webView)
        // A non-null parent here means another container has already taken the view, so its
        // listener and activity are left alone.
        if (webView.parent == null) {
            webView.setOnScrollChangeListener(null)
            // The identity check keeps a newer instance's reference from being cleared.
            if (webView.activity === this) {
                webView.activity = null
            }
        }
        super.onDestroy()
    }
}
