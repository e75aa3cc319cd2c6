/*
 * Runs a loan application web form inside a WebView and picks one of two screen layouts from the
 * "borrower_1003_v2_enabled" flag. V2 draws the top bar, exit dialog, PDF viewer, loading overlay
 * and submitted screen with Compose, and V1 uses a classic header and progress bar. onCreate
 * builds the layout and configures the WebView. It then fetches the form URL from the repository
 * and hands it to bindToURL, which adds the exit and submit scheme URLs and loads the page with an
 * auth header. The page signals exit or submit by navigating to those scheme URLs, which the
 * WebViewClient intercepts, and it calls JsBridge for links, progress and PDFs. The callbacks
 * share state: finishing and overlayVisible drive the Compose dialog area, and loanAppUrlLiveData
 * carries page guids to updateLoanContext.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.ui2.CloseButton
import components.ConfirmationDialog
import app.ui2.DialogStyle
import components.LoadingOverlay
import components.LoanAppTopBarTitle
import components.TopBar
import databinding.ActivityEmbeddedLoanAppBinding
import databinding.ActivityEmbeddedLoanAppV2Binding
import design.R as DesignR
import app.di.ScreenVisitor
import app.graphql.BorrowerContextCheckQuery
import app.R
import app.mapping.toBorrowerContext
import app.mapping.toOptional
import host.BindingHost
import app.forms3.applyInsetMargins as applySystemBarPadding
import app.forms3.setEdgeToEdgeAllBars as enableEdgeToEdgeInsets
import app.nav.loan.LoanNavigation as LoanIntentParser
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Maybes
import kotlinx.coroutines.launch
import javax.inject.Inject
import app.borrower.BorrowerContextStore
import app.loan2.LoanKey as AbstractLoanId
import loans.EmbeddedLoanAppViewModel
import app.loan3.DashboardActivityResolver as MyLoanActivityResolver
import app.api.ServiceProvider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.contacts.model.ContactType as OwnerType
import app.contacts.model.ContactId as ProfileOwner
import app.preview.openPdfDialog
import app.config.keys.BooleanPreference as PrefKey
import app.contacts.profile.LoProfile
import app.loans2.LoanRepository as LoanAppsRepo
import app.nexus.settings.ProfileRepository as LoProfileProvider
import app.nexus.settings.AppPrefs as Preferences
import app.nexus.settings.SessionPrefs as SessionStorage
import submission.LoanSubmittedScreen
import app.design.Content as AppTheme
import app.R as AnimR
import app.util.hide as gone
import app.util.makeInvisible as invisible
import app.util.isNetworkAvailable
import app.util.bindCustomTabService
import androidx.lifecycle.MutableLiveData
import util.noNetworkMessage
import util.openInCustomTab
import app.util.getParcelableExtraCompat
import util.setSystemBarColors
import util.showNetworkErrorDialog
import app.util.unsafeLazy
import app.util.setValueSafe as updateValue
import app.util.show as visible
import app.bridge2.JsLogBridge as JavascriptBridge

/**
 * The injected fields are lateinit and are filled by appComponent.visit(this) in
 * injectDependencies, so reading any of them before that call throws.
 */
class EmbeddedLoanAppActivity : SNAppCompatActivity(), BindingHost {

    @Inject lateinit var loanAppsRepo: LoanAppsRepo
    @Inject lateinit var myLoanActivityResolver: MyLoanActivityResolver
    @Inject lateinit var sessionStorage: SessionStorage
    @Inject lateinit var prefs: Preferences
    @Inject lateinit var snServiceProvider: ServiceProvider
    @Inject lateinit var loProfileProvider: LoProfileProvider

    private val viewModel: EmbeddedLoanAppViewModel by viewModels()

    /**
     * Assigned in onCreate and subscribed anew by each openOauthUrl call, so openOauthUrl must not
     * run before onCreate.
     */
    private lateinit var customTabService: Single<Boolean>
    /**
     * Only one of binding and bindingV2 is ever inflated, chosen by useV2, so reaching the other
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityEmbeddedLoanAppBinding
    private lateinit var bindingV2: ActivityEmbeddedLoanAppV2Binding
    private lateinit var webView: WebView
    /**
     * Set once in onCreate, and every later layout branch reads it.
     */
    private var useV2 = false

