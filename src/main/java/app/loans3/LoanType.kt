/*
 * Loan kinds, each with a numeric id, a label string and a string key; toString and fromKey both
 * use the key, so they round-trip.
 */
package app.loans3

enum class LoanType(val id: Int, private val label: String, val key: String){
    LOAN(2,"res:loans_with_app_users","loan"),
    REMOTE_LOAN(3,"res:loans_without_app_users","remote_loan"),
    LOAN_APP(4,"res:loan_applications","loan_app");

    companion object {
        fun fromKey(key: String): LoanType? = values().find { it.key == key };
    }

    override fun toString(): String {
        return key
    }
}
