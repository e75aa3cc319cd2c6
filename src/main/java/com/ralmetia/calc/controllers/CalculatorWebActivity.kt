/*
 * Hosts a WebView held by the application object inside a pull-to-refresh layout, and ties its
 * progress, scrolling and back history to this screen. onCreate reads three intent flags, moves
 * the shared WebView into this layout and registers observers. onDestroy undoes that attachment.
 * onResume builds the bottom navigation from the flags and sets the Compose header. Public methods
 * switch the loading view, change the toolbar mode, open PDFs and open URLs, and loadUrl relies on
 * customTabService having been assigned in onCreate.
 */
package com.ralmetia.calc.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.pdf.PdfViewerActivity
import app.ui2.BottomNavBar
import app.ui.binding.RefreshLoadingBinding
import app.design.Content as ContentScreen
import app.di.ScreenVisitor
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.bridge2.HomeDashboard
import app.bridge2.MenuItemType
import resources.R
import app.session2.EnvironmentManager
import app.nexus.settings.AppPrefs
import app.nexus.settings.ProfileRepository
import app.nexus.settings.SessionPrefs
import app.util.StringHelpers
import app.util.applyColorScheme
import app.util.getGlobalApplication
import app.util.hide
import app.util.openUrl
import app.util.overrideTransition as overrideCloseTransition
import app.util.overrideTransition
import app.util.postDelayed3 as postDelayed2
import app.util.setSystemBarsColor as setSystemBarsColorDefaults
import app.util.show
import app.util.showBackButtonWithAction

/**
 * A class to support the use of a WebView in Calculators.
 */
class CalculatorWebActivity : SNAppCompatActivity() {

    /**
     * The lookup is deferred until first use, and every later read of globalApplication returns
     * that same instance.
     */
    private val globalAppLazy = lazy { getGlobalApplication() }
    private val globalApplication: GlobalApplication
        get() = globalAppLazy.value
    /**
     * Assigned from observeChatEnabled() in onCreate; the Boolean it emits decides whether loadUrl
     * opens links in a custom tab.
     */
    private lateinit var customTabService: Single<Boolean>

    @Inject
    lateinit var appConfig: AppPrefs

    @Inject
    lateinit var accountRepository: ProfileRepository

    @Inject
    lateinit var analyticsTracker: EnvironmentManager

    @Inject
    lateinit var bottomNavListBuilder: HomeDashboard

    @Inject
    lateinit var sessionStorage: SessionPrefs

    /**
     * Read from intent extras in onCreate; when true, the "showMenu" toolbar mode still shows a
     * back button.
     */
    private var alwaysShowBack: Boolean = false
    /**
     * If either this or fromAccount is true, onStart uses the enter/exit animations and onResume
     * selects a fixed menu item.
     */
    private var fromLoDashboard: Boolean = false
    private var fromAccount: Boolean = false

    private lateinit var binding : RefreshLoadingBinding

    // --- Lifecycle Methods ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields false, so a plain launch takes the default calculator path in
        // onResume and onStart.
        alwaysShowBack = intent.getBooleanExtra("AlwaysShowBack", false)
        fromAccount = intent.getBooleanExtra("FromAccount",false)
        fromLoDashboard = intent.getBooleanExtra("FromLODashboard",false)
        binding = RefreshLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.setSystemBarsColorDefaults()

        // Back press handling using modern API
        onBackPressedDispatcher.addCallback {
            goBackOrFinish()
        }
        // The WebView is not created here; it is pointed at this activity, and onDestroy clears
        // that reference.
        val webView = globalApplication.getWebView()
        webView.activity = this

        // A view can have only one parent, and adding it while still attached elsewhere throws.
        // Note that removeAllViews empties the whole previous parent, not only the WebView.
        if (webView.parent != null) {
            (webView.parent as ViewGroup).removeAllViews()
        }
        binding.overlayFrame.addView(webView)
        // The screen starts with the spinner hidden and the WebView shown.
        setLoadingVisible(false)
        customTabService = observeChatEnabled()
        binding.errorSection.titleText.text = getString(R.string.website_unavailable_keep_trying)
        hide(binding.errorSection.actionButton)


        // A null value is treated as not in progress.
        globalApplication.getWebView().inProgress.observe(this) { isInProgress ->
            binding.progressBar.visibility = if (isInProgress == true) View.VISIBLE else View.GONE

        }
        // A null progress value shows as 0.
        globalApplication.getWebView().progress.observe(this) { progressValue ->
            binding.progressBar.progress = progressValue ?: 0
        }


