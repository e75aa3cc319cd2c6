/*
 * Shows the home screen: the loan officer's profile card with its links, a loan-app header button,
 * an inline chat row and a Compose bottom bar, all refreshed by pull-to-refresh. On each resume
 * the activity subscribes to profileProvider.observeProfile(true), and each emitted profile goes
 * through showProfile, which rebuilds the panels. A pull runs refreshData. For borrowers with the
 * "loan_context" feature it goes through viewModel.checkLoanEligibility, whose mutableSaveResult
 * answer calls loadUpdates; other users go to loadUpdates directly. loadUpdates refreshes the
 * session and then reads the profile again with observeProfile(false). Rx subscriptions are handed
 * to addDisposable, and the refresh spinner is switched off on every success and error path.
 */
package com.ralmetia.contacts.controllers

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import app.borrower.BorrowerContext
import dagger.Lazy
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import app.ui2.BottomNavBar as BottomNavigation
import app.R
import app.ui.binding.ListCardScreenBinding
import design.R as DesignR
import app.di.ScreenVisitor
import app.contacts.cards.HomeUtils
import app.contacts.cards.LinksRepository
import app.forms3.applyInsetMargins
import app.forms3.setEdgeToEdgeStyle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxCompletable
import app.contact.ActionRowItem
import app.contact.Link
import com.ralmetia.chat.controllers.ChatActivity
import app.contact.LoanAppButton
import app.loan2.LoanKey
import app.loans3.LoanType
import app.bridge2.HomeDashboard
import app.bridge2.MenuItemType
import app.contacts.profile.LoProfile
import app.loan3.DashboardActivityResolver
import app.loan3.ImageLoaderHelper
import app.loan3.ScreenshotCache
import app.loan3.SessionRefresher
import app.loan3.StateStore
import app.session2.SessionManager
import app.nexus.settings.AppPrefs
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.ProfileRepository
import app.prospect.ShareRequest
import app.design.Content
import app.util.applyColorScheme
import app.util.getAppName
import app.util.launchCatching
import app.util.makeInvisible
import app.util.openLink
import app.util.overrideTransition
import app.util.overrideTransitionDefaults
import app.util.requestNotificationPermission
import util.requestNotificationPermissionCheck
import app.util.setupComplianceFooter
import app.util.show
import app.contact.page.LoanLinkViewModel
import app.ui4.SnackbarFactory

class HomeActivity : SNAppCompatActivity() {

	@Inject
	lateinit var navigator: StateStore
	@Inject
	lateinit var profileProvider: ProfileRepository
	@Inject
	lateinit var stateStore: ScreenshotCache
	@Inject
	lateinit var myLoanActivityResolver: DashboardActivityResolver
	@Inject
	lateinit var imageUtils: ImageLoaderHelper
	@Inject
	lateinit var linkUtils: LinksRepository
	@Inject
	lateinit var cacheStore: CustomStringsStore
	@Inject
	lateinit var sessionUtils: Lazy<SessionManager>
	@Inject
	lateinit var updater: Lazy<SessionRefresher>
	@Inject
	lateinit var homeUtils: HomeUtils
	@Inject
	lateinit var prefs: AppPrefs
	@Inject
	lateinit var bottomNavListBuilder: HomeDashboard

	/**
	 * Set to true only in onInitialProfile, after a pull-driven reload has shown a profile.
	 */
	private var initialLoadDone = false
	/**
	 * Set in onCreate when the app shortcut extras contain "APP_SHORTCUT_SHARE_POPUP". showProfile
	 * clears it before sharing, so the share opens once and not on every later profile emission.
	 */
	private var shareShortcut = false

	/**
	 * Assigned in onCreate, so any method that reaches binding before onCreate throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var binding: ListCardScreenBinding

	private val viewModel: LoanLinkViewModel by viewModels()

	override fun injectDependencies(appComponent: ScreenVisitor) {
		appComponent.visit(this)
	}

	/**
	 * Public pass-through to addDisposable, so code outside this class can tie its Rx
	 * subscriptions to this screen.
	 */
	fun addDisposable3(disposable: Disposable) {
		addDisposable(disposable)
	}


