/*
 * A plain data holder for draw balances: two balance totals, a recaptured group with its
 * transactions, and balance types that each list their draws. Every field is nullable, so any
 * value the source leaves out stays null.
 */
package app.loan.graphql

data class DrawsFragment(
    val totalBalance: Double?,
    val previousBalance: Double?,
    val recaptured: Recaptured?,
    val balanceTypes: List<BalanceType>?,
) {
    data class Recaptured(
        val type: String?,
        val total: Double?,
        val transactions: List<Transaction>?,
    )

    data class Transaction(
        val amount: Double?,
        val adjType: String?,
    )

    data class BalanceType(
        val draws: List<Draw>?,
        val type: String?,
        val total: Double?,
    )

    data class Draw(
        val drwAmt: Double?,
        val adjType: String?,
    )
}
