/*
 * Keeps four independent dashboard screen states, each a StateFlow that starts out holding its own
 * placeholder card layout, and refreshes each one from a network query chosen by the borrower
 * context. Every refresh method follows the same pattern. It switches to the IO dispatcher and may
 * mark its own state as loading. It then hands a block to launchCatching on the default
 * dispatcher, which collects the query's responses, maps them through DashboardMapper and replaces
 * the state. Its onError handler reports the failure and marks that state with an error message.
 * The home refresh can first refresh the session, and it wraps the mapped cards in a time-of-day
 * greeting header and a compliance footer. It also adds the unread count and an inactive-loan
 * banner.
 */
package app.gardetor

import android.app.Application
import app.R
import app.borrower.BorrowerContext
import app.contacts.profile.LoProfile
import app.dashboard.mapper2.loadAppUserItems
import app.dashboard.mapper2.loadSearchResults
import app.dashboard.mapper2.loadUserByName
import app.dashboard.mapper2.loadUserList
import app.dashboard.mapper2.loadUserRecord
import app.loan3.SessionRefresher
import app.messages2.MessageRepository
import app.network.ApolloClientHolder
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.session2.SessionManager
import app.stats.StatsLogger
import app.ui.content.CardItem
import app.ui.content.DashboardMapper
import app.ui.content.DashboardScreenState
import app.ui.content.InactiveLoanBannerScreenState
import app.util.handleLoadError
import app.util.launchCatching
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

/**
 * Both nullable dependencies are optional. Without sessionService, refreshFull never refreshes the
 * session. Without remoteConfig, the notification count falls back to 0.
 */
