/*
 * Drives a loan pricing flow on the main thread: it loads a loan form, runs a product search that
 * yields either a quote or a further form, lets the user pick a product scenario, locks its rate
 * and handles compliance questions. Each network step runs in launchCatching on Dispatchers.Main,
 * either through obUtils or through GraphQL calls on serviceProvider's Apollo client, and writes
 * its result into private MutableLiveData exposed as read-only LiveData. Outcomes are reported
 * through statusSource as ServicesState values, with dispatchResult and postError turning server
 * and local errors into states. lockRate needs an earlier selectOption, and selectOption needs a
 * quote from acceptLoan or submitForm.
 */
package com.ralmetia.pricing.controllers

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.graphql.GetComplianceQuestionsQuery
import app.graphql.ObLockRateMutation
import app.graphql.ObProductSearchMutation
import app.R
import app.graphql.SubmitComplianceQuestionsMutation
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.pricing.utils.OBUtils
import app.form.LoanForm
import app.loan.graphql.ObError
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.await
import app.loan2.LoanKey
import loan.model.ObActionableErrorType
import loan.model.ObLockedStatus
import org.json.JSONObject
import app.quote.FeeDetails
import app.quote.Product
import app.quote.OBQuote as Quote
import app.quote.QuoteProductScenario
import app.quote.SearchOffers
import app.util.SafeLiveData
import app.util.getString
import app.util.isFalsy
import app.util.isTruthy
import app.util.launchCatching
import app.util.StringHelpers.nullIfBlank
import app.util.setValueSafe

class LoanOfferViewModel(app: Application) : SNBaseViewModel(app) {
    /**
     * Holds the loan form from requestLoan; submitForm also posts the form it submits here.
     */
    private val formSource = MutableLiveData<LoanForm>()
    val form: LiveData<LoanForm> get() = formSource

    /**
     * Holds the custom form acceptLoan receives when the search fails and more information is
     * needed.
     */
    private val productSource = MutableLiveData<LoanForm>()
    val product: LiveData<LoanForm> get() = productSource

    /**
     * Holds the compliance questions form parsed by fetchProductDetails.
     */
    private val errorSource = MutableLiveData<LoanForm>()
    val errorLiveData: LiveData<LoanForm> get() = errorSource

    /**
     * The current quote, written by acceptLoan, submitForm and applyFilter, and read by
     * selectOption and requestCurrentQuote.
     */
    private val quoteSource = MutableLiveData<Quote>()
    val quote: LiveData<Quote> get() = quoteSource

    /**
     * The scenario chosen with selectOption; lockRate sends its search id, product id, rate, price
     * and lock period.
     */
    private val lockSource = MutableLiveData<QuoteProductScenario>()
    val lock: LiveData<QuoteProductScenario> get() = lockSource

    /**
     * Shared outcome channel: the loading methods report success and failure here, and a later
     * write replaces an earlier one.
     */
    private val statusSource = SafeLiveData<ServicesState>()
    val status: LiveData<ServicesState> get() = statusSource

    /** The pending screen's progress, in percent; resetProgress sets it back to 0. */
    private val progressSource = MutableLiveData(0f)

    fun getProgressLiveData(): LiveData<Float> = progressSource

    fun resetProgress() {
        progressSource.value = 0f
    }

    @Inject
    lateinit var obUtils: OBUtils

    /**
     * Null until selectOption stores a scenario.
     */
    val lockInfo: Product? get() = lock.value?.product

    init {
        // Field injection fills obUtils; obUtils is lateinit, so reading it before this line runs
        // would throw.
        GlobalApplication.component.inject(this)
    }

    /**
     * Shows the throwable's message under the generic title; a null message falls back to the
     * generic message text.
     */
    private fun postGenericOBError(e: Throwable) {
        postError(message = e.message)
    }

    /**
     * Request quote [Single].
     *
     * @param quote the quote
     * @param productId the product id
     * @return the [Single]
     */
    fun requestQuote(quote: Quote, productId: String): Single<FeeDetails> {
        // Returns the Single as is: nothing subscribes here and no LiveData changes, so the caller
        // handles both result and error.
        return obUtils.getQuoteForProduct(quote, productId)
    }

