/*
 * Loads one loan or loan application over GraphQL, chooses the query by the LoanKey's type, and
 * publishes the mapped result as a SylaVioState through a read-only StateFlow. Success builds a
 * whole new state with per-service toggles taken from user permissions and preferences. Failure
 * builds a state with the error flag set. A rejection mutation also runs through this class, and
 * its outcome is reported twice: once as a snackbar flow and once through a caller callback.
 * loanID is shared state: loadOverview sets it and setLoading reads it.
 */
package sylavio

import android.app.Application
import app.animation.SnackbarDisplayData
import app.animation.SnuiSnackbarData
import app.config.keys.StringPreference
import app.graphql.GetLoanAppSylaVioQuery
import app.graphql.GetSylaVioQuery
import app.graphql.RejectLoanAppMutation
import app.graphql.ResourceIds2
import app.loan2.LoanKey
import app.loans3.LoanType
import app.mapping.toApplication
import app.mapping.toLoan
import app.nexus.settings.AppPrefs
import app.util.getString3 as getString
import app.util.launchCatchingWithDefaults
import com.apollographql.apollo3.api.Error as ApiError
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import loan.SylaVio

class SylaVioViewModel(
    app: Application,
) : SNBaseViewModel(app) {

    /**
     * Filled by the injection in init; only read when computing the LoPrequal toggle.
     */
    @Inject
    internal lateinit var prefs: AppPrefs

    /**
     * setLoading reads this, so loadOverview must run first or the lateinit access throws.
     */
    lateinit var loanID: LoanKey

    init {
		GlobalApplication.appComponent.inject(this)
    }

    private val mutableState = MutableStateFlow(SylaVioState())
    val state: StateFlow<SylaVioState> = mutableState

    private val mutableSnackbar = MutableStateFlow<SnuiSnackbarData?>(null)
    val snackbar: StateFlow<SnuiSnackbarData?> = mutableSnackbar

    /**
     * Only raises the flag; nothing is loaded here, so observers must react to needsRefresh
     * themselves.
     */
    fun startRefreshing() {
        mutableState.update {
            it.copy(needsRefresh = true)
        }
    }

    /**
     * Replaces the whole state with defaults, so data, errors and the title override are dropped
     * and loading is true again. The screen is then reloaded for the last loanID.
     */
    fun setLoading(loading: Boolean) {
        mutableState.update {
            SylaVioState(
                refreshing = loading
            )
        }
        loadOverview(loanID)
    }

    /**
     * Marks loading, then runs the mutation on IO. Every outcome, including an exception, ends in
     * showSnackbar, which clears loading, and in a single onRejected call on the reporting path.
     */
    fun submitRejection(
        guid: String,
        message: String,
        onRejected: (Boolean) -> Unit
    ) {
        mutableState.update {
            it.copy(loading = true)
        }

        launchCatchingWithDefaults(
            context = Dispatchers.IO,
            block = {
                val response = serviceProvider.apolloClient.mutation(RejectLoanAppMutation(
                    guid,
                    message)).execute()
                val rejected = response.data?.reject_user_loan_app?.user_loan_app?.rejected ?: false
                withContext(Dispatchers.Main) {
                    // A null data path or a null rejected field counts as a failure, the same as
                    // false.
                    if (!rejected) {
                        showSnackbar(false)
                        onRejected(false)
                    } else {
                        showSnackbar(true)
                        onRejected(true)
                    }
                }
            },
            onError = { notifyRefreshRejected(onRejected, it) }
        )
    }

    fun clearSnackbar() {
        mutableSnackbar.update {
            null
        }
    }

    fun loadOverview(loanID: LoanKey) {

        this.loanID = loanID

        // Written inside the IO block so the failure branch below can report the server's GraphQL
        // errors.
        var errors: List<ApiError>? = null
        launchCatchingWithDefaults(
            context = Dispatchers.IO,
            block = {
                val sylaVio: SylaVio? = when (loanID.loanType) {
                    // Both loan kinds share one query and the toLoan mapping.
                    LoanType.LOAN, LoanType.REMOTE_LOAN -> {
                        val response = serviceProvider.apolloClient.query(GetSylaVioQuery(loanID.guid)).execute()
                        errors = response.errors
                        response.data?.loan?.sylaVio?.toLoan()
                    }
                    LoanType.LOAN_APP -> {
                        val response = serviceProvider.apolloClient.query(GetLoanAppSylaVioQuery(loanID.guid)).execute()
                        errors = response.errors
                        response.data?.user_loan_app?.loanAppSylaVio?.toApplication()
                    }
                }

                mutableState.update {
                    // A new state, not a copy, so needsRefresh and overviewTitleOverride fall back
                    // to defaults. LoPrequal needs the pricing-vendor preference and plain LOAN,
                    // so REMOTE_LOAN is off. Appraisals are on when appraisalCount is, for
                    // example, 1 or more.
                    if (sylaVio != null) {
                        SylaVioState(
                            sylaVio = sylaVio,
                            loading = false,
							refreshing = false,
                            servicesState = ServicesState(
                                loansServicesEnabled = userPermissions.canOrderCredit(loanID.loanType),
                                hasAusEnabled = userPermissions.isEnabled("aus_enabled") || userPermissions.isEnabled("dual_aus_ui_enabled"),
                                hasLoPrequalEnabled = prefs.contains(StringPreference.PRICING_VENDOR) && loanID.loanType == LoanType.LOAN,
                                hasVoieEnabled = userPermissions.isEnabled("voie_enabled"),
                                hasVoaEnabled = userPermissions.isEnabled("hasVoa"),
                                hasAppraisalsEnabled = sylaVio.appraisalCount > 0,
                                loanActivityEnabled = userPermissions.isEnabled("loan_details_activity_log")
                            ),
                            partnersEnabled = userPermissions.isEnabled("partners_enabled"),
                        )
                    } else {
                        // Error messages joined from the last to the first, each on its own line
                        val errorMessage = errors?.foldRight("") { err, acc ->
                            "$acc\n${err.message}"
                        }
                        // With errors [A, B] the message is "\nB\nA", with a leading newline. With
                        // errors null, errorMessage is null.
                        SylaVioState(loading = false, error = true, errorMessage = errorMessage)
                    }
                }
            },
            onError = ::markLoadFailed
        )
    }

    /**
     * Chooses warning or success strings, publishes the snackbar and ends the loading state
     * started by submitRejection.
     */
    private fun showSnackbar(success: Boolean) {

        val snackbarData = if (!success) {
            SnuiSnackbarData(
                snuiSnackbarDisplayData = SnackbarDisplayData(
                    header = getString(ResourceIds2.rejectFailedTitle),
                    message = getString(ResourceIds2.rejectFailedMessage),
                    snackbarLevel =  SnackbarDisplayData.SnackbarLevel.WARNING)
            )
        } else {
            SnuiSnackbarData(
                snuiSnackbarDisplayData = SnackbarDisplayData(
                    header = getString(ResourceIds2.rejectSuccessTitle),
                    message = getString(ResourceIds2.rejectSuccessMessage),
                    snackbarLevel =  SnackbarDisplayData.SnackbarLevel.SUCCESS)
            )
        }

        // onDismiss wraps the uncopied snackbarData, so dismissing runs the original handler once
        // rather than recursing.
        mutableSnackbar.update {
            snackbarData.copy(
                onDismiss = { runSnackbarAction(snackbarData) }
            )
        }

        mutableState.update {
            it.copy(loading = false)
        }
    }

    /**
     * Runs the original dismiss handler, then removes the snackbar.
     */
    private fun runSnackbarAction(snackbarData: SnuiSnackbarData) {
        snackbarData.onDismiss()
        mutableSnackbar.update { null }
    }

    /**
     * Discards loaded data and keeps only the previous errorMessage.
     */
    private fun markLoadFailed(e: Exception) {
        mutableState.update {
            SylaVioState(
                error = true,
                loading = false,
                errorMessage = it.errorMessage
            )
        }
    }

    /**
     * An exception during rejection gives the same result as a false response.
     */
    private fun notifyRefreshRejected(onRejected: (Boolean) -> Unit, e: Exception) {
        showSnackbar(false)
        onRejected(false)
    }
}
