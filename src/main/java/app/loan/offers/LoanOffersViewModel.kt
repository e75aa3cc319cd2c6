/*
 * Loads one loan's services screen with a single GraphQL query and turns the response into a list
 * of cards, plus VOA, VOIE, credit and loan data, held in one state flow. loadLoanOffers saves the
 * key and runs the query on the IO dispatcher. It then adds cards in a set order, each gated by
 * user permissions: credit, credit liabilities, VOIE, VOA, AUS, pricing vendor and appraisals. It
 * ends by replacing the state through withServices or flagging an error through withError. reload
 * reuses the saved key, so a load must come first, and checkVoaOrder sends a resend mutation and
 * reports the result in a snackbar.
 */
package app.loan.offers

import android.app.Application
import app.graphql.GetServicesScreenQuery
import app.graphql.ResourceIds2
import app.graphql.VoaResendEmailMutation
import app.loan2.LoanKey
import app.loans3.LoanType
import app.mapping.ResponseMappers
import app.mapping.toDetails
import app.mapping.toProgress
import app.mapping.toSummary
import app.mapping.toSummaryFromLoanApp
import app.config.keys.StringPreference as PrefKey
import loan.model.PricingVendor
import model.voa.VOAData
import model.voa.VOIEOrder
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.animation.SnackbarDisplayData
import app.animation.SnuiSnackbarData
import app.util.formatMonthDay
import app.util.getFormattedString
import app.util.getString3
import app.util.launchCatchingWithDefaults
import app.util.parseDate
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@SuppressWarnings("TooManyFunctions")
class LoanOffersViewModel(
    application: Application,
) : SNBaseViewModel(application) {

    /**
     * The only mutable screen state; every change goes through update with a copy, so writes from
     * IO coroutines each apply to the latest value.
     */
    private val stateFlow = MutableStateFlow(ServicesScreenState())
    val uiState = stateFlow.asStateFlow()
    /**
     * Set by loadLoanOffers and read by reload; reading it before any load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loanID: LoanKey
    @Inject
    lateinit var sessionStorage: SessionPrefs
    @Inject
    lateinit var prefs: AppPrefs

    init {
        // Injection fills sessionStorage and prefs here, before any load can read them.
        GlobalApplication.appComponent.inject(this)
    }

    /**
     * valueOf needs the stored string to match a PricingVendor constant name exactly, or it throws
     * IllegalArgumentException out of the load block.
     */
    private fun createPricingVendorRow(pricingVendor: String): ServicesScreenState.ServicesCard.LockCard {
        val copy = getFormattedString(
            ResourceIds2.string_pricing_vendor,
            PricingVendor.valueOf(pricingVendor).displayName
        )
        return ServicesScreenState.ServicesCard.LockCard(copy, "")
    }

    /**
     * Fixed title and empty body; either loan-type branch of the VOA step adds exactly one of
     * these.
     */
    private fun createVoaRow(): ServicesScreenState.ServicesCard {
        val copy = "VOA"
        val body = ""
        return ServicesScreenState.ServicesCard.BankCard(copy, body)
    }

    /**
     * The wrapper carries a callback that clears the snackbar, so it stays in state until
     * dismissed.
     */
    private fun showSnackbar(snackbarData: SnackbarDisplayData) {

        val snackbarDataNew = SnuiSnackbarData(
            snackbarData
        ) {
            dismissSnackbar()
        }

        stateFlow.update { it.copy(snackbar = snackbarDataNew) }
    }

    private fun dismissSnackbar() {
        stateFlow.update { it.copy(snackbar = null) }

    }

    private fun resetOnError(exception: Exception) {
        // The exception is dropped; the loading flags are cleared and the error flag set.
        stateFlow.update { it.withError() }

    }

    /**
     * The exception is unused; the preset snackbar data is shown, which is the error message
     * unless the success branch already replaced it.
     */
    private fun showSnackbarOnError(snackbarData: SnackbarDisplayData, exception: Exception) {
        showSnackbar(snackbarData)

    }

    /**
     * The card body stays empty when there is no report or no qualifying score; otherwise it
     * formats the score, for example 720 becomes "720", with the month and day parsed from
     * updatedDate.
     */
    private fun createLiabilityRow(
        lastCreditReport: GetServicesScreenQuery.CreditReport?,
    ): ServicesScreenState.ServicesCard {
        return if (lastCreditReport?.qualifyingScore == null) {
            val copy = getString3(ResourceIds2.string_credit_title)
            val body = ""
            ServicesScreenState.ServicesCard.CreditCardCard(
                copy,
                body
            )
        } else {
            val copy = getString3(ResourceIds2.string_credit_title)
            val body = getFormattedString(
                ResourceIds2.string_credit_score_body,
                lastCreditReport.qualifyingScore.toString(),
                formatMonthDay(parseDate(lastCreditReport.updatedDate))
            )
            ServicesScreenState.ServicesCard.CreditCardCard(copy, body)
        }
    }

    /**
     * Added only after a credit report id was found and the enable_credit_liabilities flag is on.
     */
    private fun createCreditCheckRow(): ServicesScreenState.ServicesCard {
        val copy = getString3(ResourceIds2.string_credit_liabilities_title)
        val body = ""

        return ServicesScreenState.ServicesCard.CreditCardAltCard(
            copy,
            body
        )
    }

    fun loadLoanOffers(loanKey: LoanKey) {
        this.loanID = loanKey
        launchCatchingWithDefaults(
            context = Dispatchers.IO,
            block = {
                val apolloClient = serviceProvider.apolloClient
                // Loans are queried by their loan guid, loan apps by their app guid
                val networkResponse = apolloClient.query(
                    when (loanKey.loanType) {
                        LoanType.LOAN, LoanType.REMOTE_LOAN -> GetServicesScreenQuery(
                            Optional.present(
                                loanKey.guid
                            ),
                            ""
                        )
                        LoanType.LOAN_APP -> GetServicesScreenQuery(
                            Optional.present(""),
                            loanKey.guid
                        )
                    }
                ).execute()

                val servicesCards = ArrayList<ServicesScreenState.ServicesCard>()

                var creditScore: String? = null
                if (userPermissions.canOrderCredit(loanKey.loanType)) {
                    // The first report in the response is treated as the latest, so this depends
                    // on the order the query returns.
                    val lastCreditReport = networkResponse.data?.creditReports?.firstOrNull()
                    // Despite its name, creditScore holds the report id; it gates the liabilities
                    // card and becomes mostRecentCreditOrderId.
                    creditScore = lastCreditReport?.id

                    servicesCards.add(createLiabilityRow(lastCreditReport))

                }

                if (userPermissions.isEnabled("enable_credit_liabilities") && creditScore != null) {
                    servicesCards.add(createCreditCheckRow())
                }

                val voieOrder: VOIEOrder? = if (userPermissions.isEnabled("voie_enabled")) {

                    // Takes the VOIE order with the greatest updatedAt; the other orders are
                    // ignored.
                    val voiOrder = networkResponse.data?.voieOrders?.maxByOrNull { it.updatedAt }
                    var voieState = voiOrder?.toProgress()
                    // With no orders, or a null mapping, the state falls back to ZERO, so
                    // voieOrder is non-null whenever the VOIE flag is on.
                    if (voieState == null) {
                        voieState = VOIEOrder(voieState = VOIEOrder.VoieState.ZERO)
                    }

                    servicesCards.add(
                        ServicesScreenState.ServicesCard.MoneyCard(
                            getString3(ResourceIds2.string_voie_title),
                            ""
                        )
                    )

                    voieState

                } else {
                    null
                }

                val voaData: VOAData? = if (userPermissions.isEnabled("hasVoa")) {

                    // Both branches add the VOA card even when the mapped summary is null.
                    when (loanKey.loanType) {
                        LoanType.LOAN, LoanType.REMOTE_LOAN -> {
                            val voa = networkResponse.data?.loan?.toSummary()
                            servicesCards.add(createVoaRow())

                            voa
                        }
                        LoanType.LOAN_APP -> {
                            val voa = networkResponse.data?.user_loan_app?.toSummaryFromLoanApp()
                            servicesCards.add(createVoaRow())
                            voa
                        }
                    }

                } else {
                    null
                }

                val auDetails = networkResponse.data?.du?.ausFindingLite?.let(ResponseMappers::toDetailFromSummary)
                val lpaDetails = networkResponse.data?.lpa?.ausFindingLite?.let(ResponseMappers::toDetailFromSummary)
                val ausLatestFindingSubmissionAt = networkResponse.data?.latestFinding?.submissionAt

                if (userPermissions.isEnabled("dual_aus_ui_enabled")) {
                    // The dual AUS flag takes priority over aus_enabled, so at most one AUS card
                    // is added; with no submission time the subtitle reads as not submitted.
                    val latestSubmissionDate = if (ausLatestFindingSubmissionAt == null) {
                        getString3(ResourceIds2.string_aus_not_submitted)
                    } else {
                        getFormattedString(
                            ResourceIds2.string_aus_submitted_on,
                            formatMonthDay(ausLatestFindingSubmissionAt)
                        )
                    }

                    val ausCard = ServicesScreenState.ServicesCard.DocumentCard(
                        title = getString3(ResourceIds2.string_aus_title),
                        subtitle = latestSubmissionDate
                    )

                    servicesCards.add(ausCard)

                } else if (userPermissions.isEnabled("aus_enabled")) {
                    // Both DU and LPA findings give a combined string, one finding gives its risk
                    // assessment term, and neither gives an empty subtitle.
                    val copy = when {
                        auDetails != null && lpaDetails != null -> {
                            getString3(ResourceIds2.string_aus_both)
                        }

                        auDetails != null -> {
                            getString3(auDetails.riskAssessment.term)
                        }

                        lpaDetails != null -> {
                            getString3(lpaDetails.riskAssessment.term)
                        }

                        else -> {
                            ""
                        }
                    }
                    servicesCards.add(
                        ServicesScreenState.ServicesCard.DocumentCard(
                            getString3(ResourceIds2.string_aus_title),
                            copy
                        )
                    )
                }

                val loanDetails = if (loanKey.loanType == LoanType.LOAN) {

                    // Only LOAN reaches this branch; REMOTE_LOAN and LOAN_APP get null details and
                    // so never get a pricing or appraisal card.
                    val pricingVendorPrefString = prefs.getString(PrefKey.PRICING_VENDOR)
                    if (pricingVendorPrefString.isNullOrBlank()) {
                        networkResponse.data?.loan?.toDetails(isPurchase = false)

                    } else {

                        // isPurchase is true only when a pricing vendor is stored and
                        // rate_locking_enabled is on; a blank preference always passes false.
                        val pricingIsLockUIEnabled =
                            userPermissions.isEnabled("rate_locking_enabled")

                        servicesCards.add(createPricingVendorRow(pricingVendorPrefString))

                        networkResponse.data?.loan?.toDetails(isPurchase = pricingIsLockUIEnabled)
                    }
                } else {
                    null
                }

                if (loanDetails?.hasAppraisals == true) {
                    // Added only when loan details exist and report appraisals.
                    servicesCards.add(
                        ServicesScreenState.ServicesCard.HouseCard(
                            getString3(ResourceIds2.string_loan_details),
                            ""
                        )
                    )
                }

                if (networkResponse.errors.orEmpty().isNotEmpty() || servicesCards.isEmpty()) {
                    // Any GraphQL error or an empty card list stops loading and flags the error;
                    // the previous cards and data stay in place.
                    stateFlow.update { it.withError() }

                } else {
                    // brameTorEnabled reads the same dual AUS flag that chose the AUS card above.
                    stateFlow.update {
                        it.withServices(
                            obBusinessChannels = sessionStorage.getSessionString(
                                "ob_business_channels"
                            ),
                            voaData = voaData,
                            voieOrder = voieOrder,
                            brameTorEnabled = userPermissions.isEnabled("dual_aus_ui_enabled"),
                            mostRecentCreditOrderId = creditScore,
                            services = servicesCards,
                            loan = loanDetails
                        )
                    }
                }
            },
            onError = {
                resetOnError(it)

            }
        )
    }

    fun reload() {
        // Replaces the whole state with a fresh default that is only marked refreshing, which
        // drops the old cards, data and snackbar before the new load.
        stateFlow.update { ServicesScreenState(refreshing = true) }
        loadLoanOffers(loanID)
    }

    fun checkVoaOrder(voaOrderGuid: String) {
        // Starts as the error message and becomes the success message only when the mutation
        // reports success with no errors; null data or a null success flag keeps the error.
        var snackBarData = SnackbarDisplayData(
            header = getString3(ResourceIds2.string_voa_resend_error),
            snackbarLevel = SnackbarDisplayData.SnackbarLevel.ERROR
        )
        // Runs on the IO dispatcher; a thrown exception skips the result check and shows the
        // preset error snackbar through showSnackbarOnError.
        launchCatchingWithDefaults(
            context = Dispatchers.IO,
            block = {
                val result =
                    serviceProvider.apolloClient.mutation(VoaResendEmailMutation(voaOrderGuid)).execute()
                result.data?.voa_resend_email?.success?.let {
                    if (!result.hasErrors() && it) {
                        snackBarData = SnackbarDisplayData(
                            header = getString3(ResourceIds2.string_voa_resend_success),
                            snackbarLevel = SnackbarDisplayData.SnackbarLevel.SUCCESS
                        )
                    }
                }
                showSnackbar(snackBarData)
            },
            onError = {
                showSnackbarOnError(snackBarData, it)
            }
        )
    }
}
