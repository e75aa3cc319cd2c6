/*
 * Builds and drives the state behind a loan officer dashboard. At construction it creates five
 * state flows, bundles them into one DashboardState for the UI, and starts watching unread message
 * counts. refresh() then runs three jobs in parallel: it loads dashboard cards according to the
 * current contact type, loads the header image and, when forced, re-runs the session refresh and
 * re-reads feature flags. Failures from every loader surface through showMessage on the shared
 * snackbar host state. Because the class implements CoroutineScope over viewModelScope's context,
 * its bare launch calls are cancelled together with the ViewModel.
 */
package app.loan4

import android.app.Application
import androidx.compose.material.SnackbarHostState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.api.ServiceProvider
import app.loan.network.requestLoanApp
import com.ralmetia.GlobalApplication
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.session2.EnvironmentManager as EnvCache
import app.session2.SessionManager as SessionUtils
import app.dashboard.CardsState
import app.loan.network.NetworkLoanApp as CreatedLoan
import app.dashboard.DashboardMainHeaderState
import app.dashboard.DashboardSection
import app.dashboard.DashboardState
import app.dashboard.AnalyticEvent
import app.dashboard.DashboardSection as LoanColumn
import app.dashboard.MainDataState
import app.dashboard.NewApplicationScreenState
import app.dashboard.SupportArticlesState
import app.dashboard.network.LODashboardNetwork
import app.dashboard.network.SupportArticleNetwork
import app.dashboard.network.loadName as servicerDashboard
import app.dashboard.network.loadNameList as servicerSupportArticles
import app.dashboard.network.loadMeta as teamMemberDashboard
import app.dashboard.network.loadString as teamMemberImageUrl
import app.dashboard.network.loadTags as teamMemberSupportArticles
import javax.inject.Inject
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.account.inject.toRecords
import app.contacts.cards.LinksRepository
import mappers.toCardsState
import mappers.toNewApplication
import mappers.toSupportArticleUrl
import app.messages2.MessageRepository
import app.config.keys.StringPreference as PrefEntry
import loan.model.PricingVendor
import account.state.AccountQuickLinksState as QuickLinksState
import res.R
import app.nexus.settings.AppPrefs
import app.nexus.settings.ProfileRepository
import app.nexus.settings.UserPermissions
import app.animation.SNUISnackbarData as SnackbarEvent
import app.animation.SnackbarDisplayData as AppSnackbarVisuals
import app.animation.showSnackbar as showSnackbarEvent
import app.loan3.SessionRefresher as AppUpdater
import kotlinx.coroutines.rx2.awaitSingleOrNull
import app.tasks.TaskRepository
import app.util.getString3 as getString
import app.util.launchCatching

class LoanServicerViewModel(app: Application) : AndroidViewModel(app), CoroutineScope {
    /**
     * These field-injected dependencies are only set by the component inject call at the top of
     * init, and the state initialisers below read them, so that call must stay first.
     */
    @Inject
    lateinit var snServiceProvider: ServiceProvider

    @Inject
    lateinit var updater: Provider<AppUpdater>

    @Inject
    lateinit var sessionUtils: Provider<SessionUtils>

    @Inject
    lateinit var loProfileProvider: ProfileRepository

    @Inject
    lateinit var prefs: AppPrefs

    @Inject
    lateinit var userPermissions: UserPermissions

    @Inject
    lateinit var messageUtils: MessageRepository

    @Inject
    lateinit var loanTaskRepo: TaskRepository

    @Inject
    lateinit var linkUtils: LinksRepository

    @Inject
    lateinit var envCache: EnvCache