    /**
     * Holds the guid query parameter taken from the page in onPageStarted. Its observer passes
     * each value to updateLoanContext, and handleLoanAppSubmit uses it as a fallback guid.
     */
    private val loanAppUrlLiveData = MutableLiveData<String>()
    /**
     * Compose state read inside dialogView's content, so changing either value recomposes that
     * area: finishing shows the submitted screen and overlayVisible shows the exit dialog.
     */
    private var finishing by mutableStateOf(false)
    private var overlayVisible by mutableStateOf(false)
    /**
     * Uses the parcelable "abstract_loan_id" extra if present, otherwise parses the loan from the
     * intent. It is resolved on first use.
     */
    private val loanAppArg by unsafeLazy {
        intent.getParcelableExtraCompat("abstract_loan_id", AbstractLoanId::class.java)
            ?: LoanIntentParser.loanFromIntent(intent)
    }
    /**
     * Defaults to true. When it is false, leaving the screen only finishes and does not start the
     * resolver's target activity.
     */
    private val routeUserForward: Boolean by lazy {
        intent.getBooleanExtra("ROUTE_USER_FORWARD", true)
    }
    /**
     * When true, the title is shown, and bindToURL neither registers the JS bridge nor adds
     * hideToolbar. The V1 step progress is also left untouched.
     */
    private val loanAppDetailsFlag: Boolean by lazy {
        intent.getBooleanExtra("IS_LOAN_APP_DETAILS", appConfig().defaultLoanAppDetails())
    }

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    /**
     * Sent as the "LAYOUT_TYPE" extra after submit: BEGIN when phases remain, FINISH when all are
     * done in V1.
     */
    enum class LayoutType { BEGIN, FINISH, UNDEFINED }

    companion object {}