    /**
     * Request current quote [Single].
     *
     * @return the [Single]
     */
    fun requestCurrentQuote(): Single<SearchOffers> {
        // Without a quote, fails with an OBError carrying the generic message and makes no obUtils
        // call.
        return if (quote.value != null) {
            obUtils.getQuote(quote.value!!)
        } else {
            Single.error(OBUtils.OBError(getString(R.string.ob_generic_error_message)))
        }
    }

    /**
     * Select option.
     *
     * @param productIndex the product index
     * @param scenarioIndex the scenario index
     */
    fun selectOption(productIndex: Int, scenarioIndex: Int) {
        // When there is no quote or getSelection yields null, a generic error is posted and lock
        // keeps its previous scenario.
        quote.value?.getSelection(productIndex, scenarioIndex)?.let {
            lockSource.value = it
        } ?: postError()
    }

    /**
     * Request loan.
     *
     * @param refresh the refresh
     * @param loanKey the loan key
     * @return the job
     */
    fun requestLoan(refresh: Boolean, loanKey: LoanKey?): Job = launchCatching(Dispatchers.Main,
            block = {
                val single = obUtils.loadForm(refresh, loanKey).doOnError {
                    // Reports the failure as soon as the Single errors; await then rethrows it, so
                    // setValueSafe is skipped.
                    postGenericOBError(it)
                }
                formSource.setValueSafe(single.await())
            },
            onError = ::postGenericOBError
    )

    /**
     * Lock rate.
     *
     * @param loanGuid the loan guid
     */
    fun lockRate(loanGuid: String) {
        // Without a selected scenario nothing is sent and no status changes.
        lock.value?.let {
            launchCatching(Dispatchers.Main,
                    block = {
                        val response =
                                serviceProvider.apolloClient.mutation(
                                        ObLockRateMutation(it.quote.searchId, it.scenario.productId,
                                                loanGuid, it.scenario.getValue("rate").toDouble(),
                                                it.scenario.getValue("price").toDouble(),
                                                it.scenario.getValue("lock_period").toInt(),
                                                Optional.Present(false))).execute()
                        response.data?.ob_lock_rate?.run {
                            if (success) {
                                this.lock_status?.let { lockStatus ->
                                    when (lockStatus) {
                                        // A lock only counts as successful when a lock period
                                        // comes back, which RateLockSuccess carries.
                                        ObLockedStatus.LOCKED -> {
                                            lock_period?.let {
                                                statusSource.value = ServicesState.RateLockSuccess(it)
                                            } ?: postError(message = "No lock period received.")
                                        }
                                        ObLockedStatus.PENDING ->
                                            statusSource.value = ServicesState.NotApplicable
                                        else -> postError(message = "No lock status received.")
                                    }
                                }
                            } else {
                                // A failed lock without an obError changes no status, unless the
                                // response also has GraphQL errors.
                                this.error?.obError?.run { dispatchResult(this) }
                            }
                        }
                        response.errors?.firstOrNull()?.run {
                            // GraphQL errors are checked after data, so the first error's message
                            // replaces any status set just above.
                            postError(message = this.message)
                        }
                    },
                    onError = ::postGenericOBError
            )
        }
    }

    /**
     * Accept loan [Job].
     *
     * @param loanGuid the loan guid
     * @param pullLoan the pull loan
     * @param updateValues the update values
     * @param businessChannel the business channel
     */
    fun acceptLoan(loanGuid: String, pullLoan: Boolean = true, updateValues: String? = null,
                   businessChannel: Int? = null): Job = launchCatching(Dispatchers.Main,
            block = {
                val response =
                        serviceProvider.apolloClient.mutation(
                                ObProductSearchMutation(loanGuid, Optional.Present(pullLoan),
                                        Optional.Present(updateValues),
                                        Optional.presentIfNotNull(businessChannel))).execute()
                response.data?.obProductSearch?.run {
                    if (success) {
                        this.searchResults?.run {
                            // The quote is set before Completed, so an observer reacting to
                            // Completed can already read it.
                            quoteSource.value = Quote.creator(JSONObject(this))
                            statusSource.value = ServicesState.Completed
                        }
                    } else {
                        // A failure may carry a custom form, an ObError or both; the form is
                        // stored before RequiresMoreInfo, and a following ObError overwrites that
                        // status.
                        this.customForm?.run {
                            productSource.value = LoanForm.PARSER.formFactory(JSONObject(this))
                            // A null missingLosFields counts as false.
                            statusSource.value = ServicesState.RequiresMoreInfo(missingLosFields ?: false)
                        }
                        this.error?.obError?.run { dispatchResult(this) }
                    }
                }
                response.errors?.firstOrNull()?.run {
                    postError(message = this.message)
                }
            },
            onError = ::postGenericOBError
    )

