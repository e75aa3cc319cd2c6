/*
 * Drives a pay schedule screen by keeping one MutableStateFlow of MimeroScreenState and changing
 * it only through that state's with/restart methods, which the UI observes through stateFlow.
 * Start-up loads the pay calendars and picks a default one. Each change of calendar or offset then
 * queries the pay date and, once it is known, starts three parallel GraphQL loads for net pay,
 * draws and held amounts. Every load runs on Dispatchers.IO and reads the current payPeriod when
 * it starts, so the order "set calendar, resolve date, load all" must hold for the later loads to
 * see a date.
 */
package app.nav.screens

import A3.D_2
import android.app.Application
import app.mimero.MimeroDraw
import app.mimero.MimeroHeld
import app.mimero.MimeroNetPay
import app.mimero.MimeroPayCalendar
import app.mimero.MimeroScreenState
import app.dashboard.mapper.toDashboardAnalytics
import app.dashboard.mapper.toMilestoneList
import app.dashboard.mapper.toTaskModels
import app.dashboard.mapper.toTaskSummary
import app.graphql.MimeroDrawsQuery
import app.graphql.MimeroHeldQuery
import app.graphql.MimeroNetPayQuery
import app.graphql.MimeroPayCalendarQuery
import app.graphql.MimeroPayDateOffsetQuery
import app.nexus.settings.CustomStringsStore
import app.util.DateFormats
import app.util.launchCatching
import app.util.parseDate
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update

class PayScheduleViewModel(app: Application) : SNBaseViewModel(app) {


    @Inject
    lateinit var cRes: CustomStringsStore

    /**
     * The screen's callbacks are built into the initial state: calendar and offset selections
     * arrive untyped and are cast to Int, so a non-Int value throws a ClassCastException in the
     * caller.
     */
    private val state = MutableStateFlow(MimeroScreenState.initialState(
            { calendar -> setPayCalendarID(calendar as Int) },
            { offset -> loadPayDate(offset as Int) },
            this::reloadScreen
    ))
    val stateFlow: StateFlow<MimeroScreenState> = state

    // region Exception Handlers
    private fun onLoadFailure(ex : Exception) {
        // Network failures map to a network error and all other exceptions to an account error;
        // handleError runs in both cases.
        if (ex is ApolloNetworkException) {
            state.update { it.withNetworkError() }
        } else {
            state.update { it.withAccountError() }
        }
        handleError(ex)
    }
    private fun onSupportPhoneFailure(ex : Exception) {
        state.update { it.withNetworkError() }
        handleError(ex)
    }
    private fun onCalendarFailure(ex : Exception) {
        // getAndUpdate returns the state from before the update, so only the first of several
        // parallel failures passes handleError, while later ones find isNetworkError already set
        // and stay quiet.
        if (!state.getAndUpdate { it.withNetworkError() }.isNetworkError) {
            handleError(ex)
        }
    }
    private fun onPayDatesFailure(ex : Exception) {
        if (!state.getAndUpdate { it.withNetworkError() }.isNetworkError) {
            handleError(ex)
        }
    }
    private fun onPayDateFailure(ex : Exception) {
        if (!state.getAndUpdate { it.withNetworkError() }.isNetworkError) {
            handleError(ex)
        }
    }
    // endregion

