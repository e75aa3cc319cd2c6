/*
 * Wraps gateway calls for pricing forms, quotes and product fees in RxJava Singles that run on the
 * IO scheduler and deliver results on the Android main thread. submitForm sends a form and turns
 * the returned quote into an OBError when it has no products and a blank search id. Otherwise it
 * stores the quote in a process-wide QuoteCache before emitting it. Unless forced, loadForm looks
 * in that cache's forms first. On a miss it fetches a new form and fails when the server reports
 * an error.
 */
package com.ralmetia.pricing.utils

import android.util.LruCache
import app.api.ServiceProvider
import app.form.LoanForm
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.loan2.LoanKey
import app.quote.FeeDetails
import app.quote.OBQuote as Quote
import app.quote.SearchOffers
import app.nexus.settings.AppPrefs

class OBUtils(
    private val snServiceProvider: ServiceProvider
) {

    @JvmField
    var store: AppPrefs? = null

    private fun cacheQuote(quote: Quote) {
        QuoteCache.storeQuote(quote)
    }

    private fun findCachedForm(guid: String?): LoanForm? {
        return QuoteCache.findForm(guid)
    }

    fun clearCache() {
        QuoteCache.clearCache()
    }

    fun getQuoteForProduct(q: Quote, productId: String): Single<FeeDetails> {
        return snServiceProvider.gatewayService.getProductFees(q.searchId, productId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    fun getQuote(q: Quote): Single<SearchOffers> {
        return snServiceProvider.gatewayService.getIneligibleSearchResults(q.searchId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    fun submitForm(form: LoanForm): Single<Quote> {
        return snServiceProvider.gatewayService.searchIntegrations(form)
            .flatMap { quote -> handleQuoteResponse(this, quote) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unless force is set, a cached form is returned straight away. A null key, or a null or empty
     * guid, looks up the "DEFAULT" entry. A fetch uses the guid, or an empty id when the key or
     * its guid is null.
     */
    fun loadForm(force: Boolean, loanKey: LoanKey?): Single<LoanForm> {
        var id = ""

        if (!force) {
            val form = findCachedForm(loanKey?.guid ?: "")
            if (form != null) {
                return Single.just(form)
            }
        }

        if (loanKey != null) {
            id = loanKey.guid ?: id
        }

        return snServiceProvider.gatewayService.getNewPricingForm(id).flatMap { form -> handleFormResponse(form) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * The quote fails only when both checks hold. A quote with products but a blank searchId is
     * still cached and returned.
     */
    private fun handleQuoteResponse(utils: OBUtils, quote: Quote): Single<Quote> {
        if (!quote.hasProducts && quote.searchId.isBlank()) {
            return Single.error(OBError(quote.errorMessage))
        }
        utils.cacheQuote(quote)
        return Single.just(quote)
    }

    /**
     * A blank error string means success. Any other value fails the Single with the server text
     * after "Server Error: ".
     */
    private fun handleFormResponse(form: LoanForm): Single<LoanForm> {
        return if (form.error.isBlank()) {
            Single.just(form)
        } else {
            Single.error(RuntimeException("Server Error: " + form.error))
        }
    }

    /**
     * The constructor is private to OBUtils. Every companion call works on the one SharedHolder
     * instance, which holds five forms.
     */
    private class QuoteCache(size: Int) {
        private class FormCache(size: Int) : LruCache<String, LoanForm>(size) {
            /**
             * Each entry counts as one, so the LRU limit is a count of forms. Adding a sixth
             * evicts the least recently used one.
             */
            override fun sizeOf(key: String, value: LoanForm): Int {
                return 1
            }
        }

        private object SharedHolder {
            val instance: QuoteCache = QuoteCache(5)
        }

        private val cache: FormCache
        private var quote: Quote? = null

        init {
            this.cache = FormCache(size)
            // Holds an empty Quote until storeQuote replaces it with the latest accepted quote.
            this.quote = Quote()
        }

        companion object {
            val sharedCache: QuoteCache
                get() = SharedHolder.instance

            fun storeQuote(quote: Quote) {
                sharedCache.quote = quote
            }

            fun clearCache() {
                // Only the form LRU is emptied. The stored quote is left as it was.
                sharedCache.cache.evictAll()
            }

            fun findForm(loanGuid: String?): LoanForm? {
                var loanGuid = loanGuid
                if (loanGuid != null && !loanGuid.isEmpty()) {
                    return sharedCache.cache[loanGuid]
                }

                loanGuid = "DEFAULT"
                return sharedCache.cache[loanGuid]
            }
        }
    }

    class OBError(msg: String) : RuntimeException(msg)
}
