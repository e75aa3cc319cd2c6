/*
 * Loads a pricing form definition and product search results from GraphQL services and exposes
 * them as LiveData, along with the chosen product scenario and an error state. fetchPricing parses
 * the form definition into a LoanForm for pricing. requestCustomPricing sends a filled LoanForm as
 * a product search and parses the returned JSON into a quote held in form. selectLock,
 * getFormSingle and getSelectedLock then read that quote or the stored scenario, so they see data
 * only after a search has posted its result. Failures shown here end in errors as a
 * GenericPricingError holding a server or exception message, or the generic error string.
 */
package com.ralmetia.pricing.controllers

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.keys.StringPreference
import app.form.LoanForm
import app.graphql.GetPricingFormQuery
import app.graphql.ProductSearchQuery
import app.graphql.ResourceIds2
import app.nexus.settings.AppPrefs
import app.quote.FeeDetails
import app.quote.Product
import app.quote.OBQuote as Quote
import app.quote.QuoteProductScenario
import app.quote.ScenarioDetails
import app.quote.SearchOffers
import app.util.SafeLiveData
import app.util.getString
import app.util.launchCatchingWithDefaults
import app.util.setValueSafe
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.pricing.utils.OBUtils
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.json.JSONObject

class PricingViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var prefs: AppPrefs

    /**
     * Field injection runs during construction, so prefs is set before any method can use it.
     */
    init {
        GlobalApplication.appComponent.inject(this)
    }

    private val mutablePricing = MutableLiveData<LoanForm>()
    val pricing: LiveData<LoanForm> = mutablePricing

    private val mutableForm = MutableLiveData<Quote>()
    val form: LiveData<Quote> = mutableForm

    private val mutableLock = MutableLiveData<QuoteProductScenario>()
    val lock: LiveData<QuoteProductScenario> = mutableLock

    /**
     * errors carries both success (Completed) and failure states, and observers see only the
     * latest one.
     */
    private var mutableErrors = SafeLiveData<ServicesState>()
    var errors: LiveData<ServicesState> = mutableErrors
        private set

    fun fetchPricing(
        orgGuid: String? = null,
        loanGuid: String? = null,
        loanAppGuid: String? = null
    ) =
        launchCatchingWithDefaults(
            Dispatchers.IO,
            {
                // The query runs synchronously on the IO dispatcher. The definition arrives
                // untyped and is used only if it is a String.
                val pair = serviceProvider.formService.query(
                    GetPricingFormQuery(
                        A3.D_2.c_2(orgGuid),
                        A3.D_2.c_2(loanGuid),
                        A3.D_2.c_2(loanAppGuid)
                    )
                ).execute().data
                    ?.pricing?.form?.definition
                    ?.let { return@let it as? String }
                // A missing level in the response or a non-String definition posts the generic
                // error instead of a form. postValue is needed because this runs off the main
                // thread.
                pair?.let {
                    mutablePricing.postValue(LoanForm.PARSER.formFactory(JSONObject(it)))
                } ?: handleGenericError()
            },
            this::handlePricingError
        )

    /**
     * The indices refer to the last posted quote. With no quote, or no matching selection, lock
     * keeps its old value and the generic error is posted. Assigning value must happen on the main
     * thread.
     */
    fun selectLock(productIndex: Int, scenarioIndex: Int) {
        mutableForm.value?.getSelection(productIndex, scenarioIndex)?.also {
            mutableLock.value = it
        } ?: handleGenericError()
    }

    fun requestCustomPricing(customForm: LoanForm): Job {
        // The vendor preference is read once, on the calling thread, when the job is created.
        val vendor = prefs.getString(StringPreference.PRICING_VENDOR)
        return launchCatchingWithDefaults(
            Dispatchers.IO,
            {
                // The match ignores case, so a stored "Mortech" matches "mortech". Only the
                // request for the matching vendor is built. With any other or absent vendor, both
                // are null but are still sent wrapped in Optional.Present.
                val mortech = if (vendor?.lowercase(Locale.ROOT) == "mortech") {
                    with(LoanForm) { customForm.toProductRequest() }
                } else null
                val supreme = if (vendor?.lowercase(Locale.ROOT) == "supreme") {
                    with(LoanForm) { customForm.toPricingRequest() }
                } else null
                val query = ProductSearchQuery(
                    Optional.Present(mortech),
                    Optional.Present(supreme)
                )
                // The response is parsed into a quote, and then Completed is set.
                val response = serviceProvider.pricingService.query(query).execute()
                response.data?.pricing
                    ?.products?.productsJson
                    ?.let { return@let it as? String }
                    ?.let { jsonString ->
                        mutableForm.postValue(Quote.creator(JSONObject(jsonString)))
                        mutableErrors.setValueSafe(ServicesState.Completed)
                    } ?: handleGenericError()
                // This runs after the success path, so the first GraphQL error in the response, if
                // there is one, replaces Completed in errors.
                response.errors?.firstOrNull()?.let { message ->
                    postErrorMessage(message.message)
                }
            },
            this::handlePricingError
        )
    }

    /**
     * Stays null until selectLock has stored a scenario.
     */
    fun getSelectedLock(): Product? = lock.value?.product

    /**
     * Missing fee details become an OBError with the generic error text, so Rx callers get an
     * error instead of a null.
     */
    fun createScenarioSingle(scenario: ScenarioDetails): Single<FeeDetails> =
        scenario.feeDetails?.let { fees -> Single.just(fees) } ?: Single.error(
            OBUtils.OBError(
                getString(ResourceIds2.generic_error)
            )
        )

    /**
     * Emits the last quote's ineligibleProducts. It fails with the generic error if no quote has
     * been posted or the field is null.
     */
    fun getFormSingle(): Single<SearchOffers> =
        form.value?.ineligibleProducts?.let { form -> Single.just(form) } ?: Single.error(
            OBUtils.OBError(
                getString(
                    ResourceIds2.generic_error
                )
            )
        )

    private fun handlePricingError(e: Throwable) {
        // An exception without a message falls back to the generic error string.
        e.message?.let { message ->
            postErrorMessage(message)
        } ?: handleGenericError()
    }

    private fun handleGenericError() =
        postErrorResource(ResourceIds2.generic_error)

    private fun postErrorResource(@StringRes resId: Int) =
        mutableErrors.setValueSafe(ServicesState.GenericPricingError(getString(resId)))

    private fun postErrorMessage(message: String) =
        mutableErrors.setValueSafe(ServicesState.GenericPricingError(message))
}
