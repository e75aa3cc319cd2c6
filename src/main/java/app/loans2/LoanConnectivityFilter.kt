package app.loans2

import app.cache.Labeled
import io.reactivex.functions.Predicate
import app.util.isNetworkAvailable
import com.ralmetia.GlobalApplication

class LoanConnectivityFilter(
    val requiresNetwork: Boolean,
    val application: GlobalApplication
) : Predicate<Labeled> {
    /**
     * Simplified filter - with networkAvailable it will return false for item if required network
     * and at the same time connectivity is true. Otherwise all loans will be passed through.
     * @param it loan to filter
     * @return false if filtered out
     */
    override fun test(it: Labeled): Boolean {
        // The loan is ignored; the result is false only when network is required and currently
        // available.
        return (!requiresNetwork) || !application.isNetworkAvailable()
    }
}