    private val application: Application = app
    /**
     * One host state serves both sides: showMessage posts to it and the UI receives the same
     * instance through uiState.
     */
    private val snackbarHostState = SnackbarHostState()
    /**
     * Captured once at construction; every loader branches on its contactType, and nothing here
     * updates it later.
     */
    private val currentUser: ContactId
    private val notificationState: MutableStateFlow<DashboardMainHeaderState>
    private val dataState: MutableStateFlow<MainDataState>
    private val newApplicationState: MutableStateFlow<NewApplicationScreenState>
    private val quickLinksState: MutableStateFlow<QuickLinksState>
    private val supportArticlesState: MutableStateFlow<SupportArticlesState>
    /**
     * Holds the mutable flows directly, so every update made by the loaders below reaches the UI
     * without a separate publish step.
     */
    val uiState: DashboardState

    init {
        GlobalApplication.getComponent().inject(this)
        currentUser = userPermissions.getCurrentUser()

        // Starts from the default header with the notification-refresh flag; refreshFlags rewrites
        // only that flag after a forced refresh.
        notificationState = MutableStateFlow(
            DashboardMainHeaderState.getDefault().copy(
                useNotificationRefresh = userPermissions.isEnabled("lo_notification_refresh")
            )
        )
        // Placeholder cards for every AnalyticEvent.Type entry until a dashboard load replaces
        // them through withSelectedContact.
        val cards = CardsState.createDefault(AnalyticEvent.Type.entries)
        // The repository's shared task state is passed in as is, so later loadContactInfo calls
        // reach the UI through it.
        val tasks = loanTaskRepo.sharedState
        val showWatermark = userPermissions.isEnabled("sn_watermark_enabled")
        // The partners section shows once the dashboard says partners are enabled.
        val sections = getLoanList()
        // A missing preference gives a null vendor; a stored value must exactly match a
        // PricingVendor constant name for valueOf, and only its displayName is kept.
        val pricingVendor = prefs.getString(PrefEntry.PRICING_VENDOR)?.let { PricingVendor.valueOf(it).displayName }
        dataState = MutableStateFlow(
            MainDataState(
                cards,
                tasks,
                sections,
                currentUser,
                showWatermark = showWatermark,
                pricingVendor = pricingVendor,
                onRefresh = { refresh(true) },
            )
        )
        // The success callback reads the email text when it runs. createNewApplication calls
        // onCreated before reset(), so the field still holds the address that was submitted.
        newApplicationState = MutableStateFlow(
            NewApplicationScreenState(
                userPermissions.isEnabled("has_mobile_lo_1003_enabled"),
                onCreateApplication = { sendInvite, onSuccess ->
                    createNewApplication(sendInvite) { loan -> onSuccess(newApplicationState.value.emailState.text, loan.guid) }
                })
        )
        // Quick links start empty and loading. A UI refresh passes true, which clears the links
        // cache before reloading.
        quickLinksState = MutableStateFlow(
            QuickLinksState(
                quickLinks = listOf(),
                loading = true,
                refreshing = false,
                onRefresh = { refreshLinkStatus(true) })
        )
        // loadArticles passes false, so opening the articles again does not reload them once at
        // least one article is held.
        supportArticlesState = MutableStateFlow(
            SupportArticlesState(
                articles = listOf(),
                baseUrl = envCache.getEnvName(),
                loading = true,
                loadArticles = { getSupportArticles(false) }
            )
        )
        uiState = DashboardState(
            loDashboardMainHeaderStateFlow = notificationState,
            loDashboardMainDataStateFlow = dataState,
            newApplicationScreenState = newApplicationState,
            quickLinksScreenState = quickLinksState,
            supportArticlesState = supportArticlesState,
            snackbarHostState = snackbarHostState
        )

        // Keep the unread count in the header in sync with the message metadata
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels the previous update block when new metadata arrives, so the
            // header follows the latest unread count only.
            messageUtils.messages.asFlow().collectLatest { metaData ->
                notificationState.update {
                    it.withNotificationCount(metaData.unreadCount)
                }
            }
        }
        // The first load is not forced, so no refreshing indicator is shown and no update check
        // runs.
        refresh()
    }

    /**
     * Without force the call is skipped once articles are present; with force, or with an empty
     * list, it reloads. Example: force false and 3 articles held means it returns at once.
     */
    private fun getSupportArticles(forceRefresh: Boolean) {
        if (!forceRefresh && supportArticlesState.value.articles.isNotEmpty()) return
        if (forceRefresh) {
            supportArticlesState.update {
                it.setRefreshing(true)
            }
        }
        val user = currentUser
        launchCatching(
            context = Dispatchers.Default,
            block = {
                val articles = when (user.contactType) {
                    // Only the first emission is used; its value is cast to a nullable list, and
                    // other contact types yield null.
                    ContactType.SERVICER -> snServiceProvider.networkClient.servicerSupportArticles(user.id).first().value as List<SupportArticleNetwork>?
                    ContactType.TEAM_MEMBER -> snServiceProvider.networkClient.teamMemberSupportArticles(user.id).first().value as List<SupportArticleNetwork>?
                    else -> null
                }
                if (articles == null) {
                    // A null result shows an error and stops loading while keeping whatever
                    // articles were already held.
                    showMessage(getString(R.string.loan_error_loading_support_article), false)
                    supportArticlesState.update {
                        it.stopLoading()
                    }
                } else {
                    val urls = articles.map { article -> article.toSupportArticleUrl() }
                    supportArticlesState.update {
                        it.withArticles(urls)
                    }
                }
            },
            onError = { e -> handleArticlesError(e) })
    }

    /**
     * Exceptions thrown in the block end the same way as a null result: an error snackbar and
     * loading stopped.
     */
    private fun handleArticlesError(e: Exception) {
        showMessage(getString(R.string.loan_error_loading_support_article), false)
        supportArticlesState.update {
            it.stopLoading()
        }
    }

    /**
     * The three jobs run concurrently and awaitAll waits for all of them. Each helper catches its
     * own exceptions, so the forced refreshing flag set first is normally cleared again after the
     * wait.
     */
    fun refresh(force: Boolean = false) {
        launch(Dispatchers.Default) {
            if (force) {
                dataState.update { it.withRefreshing(true) }
            }
            awaitAll(
                async {
                    // Contact types other than servicer and team member load no cards.
                    when (currentUser.contactType) {
                        ContactType.SERVICER -> loadServicerLoanDetails(currentUser)
                        ContactType.TEAM_MEMBER -> loadTeamMemberLoanDetails(currentUser)
                        else -> {}
                    }
                },
                async { refreshHeader(force) },
                async {
                    if (force) {
                        checkForUpdates()
                    }
                },
            )
            if (force) {
                dataState.update { it.withRefreshing(false) }
            }
        }
    }

    /**
     * Team members get their image URL from the network; everyone else gets it from the profile
     * observable, with force passed through. Any exception sets the image to null.
     */
    private suspend fun refreshHeader(force: Boolean) {
        withContext(Dispatchers.Default) {
            try {
                if (currentUser.contactType == ContactType.TEAM_MEMBER) {
                    notificationState.update {
                        it.withHeaderImageUrl(snServiceProvider.networkClient.teamMemberImageUrl(currentUser.id).first().value as String?)
                    }
                } else {
                    val profile = loProfileProvider.observeProfile(force).awaitSingleOrNull()
                    notificationState.update {
                        it.withHeaderImageUrl(profile?.headerImgUrl)
                    }
                }
            } catch (e: Exception) {
                notificationState.update {
                    it.withHeaderImageUrl(null)
                }
            }
        }
    }

    /**
     * Runs on IO without suspending the caller. withLoading clears the links cache first, so the
     * next load cannot reuse cached links.
     */
    private fun refreshLinkStatus(withLoading: Boolean = false) {
        launchCatching(Dispatchers.IO,
            block = {
                if (withLoading) linkUtils.resetCache()
                val links = linkUtils.loadLinks()
                quickLinksState.update {
                    it.withQuickLinks(links.toRecords())
                }
            },
            onError = { e -> onRefreshError(e) })
    }

    /**
     * Only the refreshing flag is reset, so links already shown stay visible after a failed
     * reload.
     */
    private fun onRefreshError(e: Exception) {
        quickLinksState.update {
            it.withRefreshing(false)
        }
    }

    /**
     * The dashboard request turns its own errors into null, so a network failure becomes the
     * "could not load" message instead of cancelling the sibling jobs. Quick links start in their
     * own coroutine and are not awaited here.
     */
    private suspend fun loadServicerLoanDetails(contact: ContactId) {
        withContext(Dispatchers.Default) {
            try {
                coroutineScope {
                val dashboardRequest = async(Dispatchers.IO) {
                    try {
                        snServiceProvider.networkClient.servicerDashboard(contact.id).first().value as LODashboardNetwork?
                    } catch (e: Exception) {
                        null
                    }
                }
                refreshLinkStatus()
                val tasksRequest = async { loanTaskRepo.loadContactInfo() }
                // Tasks are awaited before the dashboard result. An exception from loadContactInfo
                // leaves coroutineScope, cancels the dashboard request and reaches the outer
                // catch.
                tasksRequest.await()
                val loanDetails = dashboardRequest.await()
                if (loanDetails == null) {
                    showMessage(getString(R.string.loan_could_not_load), false)
                }
                // With no dashboard, null cards go to withSelectedContact, and the section order
                // is built with partners off.
                val cards = if (loanDetails != null) {
                    val sections = AnalyticEvent.Type.entries
                    // Pricing columns only apply when a pricing vendor is configured
                    val columns = (if (prefs.getString(PrefEntry.PRICING_VENDOR) != null) LoanColumn.LO_WITH_PRICING_ORDER else null)
                        ?: LoanColumn.LO_DEFAULT_ORDER
                    loanDetails.toCardsState(sections, columns)
                } else {
                    null
                }
                dataState.update {
                    it.withSelectedContact(currentUser, cards, getLoanList(loanDetails != null && loanDetails.partnersEnabled))
                }
                }
            } catch (e: Exception) {
                // The fallback keeps only the current user and leaves cards and sections to
                // withSelectedContact's defaults.
                showMessage(getString(R.string.loan_could_not_load), false)
                dataState.update {
                    it.withSelectedContact(currentUser)
                }
            }
        }
    }

    /**
     * Unlike the servicer path, the dashboard request has no inner catch, so its exceptions
     * surface at await and fall to the outer catch. Columns are always TM_DEFAULT_ORDER, with no
     * pricing variant.
     */
    private suspend fun loadTeamMemberLoanDetails(
        contact: ContactId,
    ) = withContext(Dispatchers.IO) {
        try {
            coroutineScope {
            val cardsRequest = async(Dispatchers.IO) {
                (snServiceProvider.networkClient.teamMemberDashboard(contact.id).first().value as LODashboardNetwork?)
                    ?.toCardsState(AnalyticEvent.Type.entries, LoanColumn.TM_DEFAULT_ORDER)
            }
            val tasksRequest = async { loanTaskRepo.loadContactInfo() }
            tasksRequest.await()
            val cards = cardsRequest.await()
            // A null dashboard still updates the data state, with null cards and the default
            // section order.
            if (cards == null) {
                showMessage(getString(R.string.loan_could_not_load), false)
            }
            dataState.update {
                it.withSelectedContact(currentUser, cards, getLoanList())
            }
            }
        } catch (e: Exception) {
            showMessage(getString(R.string.loan_could_not_load), false)
            dataState.update {
                it.withSelectedContact(currentUser)
            }
        }
    }

    /**
     * A new updater and session are taken from their providers on each call. Flags are re-read
     * only if runRefresh returns without throwing.
     */
    private suspend fun checkForUpdates() {
        withContext(Dispatchers.Default) {
            try {
                val appUpdater = updater.get()
                val session = sessionUtils.get()
                appUpdater.runRefresh(session)
                refreshFlags()
            } catch (e: Exception) {
                // A failed update check leaves the current state unchanged
            }
        }
    }

    /**
     * The snackbar is shown in a new coroutine, so callers on any dispatcher return at once.
     */
    fun showMessage(message: String, success: Boolean) {
        val type = if (success) AppSnackbarVisuals.SnackbarLevel.SUCCESS else AppSnackbarVisuals.SnackbarLevel.ERROR
        val visuals = AppSnackbarVisuals(message = message, showCloseIcon = false, snackbarLevel = type)
        val event = SnackbarEvent(visuals)
        launch {
            snackbarHostState.showSnackbarEvent(event)
        }
    }

    /**
     * Delegating to viewModelScope ties every launch and async in this class to the ViewModel's
     * lifetime.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /**
     * Only servicers can create applications; other types get an error message. An invalid form
     * does nothing and shows no message.
     */
    private fun createNewApplication(sendInvite: Boolean, onCreated: suspend (CreatedLoan) -> Unit) {
        val user = currentUser
        if (user.contactType != ContactType.SERVICER) {
            showMessage(getString(R.string.create_new_application_develop), false)
            return
        }
        if (newApplicationState.value.isValid()) {
            newApplicationState.value.setLoading(true)
            // The form is read once here; the email and names sent are trimmed copies of its text.
            val form = newApplicationState.value
            launchCatching(
                context = Dispatchers.Default,
                block = {
                    val service = snServiceProvider.networkClient
                    val userId = user.id
                    val firstName = form.firstNameState.text.trim().toString()
                    val lastName = form.lastNameState.text.trim().toString()
                    val result = service.requestLoanApp(
                        userId,
                        form.emailState.text.trim().toString(),
                        firstName,
                        lastName,
                        sendInvite
                    ).first()
                    val application = result.value as CreatedLoan?
                    if (result.items.contains("That email is already in use")) {
                        // A duplicate email is detected by this exact message in result.items and
                        // is checked before the null check, so it wins even when a loan value is
                        // present.
                        newApplicationState.value.showCustomerAlreadyExists()
                        newApplicationState.value.setLoading(false)
                        return@launchCatching
                    }
                    if (application == null) {
                        showMessage(getString(R.string.navigating_new_application_error), false)
                        newApplicationState.value.setLoading(false)
                        return@launchCatching
                    }
                    onCreated(application)
                    dataState.update {
                        // The new loan is added to the activity log only after onCreated has
                        // finished.
                        it.withActivityLogLoan(application.toNewApplication())
                    }
                    newApplicationState.value.reset()
                    newApplicationState.value.setLoading(false)
                },
                onError = { e -> handleCreateNewApplicationError(e) })
        }
    }

    /**
     * Thrown errors show the same message as a null application and end the loading state.
     */
    private fun handleCreateNewApplicationError(e: Exception) {
        showMessage(getString(R.string.navigating_new_application_error), false)
        newApplicationState.value.setLoading(false)
    }

    /**
     * Hides the watermark only until the next refreshFlags, which sets it again from the
     * sn_watermark_enabled flag after a forced refresh.
     */
    fun clearWatermark() {
        dataState.update {
            it.copy(showWatermark = false)
        }
    }

    /**
     * Re-reads the three feature flags after a session refresh, each into its own flow through
     * copy, so the rest of each state is kept.
     */
    private fun refreshFlags() {
        dataState.update {
            it.copy(
                showWatermark = userPermissions.isEnabled("sn_watermark_enabled")
            )
        }
        newApplicationState.update {
            it.copy(
                mobileLO1003Enabled = userPermissions.isEnabled("has_mobile_lo_1003_enabled")
            )
        }
        notificationState.update {
            it.copy(
                useNotificationRefresh = userPermissions.isEnabled("lo_notification_refresh")
            )
        }
    }

    /**
     * The section order depends on the contact type and on whether the partners section applies;
     * callers pass partnersEnabled only after a successful servicer dashboard load.
     */
    private fun getLoanList(hasSNTodo: Boolean = false) =
        MainDataState.displayOrderFor(currentUser.contactType, hasSNTodo)
}