	/**
	 * Runs for every profile emission, from onResume and from a pull-driven reload, so each step
	 * rebuilds its part of the screen rather than adding to it.
	 */
	private fun showProfile(profile: LoProfile) {
		show(binding.contentLayout)
		if (shareShortcut) {
			shareShortcut = false
			shareProfile(profile)
		}
		binding.refreshLayout.isRefreshing = false
		setupComplianceFooter(profile, imageUtils, logUtils)
		// Empties the shared item list before populateLinks fills it again; without this, links
		// would pile up once per emission.
		homeUtils.items.removeAll { true }
		homeUtils.disabled = false
		bindCompanyBanner(profile)
		setupGoBackButton()
		homeUtils.populateLinks(profile, this)
		loadQuickLinks()
		logUtils.trackScreen("info_displayed")
		logUtils.trackEvent("LO_info_view")
	}

	private fun resolveMyLoanActivity() {
		myLoanActivityResolver.launch(this)
	}

	/**
	 * A LOAN context passes its guid as loanGuild and a LOAN_APP context passes it as
	 * loanAppGuild. Any other type submits with no id, and a null context submits nothing.
	 */
	private fun handleBorrowerContext(borrowerContext: BorrowerContext?) {
		if (borrowerContext == null) {
			return
		}
		when (borrowerContext.contextType) {
			BorrowerContext.ContextType.LOAN -> viewModel.submitLoanRequest(loanGuild = borrowerContext.guid)
			BorrowerContext.ContextType.LOAN_APP -> viewModel.submitLoanRequest(loanAppGuild = borrowerContext.guid)
			else -> viewModel.submitLoanRequest()
		}
	}

	/**
	 * The "from_activity_feed" extra decides two things together: the toolbar finishes the
	 * activity on close, and the empty-state back button is shown. The Compose bar and the chat
	 * row are rebuilt first.
	 */
	private fun setupGoBackButton() {
		setupComposeContent()
		showInlineChat()
		val toolbarBuilder = createSideNavigation()
		val finishOnClose = this.intent.getBooleanExtra("from_activity_feed", false)
		if (finishOnClose) {
			toolbarBuilder.finishOnClose()
		}
		binding.emptyState.goBackButton.visibility = if (finishOnClose) View.VISIBLE else View.GONE
		toolbarBuilder.bindToolbar()
	}

	/**
	 * The chat, inline on the home screen: while the user may chat, a row under the loan officer's
	 * card opens it. The row is built again on each call, as the card panel is.
	 */
	private fun showInlineChat() {
		// Removes the row left by a previous call, found by its tag, so repeated calls from
		// onCreate and from each showProfile keep at most one chat row.
		binding.leftLayout.findViewWithTag<View>(INLINE_CHAT_TAG)?.let { binding.leftLayout.removeView(it) }
		if (!isChatEnabled) {
			return
		}
		val row = ActionRowItem({ startActivity(Intent(this, ChatActivity::class.java)) }, getString(R.string.afl_chat_title), "chat_placeholder", "")
			.createView(this)
		row.tag = INLINE_CHAT_TAG
		binding.leftLayout.addView(row)
	}

	/**
	 * The header image always loads. The card is drawn into leftLayout only when the profile is
	 * not hidden from the user.
	 */
	private fun bindCompanyBanner(profile: LoProfile) {
		val loProfile = profile.primaryProfile
		imageUtils.loadUrlInto(loProfile.headerImgUrl, binding.avatarView)
		if (!userPermissions.isProfileHidden()) {
			homeUtils.render(profile, binding.leftLayout)
		}
	}

	private fun dismissSnackbar(snackbar: Snackbar, it: View) {
		snackbar.dismiss()
	}

	private fun refreshOnPull() {
		refreshData()
	}

	private fun onLoanAppButtonChanged(loanAppButton: LoanAppButton) {
		setupLoanAppButton(loanAppButton)
	}

	/**
	 * Fed by viewModel.mutableSaveResult. True continues the refresh through loadUpdates; false
	 * only stops the spinner.
	 */
	private fun onRefreshingChanged(refreshing: Boolean) {
		if (refreshing) {
			loadUpdates()
		} else {
			binding.refreshLayout.isRefreshing = false
		}
	}

	private fun onBorrowerContextChanged(context: BorrowerContext?) {
		handleBorrowerContext(context)
	}

	private fun onProfileLoaded(profile: LoProfile) {
		showProfile(profile)
	}

	private fun handleProfileLoadError(error: Throwable) {
		binding.refreshLayout.isRefreshing = false
		showError(error)
	}

	private fun stopRefreshing() {
		binding.refreshLayout.isRefreshing = false
	}

