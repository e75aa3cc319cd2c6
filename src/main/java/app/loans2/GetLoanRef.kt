package app.loans2

import app.loan2.AbstractLoan
import app.loan2.LoanKey
import io.reactivex.Maybe
import io.reactivex.functions.Function

/**
 * The disk step of a loan lookup: reads the loan stored under the key's guid and type from the
 * loans table. Completes empty when no row matches, so the lookup can fall through to the network.
 */
internal class GetLoanRef(private val cache: LoanCache) : Function<LoanKey, Maybe<AbstractLoan>> {
    override fun apply(key: LoanKey): Maybe<AbstractLoan> = cache.getLoan(key)
}