        // Set an OnClickListener to navigate the user to show the amortization chart
        binding.errorSection.chartButton.setOnClickListener {
            onChartButtonClick()
        }
        // Set up a swipe pull refresh
        globalApplication.getWebView().setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            binding.refreshLayout.isEnabled = scrollY == 0
        }

        // The scroll listener above enables refreshing only when scrollY is 0, so a downward swipe
        // mid-page scrolls the content instead of reloading it.
        val refresh = binding.refreshLayout
        refresh.applyColorScheme()
        // Reloads the current URL; if the WebView has no URL yet, nothing is loaded.
        refresh.setOnRefreshListener {
            globalApplication.getWebView().let { webView ->
                webView.url?.let { webView.loadUrl(it) }
            }
        }
    }

    /**
     * Used for system back and toolbar back alike: it walks the WebView history first and finishes
     * only when no history is left.
     */
    private fun goBackOrFinish() {
        val webView = globalApplication.getWebView()
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    private fun onChartButtonClick() {
        val webView = globalApplication.getWebView()
        // The route change is handed to the page's JavaScript as a javascript: URL, and post
        // queues it on the WebView's thread.
        webView.post {
            webView.loadUrl("javascript:window.pushRoute('CalculatorAmortizationChart')")
        }
    }

    /**
     * The spinner and the WebView are always toggled in opposite directions.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        with(binding) {
            loadingSpinner.visibility = if (isLoading) View.VISIBLE else View.GONE
            globalApplication.getWebView().visibility = if (isLoading) View.GONE else View.VISIBLE
        }
    }

    /**
     * Runs before super so the shared WebView stops referencing this activity and is free to be
     * added to another parent.
     */
    override fun onDestroy() {
        val webView = globalApplication.getWebView()
        webView.activity = null
        webView.setOnScrollChangeListener(null)
        binding.overlayFrame.removeView(webView)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Set up bottom navigation list
        lifecycleScope.launch {
            // Branches are checked in order, so fromAccount wins when both flags are true; finish
            // is passed to selectItem as its callback.
            when {
                fromAccount -> {
                    bottomNavListBuilder.selectItem(MenuItemType.AccountItem) {finish()}
                }
                fromLoDashboard -> {
                    bottomNavListBuilder.selectItem(MenuItemType.HomeItem) {finish()}
                }
                else -> {
                    bottomNavListBuilder.updateItems(MenuItemType.CalculatorItem, this@CalculatorWebActivity)
                }
            }
        }

        // Set compose content on the compose view
        binding.headerCompose.apply {
            // setContent runs on every resume and replaces the previous header content, which is
            // disposed with the view tree's lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Observe the bottom navigation menu
                val menu = bottomNavListBuilder.menuItems().collectAsState()
                ContentScreen {
                    BottomNavBar(menu.value)
                }
            }
        }

        // setNavigation is run later via the postDelayed3 helper rather than during onResume
        // itself.
        this@CalculatorWebActivity.postDelayed2 {
            globalApplication.getWebView().setNavigation()
        }
    }

    override fun onStart() {
        super.onStart()

        // Coming from the account or dashboard screens uses the custom transition animations.
        if(fromLoDashboard || fromAccount) {
            // Entering from the account or dashboard screens slides in with enter_animation and
            // closes with exit_animation; all other entries use no animation.
            this.overrideTransition(R.anim.enter_animation, 0)
            this.overrideCloseTransition(0, R.anim.exit_animation, false)
        } else {
            this.overrideTransition(0, 0)
            this.overrideCloseTransition(0, 0, false)
        }

    }

    /**
     * runOnUiThread lets callers on background threads toggle loading; on the UI thread it runs
     * immediately.
     */
    fun setLoadingVisible(visible: Boolean) {
        runOnUiThread {
            updateLoadingState(visible)
        }
    }

    /**
     * Both buttons are hidden first. For example, "showBackAndChart" shows back and chart.
     * "showMenu" hides the navigation icon unless alwaysShowBack is set. Any other string, or
     * "showMenu" with alwaysShowBack, shows only the back button.
     */
    fun updateToolbarMode(type: String) {
        // Hide all by default, show only as needed
        hide(binding.errorSection.actionButton)
        hide(binding.errorSection.chartButton)

        if (type == "showBackAndChart") {
            showBackButtonWithAction { goBackOrFinish() }
            hide(binding.errorSection.actionButton)
            show(binding.errorSection.chartButton)
        } else if (type == "showMenu" && !alwaysShowBack) {
            hide(binding.errorSection.navigationIcon)
        } else {
            showBackButtonWithAction { goBackOrFinish() }
        }
    }

    fun openPdfViewer(url: String) {
        // Flags tell PdfViewerActivity to load the URL directly and allow sharing.
        val intent = Intent(this, PdfViewerActivity::class.java)
        intent.putExtra("URL_EXTRA", url)
        intent.putExtra("URL_DIRECT", true)
        intent.putExtra("ALLOW_SHARE", true)
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.webview_url_no_downloaded))
        startActivity(intent)
    }

    fun loadUrl(urlString: String) {
        // The Authorization header ("Token token=" plus the stored token) is attached only when a
        // token exists and the URL passes isTrustedHostUrl; otherwise headers stay null.
        val uaBundle = if (sessionStorage.hasToken() && with(StringHelpers) { urlString.isTrustedHostUrl() })
            Bundle().apply { putString("Authorization", "Token token=" + sessionStorage.getSessionString("token")) }
        else null
        // customTabService is set in onCreate, so calling this before onCreate throws. If the
        // Single fails, the error is printed and the URL opens without a custom tab.
        val supportsCustomTabs = customTabService
        // The subscription is registered through addDisposable.
        addDisposable(
            supportsCustomTabs.subscribe(
                { supportsTabs ->
                    this@CalculatorWebActivity.openUrl(url = urlString, headers = uaBundle, customTab = supportsTabs)
                },
                { error ->
                    error.printStackTrace()
                    this@CalculatorWebActivity.openUrl(url = urlString, headers = uaBundle, customTab = false)
                }
            )
        )
    }

    override fun injectDependencies(appComponent: ScreenVisitor) = appComponent.visit(this)

    companion object


}