	/**
	 * If the notification permission check fails, the refresh stops at once with a toast showing
	 * the app name. Otherwise the spinner stays on until one of the load callbacks turns it off.
	 */
	private fun refreshData() {
		val hasPermission = requestNotificationPermissionCheck(this)
		if (!hasPermission) {
			Toast.makeText(this, getAppName(), Toast.LENGTH_SHORT).show()
			binding.refreshLayout.isRefreshing = false
			return
		}
		binding.refreshLayout.isRefreshing = true
		if (userPermissions.isBorrower() && userPermissions.hasFeature("loan_context")) {
			viewModel.checkLoanEligibility()
		} else {
			loadUpdates()
		}
	}

	/**
	 * The empty error lambda makes a failed links load leave rightLayout as it was.
	 */
	private fun loadQuickLinks() {
		// failures while loading the quick links are ignored
		lifecycleScope.launchCatching(Dispatchers.Main, {
			val linksResponse = linkUtils.loadLinks()
			val context = this@HomeActivity
			homeUtils.renderLinks(linksResponse, binding.rightLayout, context)
		}, { })
	}

	/**
	 * setContent runs again on each showProfile, replacing the composition. The composition is
	 * disposed when the view tree's lifecycle is destroyed, and collectAsState recomposes the bar
	 * whenever the items flow emits.
	 */
	private fun setupComposeContent() {
		val composeView = binding.composeView
		composeView.setViewCompositionStrategy(
			ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
		)
		composeView.setContent {
			val items = bottomNavListBuilder.items.collectAsState()
			Content {
				BottomNavigation(items.value)
			}
		}
	}

	private fun setupLoanAppButton(loanAppButton: LoanAppButton) {
		if (!loanAppButton.title.isBlank()) {
			show(binding.headerLayout)
			// mutate gives this drawable its own state, so the white tint does not change other
			// users of the same resource.
			val drawable: Drawable = resources.getDrawable(DesignR.drawable.ic_arrow_forward, null).mutate()
			drawable.setTint(Color.WHITE)
			binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
			binding.subtitleView.text = loanAppButton.title
			binding.actionButton.text = loanAppButton.buttonMessage
			binding.actionButton.setOnClickListener({ onLoanAppButtonClicked(loanAppButton, this, it) })
		} else {
			makeInvisible(binding.headerLayout)
		}
	}

	/**
	 * The resolver is launched in every branch. openNewLoanApp takes priority and opens a fresh
	 * multi-loan app. Otherwise a non-blank guid opens that loan app through a LOAN_APP LoanKey,
	 * and with neither, only the resolver runs.
	 */
	private fun onLoanAppButtonClicked(
		loanAppButton: LoanAppButton, activity: HomeActivity, view: View
	) {
		if (loanAppButton.openNewLoanApp) {
			activity.resolveMyLoanActivity()
			val intent = Intent(activity, EmbeddedLoanAppActivity::class.java)
			intent.putExtra("for_multi_loan_app", true)
			activity.startActivity(intent)
		} else if (!loanAppButton.loanAppGuid.isBlank()) {
			activity.resolveMyLoanActivity()
			val intent = Intent(activity, EmbeddedLoanAppActivity::class.java)
			val loanKey = LoanKey(LoanType.LOAN_APP, loanAppButton.loanAppGuid)
			intent.putExtra("abstract_loan_id", loanKey)
			activity.startActivity(intent)
		} else {
			activity.resolveMyLoanActivity()
		}
	}

	private fun loadUpdates() {
		// Re-applies the borrower context the view model already holds before refreshing the
		// session.
		handleBorrowerContext(viewModel.loanLiveData.value as BorrowerContext?)
		val sessionRefresher = updater.get()
		val authStream: SessionManager = sessionUtils.get()
		// Wraps the suspending session refresh in a Completable and delivers its result on the
		// main thread, so the callbacks may touch views. A failure skips the profile load and
		// shows the error.
		val completable = rxCompletable { sessionRefresher.runRefresh(authStream) }.observeOn(AndroidSchedulers.mainThread())
		val activity = this@HomeActivity
		val disposable = completable.subscribe({ loadProfileAsync(activity) }, { handleProfileError(it) })
		activity.addDisposable(disposable)
	}

	private fun loadProfileAsync(activity: HomeActivity) {
		val profileMaybe =
			activity.profileProvider.observeProfile(false)
		val disposable = profileMaybe.subscribe({ onInitialProfile(it) }, { handleBorrowerError(it) })
		activity.addDisposable(disposable)
	}

