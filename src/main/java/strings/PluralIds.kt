package strings

import app.R

/** Named plural ids of the loan officer dashboard. */
object PluralIds {
    const val connectedLoans = R.plurals.lodash_connected_loans
}