class GardeTorViewModel(
    val userPermissions: UserPermissions,
    val networkClient: ApolloClientHolder,
    val app: Application,
    val sessionService: SessionRefresher?,
    val logUtils: StatsLogger,
    val sessionUtils: SessionManager,
    private val sessionStorage: SessionPrefs,
    val remoteConfig: MessageRepository?,
    val cRes: CustomStringsStore,
) {
    /**
     * Home screen state, written only by refreshFull. It starts from placeholderItems, which have
     * the same header shape that prependHeader later produces.
     */
    private val _homeState = MutableStateFlow(
        DashboardScreenState(isInitialLoading = true, dashboardItems = placeholderItems)
    )
    val homeFlow: StateFlow<DashboardScreenState> = _homeState.asStateFlow()

    /**
     * Borrower list state, written only by refreshBanner, seeded with skeletonItems.
     */
    private val _bannerState = MutableStateFlow(
        DashboardScreenState(isInitialLoading = true, dashboardItems = skeletonItems)
    )
    val bannerFlow: StateFlow<DashboardScreenState> = _bannerState.asStateFlow()

    /**
     * Loan state, written only by refreshLoans, seeded with loanItems.
     */
    private val _loanState = MutableStateFlow(
        DashboardScreenState(isInitialLoading = true, dashboardItems = loanItems)
    )
    val loanFlow: StateFlow<DashboardScreenState> = _loanState.asStateFlow()

    /**
     * Written only by refreshHome, not by refreshFull, and seeded with fullItems.
     */
    private val _fullState = MutableStateFlow(
        DashboardScreenState(isInitialLoading = true, dashboardItems = fullItems)
    )
    val fullFlow: StateFlow<DashboardScreenState> = _fullState.asStateFlow()

    /**
     * Passes the context guid only for a LOAN context. Any other context type, or a null context,
     * sends an empty string. Each emission replaces the whole state with a newly built
     * DashboardScreenState rather than a copy, so every field other than the items takes its
     * constructor default.
     */
    suspend fun refreshHome(skipLoading: Boolean, context: BorrowerContext?) {
        withContext(Dispatchers.IO) {
            if (!skipLoading) {
                // Passing skipLoading = true leaves the current items and flags untouched until
                // the first response or error arrives.
                _fullState.update { it.withInitialLoading() }
            }
            // collectLatest cancels handling of an older response as soon as a newer one is
            // emitted, so the state ends on the latest emission.
            launchCatching(
                context = Dispatchers.Default,
                block = {
                    networkClient.loadUserByName(
                        if (context?.contextType == BorrowerContext.ContextType.LOAN) context.guid else ""
                    ).collectLatest { response ->
                        _fullState.update { state ->
                            DashboardScreenState(
                                dashboardItems = DashboardMapper.toDashboardItems(response.value)
                            )
                        }
                    }
                },
                onError = { e ->
                    app.handleLoadError(logUtils, e)
                    _fullState.update { it.withErrorMessage() }
                }
            )
        }
    }

    /**
     * The guid goes into at most one argument. A LOAN context fills loanGuid, a LOAN_APP context
     * fills loanAppGuid, and a USER or null context sends both as null.
     */
    suspend fun refreshLoans(skipLoading: Boolean, context: BorrowerContext?) {
        withContext(Dispatchers.IO) {
            if (!skipLoading) {
                _loanState.update { it.withInitialLoading() }
            }
            launchCatching(
                context = Dispatchers.Default,
                block = {
                    networkClient.loadSearchResults(
                        loanGuid = context?.guid.takeIf { context?.contextType == BorrowerContext.ContextType.LOAN },
                        loanAppGuid = context?.guid.takeIf { context?.contextType == BorrowerContext.ContextType.LOAN_APP }
                    ).collectLatest { response ->
                        _loanState.update { state ->
                            DashboardScreenState(
                                dashboardItems = DashboardMapper.toDashboardItems(response.value)
                            )
                        }
                    }
                },
                onError = { e ->
                    app.handleLoadError(logUtils, e)
                    _loanState.update { it.withErrorMessage() }
                }
            )
        }
    }

    /**
     * onComplete runs inside the launched block only after the response flow finishes collecting.
     * It is not called from the error path, so a failed load never invokes it.
     */
    suspend fun refreshFull(
        loProfile: LoProfile?,
        refreshSession: Boolean,
        initialLoading: Boolean,
        context: BorrowerContext?,
        onComplete: () -> Unit
    ) {
        withContext(Dispatchers.IO) {

            // The property is copied to a local so the null check smart-casts it for the call
            // below.
            val st = sessionService
            if (refreshSession && st != null) {
                // The loading state and session refresh happen only when the caller asks for it
                // and a refresher exists. Both complete before the query is launched.
                _homeState.update { it.withInitialLoading(initialLoading, placeholderItems) }
                st.refreshAfterLogin(sessionUtils)
            }
            launchCatching(
                context = Dispatchers.Default,
                block = {
                    val unreadCount = remoteConfig?.getUnreadCount()
                    (if (userPermissions.hasLoanAccess()) {
                        // With loan access, the query uses the profile guid plus the context guid,
                        // placed by context type as in refreshLoans. Otherwise loadUserRecord is
                        // sent only the profile guid and ignores the context.
                        networkClient.loadAppUserItems(
                            appUserGuid = userPermissions.getProfile().guid,
                            loanGuid = context?.guid.takeIf { context?.contextType == BorrowerContext.ContextType.LOAN },
                            loanAppGuid = context?.guid.takeIf { context?.contextType == BorrowerContext.ContextType.LOAN_APP }
                        )
                    } else {
                        networkClient.loadUserRecord(
                            appUserGuid = userPermissions.getProfile().guid
                        )
                    }).collectLatest { response ->
                        _homeState.update { state ->
                            DashboardScreenState(
                                dashboardItems = prependHeader(
                                    DashboardMapper.toDashboardItems(response.value),
                                    loProfile
                                ),
                                notificationCount = unreadCount ?: 0,
                                inactiveLoanBanner = if (context != null && !context.isActive) {
                                    // The banner appears only for a context that exists and is
                                    // inactive. The first flag is the context's loan switch (more
                                    // than one loan). The second flag needs `user_has_1003` without
                                    // `hide_new_application_button`. The third flag is false for a
                                    // USER context.
                                    InactiveLoanBannerScreenState(
                                        context.showSwitchLoan,
                                        userPermissions.hasPermission("user_has_1003") &&
                                            !userPermissions.hasPermission("hide_new_application_button"),
                                        context.contextType != BorrowerContext.ContextType.USER,
                                        cRes.getString("inactive_loan_banner_loan_text"),
                                        cRes.getString("inactive_loan_banner_new_loan_text"),
                                    )
                                } else {
                                    // There is no banner when the context is null or still active.
                                    null
                                }
                            )
                        }
                    }
                    onComplete()
                },
                onError = { e ->
                    app.handleLoadError(logUtils, e)
                    _homeState.update { it.withErrorMessage() }
                }
            )
        }
    }

    /**
     * Unlike the other refreshes, this one always updates the loading state. The initialLoading
     * value is passed through to withInitialLoading, with skeletonItems as the layout.
     */
    suspend fun refreshBanner(
        initialLoading: Boolean,
        allBorrowers: Boolean,
        context: BorrowerContext?
    ) {
        withContext(Dispatchers.IO) {
            _bannerState.update { it.withInitialLoading(initialLoading, skeletonItems) }
            // The list type follows the flag: true requests "borrowers_all" and false requests
            // "coborrowers_all". Context guids are placed by type as in refreshLoans.
            launchCatching(
                context = Dispatchers.Default,
                block = {
                    networkClient.loadUserList(
                        loanGuid = context?.guid.takeIf { context?.contextType == BorrowerContext.ContextType.LOAN },
                        loanAppGuid = context?.guid.takeIf { context?.contextType == BorrowerContext.ContextType.LOAN_APP },
                        listType = if (allBorrowers) "borrowers_all" else "coborrowers_all"
                    ).collectLatest { response ->
                        _bannerState.update { state ->
                            DashboardScreenState(
                                dashboardItems = DashboardMapper.toDashboardItems(response.value)
                            )
                        }
                    }
                },
                onError = { e ->
                    app.handleLoadError(logUtils, e)
                    _bannerState.update { it.withErrorMessage() }
                }
            )
        }
    }

    /**
     * Picks the greeting from the device's current local hour. Hours 17–23 give evening, 12–16
     * give afternoon, 1–4 give late night, and 0 and 5–11 give morning. For example, 00:30 reads
     * hour 0 and gets the morning greeting. The name is passed as the string's format argument.
     */
    private fun getGreeting(name: String): String {
        val now = Calendar.getInstance()
        val hours = now.get(Calendar.HOUR_OF_DAY)
        return app.getString(
            when {
                hours >= 17 -> R.string.evening_greeting_filter
                hours >= 12 -> R.string.afternoon_greeting_filter
                hours in 1..4 -> R.string.late_night_greeting_filter
                else -> R.string.morning_greeting_filter
            },
            name
        )
    }

    private fun prependHeader(items: List<CardItem>, loProfile: LoProfile?): List<CardItem> {
        // A missing first_name becomes an empty name, so the greeting is still shown, just without
        // a name.
        val msg = getGreeting(sessionStorage.getSessionString("first_name") ?: "")
        // The header uses the same spacing as placeholderItems (52, title, 8), so the real content
        // lines up where the placeholder header was.
        val header = listOf(
            CardItem.Spacer(52.00),
            CardItem.CenteredHeaderTitle(msg),
            CardItem.Spacer(8.00),
        )
        // The input list is copied before the header is inserted, so the mapper's list is not
        // changed. For example, 4 mapped cards become 3 header cards, the 4 cards and 1 footer, 8
        // in all.
        val content = items.toMutableList()
        content.addAll(0, header)
        // The footer is always last and carries the loan officer profile, which may be null, plus
        // the watermark permission.
        val watermarkEnabled = userPermissions.hasPermission("sn_watermark_enabled")
        content.add(CardItem.ComplianceFooter(loProfile, watermarkEnabled))
        return content
    }

    companion object {
        /**
         * Home placeholder with 10 cards: the header shape with an empty title, an empty title,
         * three blank task cards, then two small buttons separated by a 16 spacer.
         */
        private val placeholderItems: List<CardItem> = buildList {
            add(CardItem.Spacer(52.00))
            add(CardItem.CenteredHeaderTitle(""))
            add(CardItem.Spacer(8.00))
            add(CardItem.Title(""))
            repeat(3) {
                add(CardItem.TaskCard())
            }
            add(CardItem.SmallButton())
            add(CardItem.Spacer(16.00))
            add(CardItem.SmallButton())
        }

        /**
         * One task group whose incomplete and complete lists each hold nine blank task cards.
         */
        private val skeletonItems: List<CardItem> = listOf(
            CardItem.TaskListGroup(
                incompleteTasks = buildList {
                    repeat(9) {
                        add(CardItem.TaskCard())
                    }
                },
                completeTasks = buildList {
                    repeat(9) {
                        add(CardItem.TaskCard())
                    }
                },
            )
        )

        /**
         * One feed card holding five identical Milestone(1, 5) entries as the loading shape.
         */
        private val loanItems: List<CardItem> = buildList {
            add(CardItem.FeedCard(content = buildList {
                repeat(5) {
                    add(CardItem.Milestone(1, 5))
                }
            }))
        }

        /**
         * One feed card with two blank tidbit sections. The first has six half-size tidbits and
         * the second has three full-size ones, separated by a divider and a 16 spacer.
         */
        private val fullItems: List<CardItem> = buildList {
            add(CardItem.FeedCard(content = buildList {
                add(CardItem.TidbitSubtitle())
                add(CardItem.Spacer(8.00))
                add(CardItem.TidbitRow(tidbits = buildList {
                    repeat(6) {
                        add(CardItem.Tidbit(key = "", value = "", size = "half"))
                    }
                }))
                add(CardItem.Divider())
                add(CardItem.Spacer(16.00))
                add(CardItem.TidbitSubtitle())
                add(CardItem.Spacer(8.00))
                add(CardItem.TidbitRow(tidbits = buildList {
                    repeat(3) {
                        add(CardItem.Tidbit(key = "", value = "", size = "full"))
                    }
                }))
            }))
        }
    }
}