    /**
     * Reports RESULT_OK to the caller and closes, with the same outcome whatever forceReload is.
     */
    override fun finishWithOk(forceReload: Boolean) {
        setResult(RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before inflation because it decides which binding, and with it which WebView, the
        // rest of onCreate uses.
        useV2 = appConfig().isEnabled("borrower_1003_v2_enabled")

        enableEdgeToEdgeInsets()
        setSystemBarColors(R.color.status_bar, R.color.navigation_bar)
        if (useV2) {
            bindingV2 = ActivityEmbeddedLoanAppV2Binding.inflate(LayoutInflater.from(this))
            setContentView(bindingV2.root)
            bindingV2.root.applySystemBarPadding()
        } else {
            binding = ActivityEmbeddedLoanAppBinding.inflate(LayoutInflater.from(this))
            setContentView(binding.root)
            binding.root.applySystemBarPadding()
        }
        // Routes system back through handleBack so an open PDF, WebView history or the exit dialog
        // is handled before the screen closes.
        onBackPressedDispatcher.addCallback { handleBack() }
        prefs.putBoolean(PrefKey.FORCE_DOCUMENT_REFRESH, true)

        // bindCustomTabService emits a pair, and only its first value is kept as the connection
        // flag later passed to openInCustomTab.
        customTabService = bindCustomTabService().map { it.first }

        val title = if (loanAppDetailsFlag) getString(R.string.loan_app_details_title) else ""

        if (!useV2) toolbar().edit().setTitle(title).commit()
        if (useV2) {
            val dialogView = bindingV2.dialogView
            dialogView.setContent {
                // finishing is checked first, so after a V2 submit the submitted screen replaces
                // any exit dialog and the top bar is hidden.
                if (finishing) {
                    bindingV2.topBarView.gone()
                    AppTheme {
                        LoanSubmittedScreen(
                            loProfileProvider.getCurrentProfile() ?: LoProfile(ProfileOwner(OwnerType.SERVICER)),
                            appConfig().isEnabled("sn_watermark_enabled")
                        ) {
                            if (routeUserForward) {
                                val intent = Intent(this@EmbeddedLoanAppActivity, myLoanActivityResolver.getTargetActivity())
                                // NEW_TASK is added on this route and in the exit dialog, but not
                                // on the route in handleBack.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            finish()
                        }
                    }
                } else if (overlayVisible) {
                    AppTheme {
                        // Confirm asks the page to save its form through a javascript: URL, then
                        // leaves. Dismiss and an outside tap only clear overlayVisible.
                        ConfirmationDialog(
                            DialogStyle.DEFAULT,
                            dialogView.context.getString(R.string.exit_loan_app_title),
                            dialogView.context.getString(R.string.exit_loan_app_message),
                            dialogView.context.getString(R.string.exit_loan_app_confirm),
                            dialogView.context.getString(R.string.exit_loan_app_dismiss),
                            {
                                // Save the form before leaving
                                webView.loadUrl("javascript: window.customForm.saveFormDef()")
                                if (routeUserForward) {
                                    val intent = Intent(this@EmbeddedLoanAppActivity, myLoanActivityResolver.getTargetActivity())
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    startActivity(intent)
                                }
                                finish()
                            },
                            { overlayVisible = false },
                            onDismissRequest = { overlayVisible = false }
                        )
                    }
                }
            }

            // PDF viewer composable
            val pdfView = bindingV2.pdfView
            // Each pdfUrl emission replaces the PDF view's content. A non-empty url slides the
            // dialog up from the bottom, and onExit clears it through closePdf.
            viewModel.pdfUrl.observe(this) { url ->
                pdfView.setContent {
                    AppTheme {
                        AnimatedVisibility(
                            visible = !url.isNullOrEmpty(),
                            enter = slideInVertically { it },
                            exit = slideOutVertically { it }
                        ) {
                            openPdfDialog(
                                title = "",
                                url = url!!,
                                isLoading = true,
                                isPdfErrorViewVisible = false,
                                isFileDeleted = true,
                                onExit = { viewModel.closePdf() }
                            )
                        }
                    }
                }
            }

            val topBarView = bindingV2.topBarView
            topBarView.visible()
            topBarView.setContent {
                AppTheme {
                    TopBar(
                        showNavigationIcon = true,
                        navigationIcon = { tint -> CloseButton(tint) { overlayVisible = true } },
                        title = { LoanAppTopBarTitle() }
                    )
                }
            }
        } else {
            val headerIcon = binding.header.headerIcon
            headerIcon.setImageDrawable(
                ContextCompat.getDrawable(this, DesignR.drawable.ic_header)?.apply {
                    // mutate() gives this drawable its own state, so the tint does not spread to
                    // other users of the same resource.
                    mutate()
                    setTint(
                        ContextCompat.getColor(
                            this@EmbeddedLoanAppActivity,
                            DesignR.color.header_icon_tint
                        )
                    )
                })

            binding.header.headerIcon.visible()
        }

        // finish() does not return from onCreate, so the rest of setup, including the load
        // request, still runs after the toast.
        if (!application.isNetworkAvailable()) { // there's no internet connection
            Toast.makeText(this, noNetworkMessage(), Toast.LENGTH_SHORT).show()
            finish()
        }

        // Each new guid starts one borrower-context query.
        loanAppUrlLiveData.observe(this) { guid -> updateLoanContext(guid!!) }

        // Both layouts host a WebView, and every later WebView call goes through this reference.
        webView = if (useV2) bindingV2.webView else binding.webView

        webView.settings.apply {
            // JavaScript is required for the JsBridge calls and for the javascript: saveFormDef
            // URLs loaded elsewhere.
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            setAllowContentAccess(true)
            domStorageEnabled = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        webView.webViewClient = object : WebViewClient() {

            private fun handleUrl(url: String): Boolean {
                return when {
                    url == "appscheme://loan_app_exit" -> {
                        finish()
                        true
                    }

                    url == "appscheme://loan_app_submit" -> {
                        handleLoanAppSubmit()
                        true
                    }

                    url.contains("https://connect.finicity.com") && url.contains("/oauth/") ||
                            appConfig().isEnabled("mobile_finicity_chase_oath_update") && url.contains("finicity.com") && url.contains(
                                "/oauth2/"
                            ) -> {
                        openOauthUrl(url); true
                    }

                    else -> false
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                viewModel.hideLoading()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Reads the guid from the WebView's current URL rather than the url argument. For
                // "...?guid=ab12" it posts "ab12", and with no guid the null becomes the string
                // "null".
                if (appConfig().isLoanContextAvailable() && appConfig().isEnabled("loan_context")) {
                    val loanAccountGuid = Uri.parse(view?.url).getQueryParameter("guid").toString()
                    loanAppUrlLiveData.updateValue(loanAccountGuid)
                }
                // Loading is shown on every page start and hidden in onPageFinished.
                viewModel.showLoading()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Subresource failures are ignored. For the main frame, only timeout, connect and
                // host-lookup errors show the network dialog, whose action finishes, and hide the
                // WebView. Other codes leave the page as is.
                if (!request.isForMainFrame) return
                when (error.errorCode) {
                    WebViewClient.ERROR_TIMEOUT, WebViewClient.ERROR_CONNECT, WebViewClient.ERROR_HOST_LOOKUP -> {
                        this@EmbeddedLoanAppActivity.showNetworkErrorDialog { finish() }
                        view?.invisible()
                    }
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                req: WebResourceRequest
            ): Boolean {
                // The decision is delegated to handleUrl, so every intercepted scheme is handled
                // in one place.
                return handleUrl(req.url.toString())
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Page load percent goes to the view model, and only the V1 progress bar shows it.
                viewModel.setProgress(newProgress)
            }
        }

        // WebView rejects third-party cookies by default, and this enables them for this WebView
        // only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        // V2 toggles and re-sets the Compose overlay on each change, while V1 uses its overlay
        // view. Comparing with == true treats a null value as not loading. The V1 step progress is
        // hidden while loading unless in details mode.
        viewModel.isLoading.observe(this) { loading ->
            if (useV2) {
                val loadingView = bindingV2.loadingView
                loadingView.visibility = if (loading) View.VISIBLE else View.GONE
                loadingView.setContent { LoadingOverlay() }
            } else {
                binding.loadingOverlay.visibility = if (loading == true) View.VISIBLE else View.GONE
            }
            if (!loanAppDetailsFlag && !useV2) {
                binding.header.stepProgress.visibility = if (loading == true) View.GONE else View.VISIBLE
            }
        }

        viewModel.progress.observe(this) { progress ->
            if (!useV2) {
                // A null progress is drawn as 0.
                binding.progressBar.progress = progress ?: 0
            }
        }

        // Both paths are Maybes with the same three handlers. A URL goes to bindToURL, an error
        // goes to handleLoadError, and an empty result shows the default error. The multi-loan
        // path keys on the current user id, while the other loads loanAppArg and takes its
        // embeddedURL.
        if (intent.getBooleanExtra("for_multi_loan_app", false)) {
            addDisposable(
                loanAppsRepo
                    .getMultiLoanAppUrl(userPermissions.currentUser().id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ::bindToURL,
                        ::handleLoadError,
                        { showDefaultError() }
                    )
            )
        } else {
            addDisposable(
                loanAppsRepo
                    .getLoanApp(loanAppArg, false)
                    .map { it.loanApp.embeddedURL }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ::bindToURL,
                        ::handleLoadError,
                        { showDefaultError() }
                    )
            )
        }
    }

    /* ---------- back handling ---------- */
    fun handleBack() {
        // Checks run in order: an open PDF closes first, then WebView history goes back, then a
        // finished V2 flow routes forward and finishes. Any other V2 case shows the exit dialog,
        // and V1 simply finishes.
        val pdfUrl: CharSequence? = viewModel.pdfUrl.value
        if (pdfUrl != null && pdfUrl.length != 0) {
            viewModel.closePdf()
        } else if (webView.canGoBack()) {
            webView.goBack()
        } else if (useV2 && finishing) {
            if (routeUserForward) startActivity(Intent(this, myLoanActivityResolver.getTargetActivity()))
            finish()
        } else if (useV2) {
            overlayVisible = true
        } else {
            finish()
        }
    }

    private fun bindToURL(loanAppUrl: String) {
        // Registered before loadUrl because an added interface only becomes visible to pages
        // loaded after the call. Pages loaded in details mode have no "webkit" object.
        if (!loanAppDetailsFlag) {
            /* ---------- WebView button bridge ---------- */
            webView.addJavascriptInterface(JsBridge(), "webkit")
        }
        // These headers go only with this first request, not with later navigations inside the
        // page.
        val headers = mapOf("Authorization" to "Token token=" + sessionStorage.getSessionString("token"))
        // toHttpUrlOrNull returns null for text that is not an http or https URL, and then nothing
        // is loaded.
        val url = loanAppUrl.toHttpUrlOrNull()
        if (url != null) {
            val builder = url.newBuilder()
                .addEncodedQueryParameter("exitUrl", "appscheme://loan_app_exit")
                .addEncodedQueryParameter("submitUrl", "appscheme://loan_app_submit")
            if (!loanAppDetailsFlag) {
                builder.addEncodedQueryParameter("hideToolbar", "true")
            }
            webView.loadUrl(builder.build().toString(), headers)
        }
    }

    private fun handleLoanAppSubmit() {
        viewModel.showLoading()
        // The submit Completable is turned into a Maybe that emits Unit on completion, so the zip
        // fires only when both the fetch and the submit succeed. An error from either one hides
        // loading and finishes.
        val getLoanAppMaybe = loanAppsRepo.getLoanApp(loanAppArg, true)
        val submitLoanAppMaybe = loanAppsRepo
            .submitLoanApp(loanAppArg)
            .toSingleDefault(Unit)
            .toMaybe()

        val mergedMaybe = Maybes.zip(getLoanAppMaybe, submitLoanAppMaybe) { response, _ -> response.loanApp }

        addDisposable(
            mergedMaybe.observeOn(AndroidSchedulers.mainThread()).subscribe(
                { loanApp ->
                    viewModel.hideLoading()
                    // Falls back from the loan's own guid to the last guid from the page, then to
                    // "".
                    val guid = loanApp.loanID?.guid ?: loanAppUrlLiveData.value ?: ""
                    updateLoanContext(guid)
                    // With 2 of 5 phases complete, the target opens with BEGIN, the loan id and
                    // phase_number 2. With 5 of 5, V2 sets finishing to show the submitted screen,
                    // and V1 opens the target with FINISH.
                    if (loanApp.phasesComplete < loanApp.phaseCount) {
                        if (routeUserForward) {
                            val intent = Intent(this, myLoanActivityResolver.getTargetActivity())
                            intent.putExtra("LAYOUT_TYPE", LayoutType.BEGIN)
                            intent.putExtra("abstract_loan_id", loanApp.id)
                            intent.putExtra("phase_number", loanApp.phasesComplete)
                            startActivity(intent)
                        }
                        finish()
                    } else if (useV2) {
                        finishing = true
                    } else {
                        if (routeUserForward) {
                            val intent = Intent(this, myLoanActivityResolver.getTargetActivity())
                            intent.putExtra("LAYOUT_TYPE", LayoutType.FINISH)
                            startActivity(intent)
                        }
                        finish()
                    }
                },
                {
                    viewModel.hideLoading()
                    finish()
                }
            )
        )
    }

    /* ---------- open oauth flow in custom tab ---------- */
    fun openOauthUrl(urlString: String) {
        // Waits for the custom-tab service binding result, then opens the URL. Errors are only
        // printed.
        addDisposable(
            customTabService.subscribe(
                { isServiceConnected -> openInCustomTab(urlString, null, isServiceConnected!!) },
                Throwable::printStackTrace
            )
        )
    }

    fun updateLoanContext(guid: String) {
        // Uses the same two config checks as onPageStarted. The query runs in lifecycleScope, so
        // it is cancelled when the activity is destroyed, and only a non-null mapped context is
        // saved.
        if (appConfig().isLoanContextAvailable() && appConfig().isEnabled("loan_context")) {
            val loanContextStore = BorrowerContextStore.getInstance(application)
            lifecycleScope.launch {
                val response = snServiceProvider
                    .apolloClient
                    .query(BorrowerContextCheckQuery(appConfig().user().id.toOptional(), loanAppGuid = guid.toOptional()))
                    .execute()

                val loanContext = response.toBorrowerContext()
                if (loanContext != null) {
                    loanContextStore.saveBorrowerContext(loanContext)
                }
            }
        }
    }

    /* ---------- JS bridge ---------- */
    inner class JsBridge : JavascriptBridge() {

        /**
         * JavaScript interface methods are called on a WebView background thread, hence runOnUiThread
         * before touching views or state.
         */
        @JavascriptInterface
        fun openCustomLink(payload: String) {
            runOnUiThread {
                val url = payload.removePrefix("\"").removeSuffix("\"")
                this@EmbeddedLoanAppActivity.lifecycleScope.launch {
                    if (url.isEmpty()) return@launch
                    val customTabsIntent = CustomTabsIntent.Builder()
                        .setStartAnimations(
                            this@EmbeddedLoanAppActivity,
                            AnimR.anim.custom_tab_start_enter,
                            AnimR.anim.custom_tab_start_exit
                        )
                        .setExitAnimations(
                            this@EmbeddedLoanAppActivity,
                            AnimR.anim.custom_tab_exit_enter,
                            AnimR.anim.custom_tab_exit_exit
                        )
                        .build()
                    customTabsIntent.launchUrl(this@EmbeddedLoanAppActivity, Uri.parse(url))
                    webView.loadUrl("javascript: window.customForm.saveFormDef()")
                }
            }
        }

        /**
         * Only V1 shows this value, and a message that is not an integer makes parseInt throw
         * NumberFormatException on the main thread.
         */
        @JavascriptInterface
        fun postProgressPercentage(message: String) {
            runOnUiThread {
                if (!useV2) {
                    binding.header.stepProgress.progress = Integer.parseInt(message)
                }
            }
        }

        /**
         * Strips quotes only when the text starts with one, and removeSurrounding removes them
         * only if both ends match: "\"a.pdf\"" becomes a.pdf, while "\"a.pdf" is left as is. A
         * non-empty url opens the PDF view and makes back close it.
         */
        @JavascriptInterface
        fun showPDF(url: String) {
            runOnUiThread {
                if (url.startsWith("\"")) viewModel.showPdf(url.removeSurrounding("\"")) else viewModel.showPdf(url)
            }
        }
    }

}
