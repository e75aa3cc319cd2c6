/*
 * Drives a loan calculator screen: it loads the profile's calculator list, fetches rate defaults
 * per loan type and county loan limits per state, and sends the typed inputs to a loan-details
 * query. Everything is exposed through two state flows. screenState holds screen-level data
 * (loading flag, calculators, links, compliance footer), and calculatorState holds inputs, cached
 * defaults and results. Network work runs on Dispatchers.IO through launchCatching, and network
 * responses are written back with MutableStateFlow.update. loadProfile should run before
 * selectLoanType, since it fills the loan types that selectLoanType falls back on.
 */
package calculator.loan.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.finance.AmortizationCalculator
import app.finance.ChartDataMapper
import app.finance.LoanInputs
import app.finance.MortgageCalculatorInputs
import app.finance.MortgageDefaults
import app.finance.toLoanLimit
import app.finance.toMortgageDefaults
import app.finance.AmortizationEntry
import app.finance.MortgageState
import app.listener.CalculatorComponentProvider
import app.velderio.remote.CalculatorBundle
import app.velderio.remote.MortgageCalculatorDefaults
import app.velderio.remote.MortgageCalculatorResults
import app.velderio.remote.NetworkLoanLimit
import app.velderio.remote.fetchCalculatorBundle
import app.velderio.remote.fetchCountyLimits
import app.velderio.remote.fetchLoanDetails
import app.velderio.remote.fetchRateCalculation
import app.network.ApolloClientHolder
import app.nexus.settings.ProfileRepository
import app.nexus.settings.UserPermissions
import app.util.launchCatching
import calculator.ui.CalculatorLink
import calculator.ui.CalculatorMainState
import calculator.ui.ComplianceFooter
import calculator.ui.LoanType
import calculator.ui.parseLoanTypes
import calculator.ui.CalculatorLink.Companion.withDefaultLinks
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class LoanCalculatorViewModel(app: Application) : AndroidViewModel(app), CoroutineScope {
    /**
     * Borrowing viewModelScope's context ties anything launched on this scope to the view model,
     * so that work is cancelled when the view model is cleared.
     */
    override val coroutineContext get() = viewModelScope.coroutineContext

    /**
     * The three injected fields are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException. Every method except resetState reads loProfileProvider
     * first.
     */
    @Inject
    internal lateinit var loProfileProvider: ProfileRepository

    @Inject
    internal lateinit var networkClient: ApolloClientHolder

    @Inject
    internal lateinit var userPermissions: UserPermissions

    private val application: Application = app

    /**
     * Starts from CalculatorMainState.initial. loadProfile is the only writer, and it clears the
     * loading flag on both success and error.
     */
    private val screenState =
        MutableStateFlow(CalculatorMainState.initial)
    val screenStateFlow = screenState.asStateFlow()

    /**
     * Holds the inputs, the loan types offered, the cached defaults per loan type and the payment
     * results. These are exposed read-only through calculatorStateFlow.
     */
    private val calculatorState = MutableStateFlow(MortgageState.default)
    val calculatorStateFlow = calculatorState.asStateFlow()

    /**
     * The Application must implement CalculatorComponentProvider, or this cast throws
     * ClassCastException while the view model is being built.
     */
    init {
        (app as CalculatorComponentProvider).calculatorComponent().onUpdate(this)
    }

    /**
     * Only inputs and results are replaced. copy keeps loanTypes and the cached defaults, so a
     * reset does not trigger new rate or limit fetches.
     */
    fun resetState() {
        calculatorState.update { state ->
            state.copy(
                inputs = MortgageCalculatorInputs(),
                results = LoanInputs.default
            )
        }
    }

    fun loadProfile() {
        // Without a current profile nothing is launched, and screenState keeps whatever loading
        // flag it already had.
        val profile = loProfileProvider.getCurrentProfile() ?: return
        // Whether a response arrives or onError fires, loading is set to false, so the screen
        // never stays in its loading state after the fetch ends.
        viewModelScope.launchCatching(Dispatchers.IO, block = {
            networkClient.fetchCalculatorBundle(profile.contactId.guid).collectLatest { response ->
                val res = response.value as? CalculatorBundle
                response.items
                // A missing or mistyped bundle yields an empty calculator list rather than an
                // error.
                val calculators = res?.calculators?.parseLoanTypes() ?: emptyList()

                screenState.update { state ->
                    state.copy(
                        loading = false,
                        calculators = calculators,
                        calculatorLinks = res?.calcLinks?.withDefaultLinks() ?: emptyList(),
                        complianceFooter = ComplianceFooter(profile, userPermissions.hasPermission("sn_watermark_enabled")),
                    )
                }
                // AFFORDABILITY stays in the screen's calculator list but is left out of the loan
                // types the payment calculator offers.
                calculatorState.update { state ->
                    state.copy(loanTypes = calculators.filter { it != LoanType.AFFORDABILITY })
                }
            }
        }, onError = {
            screenState.update { state -> state.copy(loading = false) }
        })
    }

    /**
     * Defaults are cached per loan type. The first selection fetches them, and later selections
     * reuse the cache and only fetch county limits when the state changes.
     */
    fun selectLoanType(loanType: LoanType, stateAbbreviation: String?) {
        val profile = loProfileProvider.getCurrentProfile() ?: return
        val defaults = calculatorState.value.defaults.firstOrNull { it.loanType == loanType }

        // Example: if loanTypes is [CONVENTIONAL, FHA] and AFFORDABILITY is requested, FHA's place
        // is taken by CONVENTIONAL. first() throws NoSuchElementException if loanTypes is still
        // empty.
        val actualLoanType = if (calculatorState.value.loanTypes.contains(loanType)) loanType else calculatorState.value.loanTypes.first()

        if (defaults == null) {
            viewModelScope.launchCatching(Dispatchers.IO,
                block = {
                    networkClient.fetchRateCalculation(
                        profile.contactId.guid,
                        actualLoanType.toString().lowercase(),
                        stateAbbreviation
                    ).collectLatest { response ->
                        val res = response.value as? MortgageCalculatorDefaults
                        response.items
                        // When the response is not MortgageCalculatorDefaults, generic defaults
                        // are cached instead, so the next selection of this type takes the cached
                        // path.
                        val loanDefaults = res?.toMortgageDefaults(actualLoanType)
                            ?: MortgageDefaults.getDefault()
                        calculatorState.value.defaults
                        calculatorState.update { state ->
                            state.addDefault(loanDefaults)
                        }
                    }
                },
                onError = { }
            )
        } else {
            // Example: cached limits only for "CA" and stateAbbreviation "TX" give true. A null
            // state also gives true unless a limit has a null abbreviation, but null never
            // triggers a fetch.
            val needNewLimits =
                !defaults.loanLimits.any { it.stateAbbreviation == stateAbbreviation }
            if (needNewLimits && stateAbbreviation != null) {
                loadLoanSummary(loanType, stateAbbreviation)
            } else {
                // The cached defaults are applied to the input object directly, with no
                // calculatorState.update.
                calculatorState.value.inputs.applyDefaults(defaults)
            }
        }
    }


    /**
     * Limits are cached inside the loan type's defaults. They are fetched only when no limit for
     * this state is cached, and applied to the inputs otherwise.
     */
    fun loadLoanSummary(loanType: LoanType, stateAbbreviation: String) {
        val profile = loProfileProvider.getCurrentProfile() ?: return
        val defaults = calculatorState.value.defaults.filter { it.loanType == loanType }.firstOrNull()
        val countyLimits = defaults?.loanLimits?.filter { it.stateAbbreviation == stateAbbreviation } ?: emptyList()
        // With no cached defaults for the type, countyLimits is empty too, so a fetch runs.
        if (countyLimits.isEmpty()) {
            viewModelScope.launchCatching(Dispatchers.IO,
                block = {
                    networkClient.fetchCountyLimits(
                        profile.contactId.guid,
                        loanType.toString().lowercase(),
                        stateAbbreviation
                    ).collectLatest { response ->
                        @Suppress("UNCHECKED_CAST")
                        val res = response.value as? List<NetworkLoanLimit>
                        response.items
                        // Each network limit is tagged with the loan type it was requested for. A
                        // response of another type maps to an empty list.
                        val loanLimits = res?.map {
                            it.toLoanLimit(
                                loanType
                            )
                        } ?: emptyList()
                        // replaceLoanLimits receives the loan type so the new limits land on that
                        // type's cached defaults.
                        calculatorState.update { state -> state.replaceLoanLimits(loanLimits, loanType) }
                    }
                }, onError = { }
            )
        } else {
            // defaults is never null here, because a non-empty countyLimits could only come from
            // it.
            defaults?.let {
                calculatorState.value.inputs.updateLimits(countyLimits)
            }
        }
    }

    /**
     * Results go through results.loading: true while the query runs, false when it fails or
     * returns nothing usable. updateResults handles the success case.
     */
    fun calculatePayments() {
        val profile = loProfileProvider.getCurrentProfile()
        viewModelScope.launchCatching(Dispatchers.IO,
            block = {
                calculatorState.update { state ->
                    state.inputs.loading.value = false
                    // update may rerun this lambda if another writer changes the state at the same
                    // moment, so the loading assignment above can run more than once.
                    state.copy(
                        results = state.results.copy(loading = true)
                    )
                }
                val inputs2 = calculatorState.value.inputs
                val loanType = inputs2.loanType.value
                val isPurchase = inputs2.loanPurpose.value
                val loanTypeString = inputs2.loanType.value.name.lowercase()
                val purpose = if (isPurchase) "purchase" else "refinance"

                val inputLoanAmount = inputs2.loanAmount.text.toDouble()
                val inputMortgageTerm = inputs2.mortgageTerm.value
                val inputDownPayment =
                    if (isPurchase) inputs2.downPayment.percentField.text.toDouble()
                    else null
                val inputHomeValue =
                    if (isPurchase) inputs2.estimatedHomeValue.text.toDouble()
                    else null
                val inputRefinanceDownPayment =
                    if (!isPurchase) inputs2.downPayment.percentField.text.toDouble()
                    else null
                val inputInterestRate =
                    if (!isPurchase) inputs2.interestRate.text.toDouble()
                    else inputs2.interestRate.text.toDouble()
                val inputTaxes = inputs2.taxes.amountField.text.toDouble()
                val inputInsurance = inputs2.insurance.amountField.text.toDouble()
                val inputHOAFees = inputs2.hoaFees.text.toDouble()
                val inputOtherExpenses = inputs2.otherExpenses.text.toDouble()
                val inputCreditScoreMin =
                    if (loanType == LoanType.CONVENTIONAL) inputs2.creditScore.value.first else null
                val inputCreditScoreMax =
                    if (loanType == LoanType.CONVENTIONAL) inputs2.creditScore.value.second else null
                val inputFirstTimeBuyer =
                    if (loanType == LoanType.VA) inputs2.firstVALoan.value else null
                val inputDisabledExemptVA =
                    if (loanType == LoanType.VA) inputs2.disabledExemptVA.value else null
                networkClient.fetchLoanDetails(
                    loanTypeString,
                    purpose,
                    profile?.contactId?.guid,
                    currentBalance = if (isPurchase) null else inputLoanAmount,
                    term = inputMortgageTerm,
                    downPayment = inputDownPayment ?: inputRefinanceDownPayment,
                    purchasePrice = if (isPurchase) inputLoanAmount else null,
                    estimatedValue = inputHomeValue,
                    annualInterestRate = inputInterestRate,
                    annualTaxRate = inputTaxes,
                    annualHomeownersInsuranceRate = inputInsurance,
                    monthlyHoaExpenses = inputHOAFees,
                    annualOtherExpenses = inputOtherExpenses,
                    ficoMin = inputCreditScoreMin,
                    ficoMax = inputCreditScoreMax,
                    firstUse = inputFirstTimeBuyer,
                    exempt = inputDisabledExemptVA
                ).collectLatest { response ->
                    val loanDetails = response.value as? MortgageCalculatorResults
                    if (loanDetails != null) {
                        val term = inputs2.mortgageTerm.value
                        // The schedule runs on the server's loan amount, the rate typed (a percent,
                        // as a fraction) and the term in years from the inputs.
                        @Suppress("UNCHECKED_CAST")
                        val fullSchedule = AmortizationCalculator.buildSchedule(
                            loanDetails.loanAmount,
                            inputInterestRate / 100,
                            term,
                            0
                        ) as List<AmortizationEntry>
                        // Keep one entry per full year of the schedule
                        val amortizationList = fullSchedule.filter { it.month % 12 == 0 }
                        // Example: a rate of 6.5 becomes 0.065 for the schedule, and filtering
                        // keeps months 12, 24, 36 while dropping months such as 13.
                        calculatorState.update { state ->
                            state.updateResults(
                                ChartDataMapper.map(
                                    details = loanDetails,
                                    fullSchedule = amortizationList,
                                    mortgageTermMonths = inputs2.mortgageTerm.value,
                                    loanAmount = inputLoanAmount
                                )
                            )
                        }
                    } else {
                        // A response that is not MortgageCalculatorResults only clears the loading
                        // flag and leaves earlier results in place.
                        calculatorState.update { state ->
                            state.copy(results = state.results.copy(loading = false))
                        }
                    }
                }
            },
            onError = {
                calculatorState.update { state ->
                    state.copy(results = state.results.copy(loading = false))
                }
            }
        )
    }
}