	private fun onInitialProfile(profile: LoProfile) {
		val activity = this@HomeActivity
		showProfile(profile)
		activity.binding.refreshLayout.isRefreshing = false
		activity.initialLoadDone = true
	}

	private fun handleBorrowerError(error: Throwable) {
		binding.refreshLayout.isRefreshing = false
		showError(error)
	}

	private fun handleProfileError(error: Throwable) {
		binding.refreshLayout.isRefreshing = false
		showError(error)
	}

	fun openLink3(link: Link, withChromeTab: Boolean) {
		openLink(link, withChromeTab)
	}

	/**
	 * The "unified_share_flow_enabled" feature picks the flow. The unified flow starts for result
	 * with request code 123, which onActivityResult matches. The partner extra is added when the
	 * user is a partner or the profile has one, so it can hold null for a partner user whose
	 * profile has none. Otherwise a ShareRequest is built from the profile's and the partner's
	 * contact ids.
	 */
	fun shareProfile(profile: LoProfile) {
		logUtils.trackEvent("SHARE_via_main_page")
		if (userPermissions.hasFeature("unified_share_flow_enabled")) {
			logUtils.trackEvent("SHARE_flow_start")
			val intent = Intent(this, UnifiedShareFlowActivity::class.java)
			if (userPermissions.isPartner || profile.partner != null) {
				intent.putExtra("partner", profile.partner)
			}
			startActivityForResult(intent, 123)
		} else {
			val request = ShareRequest(
				profile.contactId,
				profile.partner?.contactId
			)
			logUtils.trackEvent("SHARE_flow_start")
			request.launch(this, userPermissions)
		}
	}

	@Deprecated("Deprecated in Java")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only a successful return from the unified share flow started with code 123 shows the
		// snackbar. Its duration is 5 * 1000 = 5000 ms.
		if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
			val snackbar = SnackbarFactory.makeSnackbar(
				binding.contentLayout,
				getString(R.string.share_success_message)
			)
			snackbar.setAction(getString(R.string.dismiss), { dismissSnackbar(snackbar, it) })
			snackbar.setDuration(5 * 1000)
			snackbar.show()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setEdgeToEdgeStyle()
		// The binding must be inflated first; every later step reads it.
		binding = ListCardScreenBinding.inflate(LayoutInflater.from(this))
		setContentView(binding.root)
		binding.root.applyInsetMargins()
		createSideNavigation().bindToolbar()
		// A missing extras array leaves shareShortcut false.
		intent.getStringArrayExtra("APP_SHORTCUT_EXTRAS")?.let { extras ->
			shareShortcut = "APP_SHORTCUT_SHARE_POPUP" in extras
		}
		binding.refreshLayout.let {
			it.applyColorScheme()
			it.setOnRefreshListener { refreshOnPull() }
		}
		showInlineChat()
		setupComposeContent()

		viewModel.status.observe(this) { onLoanAppButtonChanged(it) }
		// This observer continues a pull refresh for borrowers once checkLoanEligibility answers.
		viewModel.mutableSaveResult.observe(this) { onRefreshingChanged(it) }

		requestNotificationPermission(prefs)
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, so the Home item is reopened whenever the screen returns.
		lifecycleScope.launch { bottomNavListBuilder.openItem(MenuItemType.HomeItem, this@HomeActivity, true) }
		binding.refreshLayout.isRefreshing = true
		// hasObservers guards against adding another observer on each resume. observe(this) lasts
		// for the activity's lifetime, so a second one would handle each context twice.
		if (userPermissions.isBorrower() && userPermissions.hasFeature("loan_context") && !viewModel.loanLiveData.hasObservers()) {
			viewModel.loanLiveData.observe(this) { onBorrowerContextChanged(it) }
		}
		val profileMaybe =
			profileProvider.observeProfile(true)
		// The success, error and completion callbacks all end the spinner started above;
		// completion covers a Maybe that emits no profile.
		val disposable = profileMaybe.subscribe(
			{ onProfileLoaded(it) }, { handleProfileLoadError(it) }, { stopRefreshing() })
		addDisposable(disposable)
	}

	override fun onStart() {
		super.onStart()
		// Both calls pass zero animations, so entering and leaving this screen is not animated.
		overrideTransitionDefaults(0, 0)
		overrideTransition(0, 0, false)
		// Reassigned on every start, so homeUtils holds the chat-enabled observation made on the
		// latest start.
		homeUtils.pendingLinks = observeChatEnabled()
	}

	companion object {
		private const val INLINE_CHAT_TAG = "inline_chat"
	}
}