    // region Load Functions
    /** Load all pay calendars from the server.
     * - Nothing is loaded if a pay date is already known.
     * - The first calendar that is default and active is selected, which loads its pay date.
     *
     * If there is no such calendar, an account error is shown.
     */
    private fun loadCalendars() {
        // Loading starts before the coroutine launches, so the UI shows progress even when the
        // date check below returns early.
        state.update { it.restartLoading() }
        launchCatching(context = Dispatchers.IO,
            block = ModelVoid@{
                // A known pay date means calendars were already resolved, and this call then
                // leaves the loading state in place and does nothing else.
                if (state.value.payPeriod.date != null) {
                    return@ModelVoid
                }
                val milestones = serviceProvider.apolloClient.query(MimeroPayCalendarQuery()).execute().toMilestoneList()
                val defaultCal = milestones.firstOrNull { it.isDefault && it.isActive }
                if (defaultCal == null) {
                    state.update { it.withAccountError() }
                    return@ModelVoid
                }
                // This runs before the list is published and, when the ID differs from the stored
                // one, already starts loadPayDate for the new calendar.
                setPayCalendarID(defaultCal.payCalendarID)
                // The ALL entry is always put first, ahead of the server's calendars.
                state.update { it.withPayCalendars(listOf(MimeroPayCalendar.ALL) + milestones) }
            },
            onError = { ex -> onLoadFailure(ex) })
    }
    /** Load net pay, draws and held amounts for the selected pay date.
     * - These load asynchronously.
     */
    private fun loadAll() {
        // All three loads below start at once and finish in any order, each writing its own part
        // of the state.
        state.update { it.startPayrollLoading() }
        loadPayDates()
        loadPayInfo()
        loadPayCalendar()
    }
    /** Load the net pay for the selected pay date. */
    private fun loadPayDates() {
        launchCatching(context = Dispatchers.IO,
            block = ModelVoid@{
                // A missing date clears this part to EMPTY instead of querying.
                val payPeriod = state.value.payPeriod
                val payDate = payPeriod.date
                if (payDate == null) {
                    state.update { it.withNetPay(MimeroNetPay.EMPTY) }
                    return@ModelVoid
                }
                // Start and end are formatted from the same date, so the query covers exactly the
                // one pay date.
                val start = DateFormats.formatSlashDate(payDate)
                val end = DateFormats.formatSlashDate(payDate)
                val calendarKey = Optional.Present(payPeriod.payCalendarID)
                val query = MimeroNetPayQuery(start, end, calendarKey)
                val result = serviceProvider.apolloClient.query(query).execute()
                val netPay = result.toTaskModels()
                state.update { it.withNetPay(netPay) }
            },
            onError = { ex -> onPayDatesFailure(ex) })
    }
    /** Load the summary of held actions for the period */
    private fun loadPayCalendar() {
        launchCatching(context = Dispatchers.IO,
            block = ModelVoid@{
                val payPeriod = state.value.payPeriod
                val payDate = payPeriod.date
                if (payDate == null) {
                    state.update { it.withHeld(MimeroHeld.EMPTY) }
                    return@ModelVoid
                }
                val start = DateFormats.formatSlashDate(payDate)
                val end = DateFormats.formatSlashDate(payDate)
                val calendarKey = D_2.c_2(payPeriod.payCalendarID)
                val query = MimeroHeldQuery(start, end, calendarKey)
                val result = serviceProvider.apolloClient.query(query).execute()
                val held = result.toTaskSummary()
                state.update { it.withHeld(held) }
            },
            onError = { ex -> onPayDateFailure(ex) })
    }
    /** Load the information for draws for the period */
    private fun loadPayInfo() {
        launchCatching(context = Dispatchers.IO,
            block = ModelVoid@{
                val payPeriod = state.value.payPeriod
                val payDate = payPeriod.date
                if (payDate == null) {
                    state.update { it.withDraw(MimeroDraw.EMPTY) }
                    return@ModelVoid
                }
                val start = DateFormats.formatSlashDate(payDate)
                val end = DateFormats.formatSlashDate(payDate)
                val calendarKey = Optional.Present(payPeriod.payCalendarID)
                val query = MimeroDrawsQuery(start, end, calendarKey)
                val result = serviceProvider.apolloClient.query(query).execute()
                val draw = result.toDashboardAnalytics()
                state.update { it.withDraw(draw) }
            },
            onError = { ex -> onCalendarFailure(ex) })
    }
    // endregion

    /** Shift the pay period by [selectedOffset], load its pay date and then all data for it. */
    fun loadPayDate(selectedOffset: Int = 0) {
        // An offset of 0 leaves the stored offset alone, so loadPayDate() re-resolves the date for
        // the current period without moving it.
        if (selectedOffset != 0) {
            state.update { it.shiftPayPeriod(selectedOffset) }
        }
        state.update { it.restartLoading() }
        launchCatching(context = Dispatchers.IO,
            block = ModelVoid@{
                val payPeriod = state.value.payPeriod
                // With no calendar chosen, the ALL calendar's ID is used for the date lookup.
                val calendar = payPeriod.payCalendarID ?: MimeroPayCalendar.ALL.payCalendarID
                val query = MimeroPayDateOffsetQuery(calendar, payPeriod.payDateOffset)
                val result = serviceProvider.apolloClient.query(query).execute()
                // A missing field anywhere on the path, or a date that does not parse, ends in an
                // account error instead of a load.
                val date = parseDate(result.data?.lbaWarePayCalendarOffset?.payDate)
                if (date == null) {
                    state.update { it.withAccountError() }
                    return@ModelVoid
                }
                state.update { it.withDate(date) }
                // loadAll reads the date written on the previous line, so this order must stay.
                loadAll()
            },
            onError = { ex -> onSupportPhoneFailure(ex) })
    }
    /** Reloads the screen.
     * - Without a pay calendar the calendars are loaded, without an offset all data is loaded
     * for the current date, otherwise the pay date is loaded first.
     */
    fun reloadScreen() {
        val payPeriod = stateFlow.value.payPeriod
        // For example, with a calendar set, offset 0 and a date, only the payroll data reloads;
        // with offset -1 the date is looked up again for that offset before anything loads.
        when {
            payPeriod.payCalendarID == null -> loadCalendars()
            payPeriod.payDateOffset == 0 && payPeriod.date != null -> loadAll()
            else -> loadPayDate()
        }
    }
    /** Reload if there's a pay calendar switch. */
    fun setPayCalendarID(calendar : Int) {
        val payPeriod = stateFlow.value.payPeriod
        // Choosing the calendar that is already selected does nothing, which avoids a second pay
        // date query.
        if (payPeriod.payCalendarID == null || payPeriod.payCalendarID != calendar) {
            state.update { it.withPayCalendarId(calendar) }
            loadPayDate()
        }
    }
    init {
        // Inject the resources.
        GlobalApplication.appComponent.inject(this)
        state.update { it.withSupportPhone(cRes.getString("support_phone")) }
        // The first load starts as soon as the view model is created.
        loadCalendars()
    }
}
