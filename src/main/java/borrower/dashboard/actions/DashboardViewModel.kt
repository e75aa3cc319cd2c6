/*
 * Holds the borrower dashboard's screen state and drives its refreshes. Each refresh first
 * resolves a borrower context through loadBorrowerContext, which runs a GraphQL check query, saves
 * the result to the BorrowerContextStore and records it in uiState, then passes it to
 * dashboardScreenStateGenerator, whose flows are exposed here. openLoanFlow can fall back to the
 * first property from the context picker query, and can poll a stored task guid (the
 * DOCMAGIC_TASK_GUID preference) until the task completes. lastBorrowerContext is a one-shot
 * override: the next successful context load uses it, then clears it.
 */
package borrower.dashboard.actions

import android.app.Application
import app.animation.SnackbarDisplayData
import app.animation.SNUISnackbarData as SnuiSnackbarData
import app.loan2.Assignment
import app.assignment2.AssignmentStatus
import app.assignment2.loadAssignmentStatus
import app.auth.ScreenItem
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextState
import app.borrower.BorrowerContextStore
import app.bridge2.HomeDashboard
import app.config.keys.StringPreference
import app.contacts.model.ContactId
import app.contacts.model.ContactType
import app.contacts.profile.LoProfile
import app.contacts.profile.Profile
import app.graphql.BorrowerContextCheckQuery
import app.graphql.BorrowerContextPickerQuery
import app.graphql.ResourceIds2
import app.imaging.DocumentUploader
import app.gardetor.GardeTorViewModel
import app.mapping.ComponentMappers
import app.network.ApolloInputMapper
import app.messages2.MessageRepository
import app.network.ApolloClientHolder
import app.nexus.settings.AppPrefs
import app.nexus.settings.ProfileRepository
import app.nexus.settings.SessionPrefs
import app.loan3.SessionRefresher
import app.session2.SessionManager
import app.task.TaskStatusFlows
import app.dashboard.mapper2.loadUserToken
import app.ui.content.CardItem
import app.ui.content.DashboardTopLevelScreenState
import app.ui.content.LoanAppSummary
import app.util.asyncCatching
import app.util.isFeatureEnabled
import app.util.launchCatching
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.scanner.utils.ScannerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DashboardViewModel(
    app: Application
) : SNBaseViewModel(app) {

    init {
        // Injection has to run here, before the property initializers below, because loanFlow and
        // the other generator flows read dashboardScreenStateGenerator at construction; injecting
        // later would throw on that lateinit access.
        GlobalApplication.appComponent.inject(this)
    }

    //region LATEINIT VARIABLES WHICH ARE IMPORTANT (MOSTLY INJECTED)
    lateinit var scannerUtils: ScannerUtils
    lateinit var offerRepository: DocumentUploader
    lateinit var profileProvider: ProfileRepository
    lateinit var sessionStorage: SessionPrefs
    lateinit var settingsStore: MessageRepository
    lateinit var authManager: SessionRefresher
    lateinit var sessionUtils: SessionManager
    lateinit var dataBridge: HomeDashboard
    lateinit var prefs: AppPrefs
    lateinit var dashboardScreenStateGenerator: GardeTorViewModel
    lateinit var networkClient: ApolloClientHolder

    /**
     * Default argument of loadBorrowerContext; only a LOAN or LOAN_APP context overrides the
     * stored one, and a successful load resets this to null.
     */
    private var lastBorrowerContext: BorrowerContext? = null
    //endregion

    private val uiState = MutableStateFlow(DashboardTopLevelScreenState())
    val stateFlow: StateFlow<DashboardTopLevelScreenState> = uiState
    val borrowerContextRepository = BorrowerContextStore.getInstance(app)

    /**
     * These four are read once at construction and mirror the generator's flows; openLoanFlow
     * reads the dashboard items of loanFlow, which is the generator's homeFlow.
     */
    val loanFlow = dashboardScreenStateGenerator.homeFlow
    val loanAppFlow = dashboardScreenStateGenerator.bannerFlow
    val profileFlow = dashboardScreenStateGenerator.loanFlow
    val offersFlow = dashboardScreenStateGenerator.fullFlow
    /**
     * Starts in the loading summary and stays there until loadGuidState receives its first status.
     */
    private val taskGuidState = MutableStateFlow(LoanAppSummary.loadingSummary)

    val _taskGuid = taskGuidState.asStateFlow()

    /**
     * An empty string stands for no session id, both initially and after clearSessionId or a token
     * that is not a String.
     */
    private val _sessionId = MutableStateFlow("")
    val sessionIdFlow = _sessionId.asStateFlow()

    /**
     * Fetches the context picker entries for the current user, drops null mapped components and
     * stores the rest in uiState, where openLoanFlow looks for property cards.
     */
    fun loadLoanStatus() {
        launchCatching(Dispatchers.IO, {
            val userId = userPermissions.currentUser().guid

            val queryWrapper = serviceProvider.apolloClient.query(
                BorrowerContextPickerQuery(userId)
            )

            val result = queryWrapper.execute()
            val details = ComponentMappers.toComponents(result)

            uiState.update { it.withContextPickerDetails(details.filterNotNull()) }
        }, { handleError(it) })
    }

    fun showSnackbar(snackbar: SnuiSnackbarData) {
        uiState.update { it.withSnackbar(snackbar) }
    }

    fun pushSnackbar(snackbar: SnuiSnackbarData) {
        uiState.update { it.withoutSnackbar(snackbar) }
    }

    fun clearSessionId() {
        _sessionId.update { "" }
    }

    /**
     * Resolves the borrower context before the home refresh; on a failed load the generator
     * receives an empty BorrowerContext rather than null.
     */
    fun refreshDashboard(force: Boolean = false) {
        launchCatching(Dispatchers.IO, {
            val borrowerContext = loadBorrowerContext().await()

            dashboardScreenStateGenerator.refreshHome(force, borrowerContext)
        }, { handleError(it) })
    }

    fun refreshOffers(force: Boolean = false) {
        launchCatching(Dispatchers.IO, {
            val borrowerContext = loadBorrowerContext().await()

            dashboardScreenStateGenerator.refreshLoans(force, borrowerContext)
        }, { handleError(it) })
    }

    fun openLoanFlow(
        forceRefresh: Boolean = false,
        keepOpen: Boolean = false,
        openDrawer: () -> Unit = {},
    ) {
        // When the feature is disabled, only an error snackbar is shown and no query or refresh
        // runs.
        val enabled = isFeatureEnabled(appContext)

        if (!enabled) {
            val errorSnackbar = SnackbarDisplayData(
                message = appContext.getString(ResourceIds2.featureDisabledMessage),
                showCloseIcon = true,
                snackbarLevel = SnackbarDisplayData.SnackbarLevel.ERROR,
            )

            showSnackbar(
                SnuiSnackbarData(
                    errorSnackbar,
                )
            )
            return
        }

        launchCatching(Dispatchers.IO, {
            loadLoanStatus()
            val borrowerContext = loadBorrowerContext().await()

            // Null means the check query mapped to no context; a failed query yields an empty
            // BorrowerContext instead and skips this branch. The fallback takes the first
            // PropertyCard, logs in with its sac, saves it as the context and re-enters with
            // forceRefresh and keepOpen set. With no property card nothing further happens.
            if (borrowerContext == null) {
                val contextPickerDetails = stateFlow.value.contextPickerDetails
                val propertyCard = contextPickerDetails.filterIsInstance<ScreenItem.PropertyCard>()
                val firstProperty = propertyCard.firstOrNull()

                if (firstProperty != null) {
                    syncLoanApp(firstProperty.sac)
                    saveBorrowerContext(firstProperty.toAccount())
                    openLoanFlow(true, true) { openDrawer() }
                }

                return@launchCatching
            }

            val profile = profileProvider.getCurrentProfile()
            // Without a current profile, a servicer-type LoProfile stands in so refreshFull always
            // receives a profile.
            val currentProfile = profile ?: LoProfile(ContactId(ContactType.SERVICER))

            dashboardScreenStateGenerator.refreshFull(
                currentProfile, forceRefresh, keepOpen,
                borrowerContext, openDrawer
            )

            // Polling starts only if a guid is stored and a TaskCard with that guid is among the
            // loan flow's dashboard items; in every other case the stored guid is cleared, so a
            // stale guid is not polled later.
            if (prefs.getString(StringPreference.DOCMAGIC_TASK_GUID) != null) {
                val dashboardItems = loanFlow.value.dashboardItems
                val taskId = loanFlow.value.dashboardItems.firstOrNull {
                    it is CardItem.TaskCard && it.guid == prefs.getString(StringPreference.DOCMAGIC_TASK_GUID)
                }

                if (dashboardItems.contains(taskId)) {
                    pollTaskStatus()
                    return@launchCatching
                }
            }

            prefs.putString(StringPreference.DOCMAGIC_TASK_GUID, null)
        }, { handleError(it) })
    }

    // Polls the stored task every three seconds until it is complete or the attempts run out
    private fun pollTaskStatus() {
        launchCatching(Dispatchers.IO, {
            var attempt = 1

            // Attempts run from 1 to 10; setting attempt to 11 ends the loop. A status other than
            // exactly "complete", including a missing one, adds one attempt, while a complete
            // status or a null value stops at once.
            while (attempt < 11) {
                val taskId = prefs.getString(StringPreference.DOCMAGIC_TASK_GUID) ?: ""

                networkClient.loadAssignmentStatus(taskId).collectLatest { assignment ->
                    if (assignment.value != null) {
                        // The String equals extension treats a null status as false, so a value
                        // that is not an AssignmentStatus counts as incomplete.
                        if ((assignment.value as? AssignmentStatus)?.status.equals("complete")) {
                            attempt = 11
                        } else attempt++
                    } else {
                        attempt = 11
                    }

                    delay(3000)
                }
            }

            // Clearing the guid before reopening means the nested openLoanFlow finds no stored
            // guid and does not start polling again.
            prefs.putString(StringPreference.DOCMAGIC_TASK_GUID, null)
            openLoanFlow()
        }, {
            // The failure path does the same cleanup and reopen as the normal ending, then reports
            // the error.
            prefs.putString(StringPreference.DOCMAGIC_TASK_GUID, null)
            openLoanFlow()
            handleError(it)
        })
    }

    /**
     * Orders the current contact and partner by its flags: standalone puts the contact first, an
     * active partner puts the partner first, and standalone wins if both hold. Team members are
     * added only with the show_loa_on_borrower_dashboard permission. Nulls are dropped and
     * duplicates removed, keeping first occurrences; for example, a standalone contact C with no
     * partner and team [A, A] gives [C, A]. With no current profile the list is empty.
     */
    fun buildDashboardItems(): List<Profile> {
        val items = mutableListOf<Profile?>()
        val contact = profileProvider.getCurrentProfile()

        when {
            contact != null && contact.isStandalone -> {
                items.add(contact)
                items.add(contact.partner)
            }

            contact != null && contact.isPartnerActive -> {
                items.add(contact.partner)
                items.add(contact)
            }
        }

        contact?.teamMembers?.forEach {
            when {
                userPermissions.hasPermission("show_loa_on_borrower_dashboard") -> {
                    items.add(it)
                }
            }
        }

        return items.filterNotNull().distinct()
    }

    fun loadSessionId() {
        launch {
            val userId = sessionStorage.getContactRef().guid

            // Every token emission replaces the session id, and a null or non-String value resets
            // it to empty.
            networkClient.loadUserToken(userId).collectLatest { token ->
                _sessionId.update { token.value as? String ?: "" }
            }
        }
    }

    fun setLastBorrowerContext(borrowerContext: BorrowerContext?) {
        lastBorrowerContext = borrowerContext
    }

    /**
     * Chooses which context to check, queries it and publishes the outcome as a
     * BorrowerContextState. On failure it reports the error, publishes the default state and
     * returns an empty BorrowerContext.
     */
    private fun loadBorrowerContext(lastContext: BorrowerContext? = lastBorrowerContext) = asyncCatching(Dispatchers.IO, {
        val currentContext = borrowerContextRepository.borrowerContextFlow.first()

        val userId = userPermissions.currentUser().guid

        // Example: the last context is LOAN "L2" and the store holds "L1"; the query then sends
        // loanGuid "L2" with loanAppGuid absent, and contextChanged is true. For any other type,
        // the stored context's guid is used and contextChanged is false.
        val contextId = when (lastContext?.contextType) {
            BorrowerContext.ContextType.LOAN -> BorrowerContext.ContextType.LOAN to lastContext.guid
            BorrowerContext.ContextType.LOAN_APP -> BorrowerContext.ContextType.LOAN_APP to lastContext.guid
            else -> currentContext.contextType to currentContext.guid
        }

        val contextChanged = currentContext.guid != contextId.second

        // At most one of loanGuid and loanAppGuid is present; for a context type other than LOAN
        // or LOAN_APP, both are absent and only the user id is sent.
        val query = BorrowerContextCheckQuery(
            ApolloInputMapper.toOptional(userId),
            loanGuid = if (contextId.first == BorrowerContext.ContextType.LOAN) {
                Optional.Present(contextId.second)
            } else {
                Optional.Absent
            },
            loanAppGuid = if (contextId.first == BorrowerContext.ContextType.LOAN_APP) {
                Optional.Present(contextId.second)
            } else {
                Optional.Absent
            },
        )

        val queryWrapper = serviceProvider.apolloClient.query(query)
        val result = queryWrapper.execute()

        val borrowerContext = ComponentMappers.toBorrower(result)

        if (borrowerContext == null) {
            setBorrowerResult(BorrowerContextState.DEFAULT)
            return@asyncCatching null
        }

        borrowerContextRepository.saveBorrowerContext(borrowerContext)
        // Clearing the override here means later refreshes return to the stored context unless
        // setLastBorrowerContext is called again.
        setLastBorrowerContext(null)
        setBorrowerResult(BorrowerContextState(borrowerContext, contextChanged))
        borrowerContext
    }, {
        handleError(it)
        setBorrowerResult(BorrowerContextState.DEFAULT)
        BorrowerContext()
    })

    fun refreshLoanState(force: Boolean, keepOpen: Boolean) {
        launchCatching(Dispatchers.IO, {
            val borrowerContext = loadBorrowerContext().await()

            dashboardScreenStateGenerator.refreshBanner(force, keepOpen, borrowerContext)
        }, { handleError(it) })
    }

    fun loadGuidState(guid: String) {
        launch {
            // Each status emission ends loading and copies its section and time texts into the
            // summary.
            TaskStatusFlows.poll(networkClient, guid).collectLatest { task ->
                taskGuidState.update {
                    // A null status still ends loading, with empty section and time texts.
                    val status = task.value
                    val link = status?.sectionText.orEmpty()
                    val newGuid = status?.timeText.orEmpty()

                    it.copy(
                        sectionText = link,
                        timeText = newGuid,
                        isLoading = false
                    )
                }
            }
        }
    }

    fun syncLoanApp(sac: String) {
        launch {
            // The property's sac is passed as the login token for the session.
            sessionUtils.loginWithToken(sac)
        }
    }

    fun saveBorrowerContext(borrowerContext: BorrowerContext) {
        launch {
            borrowerContextRepository.saveBorrowerContext(borrowerContext)
        }
    }

    private fun setBorrowerResult(result: BorrowerContextState) {
        uiState.update { it.withBorrowerContextState(result) }
    }

    fun addDashboardItem(item: CardItem?) {
        uiState.update { it.withClickedItem(item) }
    }

    fun setSelectedProduct(product: Assignment? = null) {
        // The three setters compare with the current state and write to uiState only when the
        // value differs.
        if (product != stateFlow.value.currentAssignment) {
            uiState.update { it.withCurrentAssignment(product) }
        }
    }

    fun setSelectedTitle(title: String?) {
        if (title != stateFlow.value.outsideAssignmentGuid) {
            uiState.update { it.withOutsideAssignmentGuid(title) }
        }
    }

    fun setSelectedSubtitle(subtitle: String? = null) {
        if (subtitle != stateFlow.value.outsideFolderGuid) {
            uiState.update { it.withOutsideFolderGuid(subtitle) }
        }
    }
}
