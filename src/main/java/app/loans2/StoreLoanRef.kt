package app.loans2

import app.cache.ModelCache
import app.loan2.AbstractLoan
import io.reactivex.functions.Consumer

/**
 * Copies a loan read from disk into the memory cache (keyed by its label, the guid), so the next
 * lookup is served from memory.
 */
class StoreLoanRef(private val memoryCache: ModelCache) : Consumer<AbstractLoan> {
    override fun accept(loan: AbstractLoan) {
        memoryCache.putModel(loan)
    }
}
