package app.loans2

import app.loan2.Identifier
import app.util.isNetworkAvailable
import io.reactivex.functions.Predicate
import com.ralmetia.GlobalApplication

class LoanIdConnectivityFilter(
    val requiresNetwork: Boolean,
    val application: GlobalApplication
) : Predicate<Identifier> {
    /**
     * Simplified filter - with networkAvailable it will return false for item if required network
     * and at the same time connectivity is true. Otherwise all locators will be passed through.
     * @param it locator to filter
     * @return false if filtered out
     */
    override fun test(it: Identifier): Boolean {
        // The identifier is ignored; the result is false only when network is required and
        // currently available.
        return (!requiresNetwork) || !application.isNetworkAvailable()
    }
}