    /**
     * The three actionable error types get their own states with label and message; any other type
     * becomes OBUnknownError, where a null label or message falls back to the generic texts.
     */
    private fun dispatchResult(error: ObError) {
        when (error.type) {
            ObActionableErrorType.INVALID_PRODUCT_ERROR -> statusSource.value =
                    ServicesState.InvalidProductRateLockError(error.label, error.message)
            ObActionableErrorType.EXPIRED_SEARCH_ERROR -> statusSource.value =
                    ServicesState.ExpiredSearchRateLockError(error.label, error.message)
            ObActionableErrorType.COMPLIANCE_QUESTION_ANSWER_ERROR -> statusSource.value =
                    ServicesState.ComplianceError(error.label, error.message)
            else -> postError(error.label, error.message)
        }
    }

    // Missing title or message falls back to the generic error texts.
    private fun postError(title: String? = null, message: String? = null) {
        statusSource.value = ServicesState.OBUnknownError(title ?: getString(R.string.ob_generic_error_title),
                message ?: getString(R.string.ob_generic_error_message))
    }

    /**
     * Submit answers [Job].
     *
     * @param answers the answers
     * @param loanGuid the loan guid
     * @param businessChannel the business channel
     */
    fun submitAnswers(answers: String, loanGuid: String, businessChannel: Int?): Job {
        return launchCatching(Dispatchers.Main,
                block = {
                    val response =
                            serviceProvider.apolloClient.mutation(SubmitComplianceQuestionsMutation(answers,
                                    loanGuid, Optional.Present(businessChannel))).execute()
                    val result = response.data?.ob_submit_compliance_questions
                    if (result?.success.isTruthy()) {
                        // A successful submission moves on to the rate lock's confirmation.
                        statusSource.value = ServicesState.AnswersAccepted
                    }
                    if (result?.success.isFalsy()) {
                        // With no obError, a ComplianceError with null label and message is still
                        // posted, so a reported failure changes the status.
                        result?.error?.obError?.let {
                            statusSource.value =
                                    ServicesState.ComplianceError(it.label, it.message)
                        } ?: kotlin.run {
                            statusSource.value = ServicesState.ComplianceError(null, null)
                        }
                    }
                },
                onError = ::postGenericOBError
        )
    }

    /**
     * Submit form [Job].
     *
     * @param form the form
     */
    fun submitForm(form: LoanForm): Job {
        // postValue hands the form over asynchronously, so form may update after the submission
        // has started.
        formSource.postValue(form)
        return launchCatching(Dispatchers.Main,
                {
                    val single = obUtils.submitForm(form).doOnError { postGenericOBError(it) }
                    // The quote is stored before Completed so Completed observers can read it; an
                    // error rethrown by await skips both writes.
                    quoteSource.setValueSafe(single.await())
                    statusSource.value = ServicesState.Completed
                },
                onError = ::postGenericOBError
        )
    }

    /**
     * Apply filter.
     *
     * @param str the filter
     */
    fun applyFilter(str: String) {
        // With no current quote this sets quote to null; otherwise the filtered quote replaces the
        // current one.
        quoteSource.value = quote.value?.filter(str)
    }

    /**
     * Fetch product details [Job].
     *
     * @param businessChannel the business channel
     */
    fun fetchProductDetails(businessChannel: Int?): Job = launchCatching(Dispatchers.Main,
            block = {
                val response =
                        serviceProvider.apolloClient.query(GetComplianceQuestionsQuery(A3.D_2.c_2(businessChannel))).execute()
                response.data?.obComplianceQuestions.nullIfBlank()?.let {
                    // The questions are published through errorSource, and the status opens
                    // their screen.
                    statusSource.value = ServicesState.ProductDetailsLoaded
                    // A null or blank questions string takes the else branch; non-blank text must
                    // be valid JSON, or JSONObject throws and the error goes to
                    // postGenericOBError.
                    errorSource.value = LoanForm.PARSER.formFactory(JSONObject(it))
                } ?: run {
                    // Without questions, the flow goes on to the borrower's confirmation.
                    statusSource.value = ServicesState.BorrowerInfoRequired
                }
            },
            onError = ::postGenericOBError
    )
}
