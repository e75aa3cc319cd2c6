package app.loans2

import app.loan2.AbstractLoan
import app.util.isNetworkAvailable
import com.ralmetia.GlobalApplication

class LoanConnectivityFilter(
    val requiresNetwork: Boolean,
    val application: GlobalApplication
) : Function1<AbstractLoan, Boolean> {
    /**
     * Simplified filter - with networkAvailable it will return false for item if required network
     * and at the same time connectivity is true. Otherwise all loans will be passed through.
     * @param it loan to filter
     * @return false if filtered out
     */
    override operator fun invoke(it: AbstractLoan): Boolean {
        // The loan is ignored; the result is false only when network is required and currently
        // available.
        return (!requiresNetwork) || !application.isNetworkAvailable()
    }
}
