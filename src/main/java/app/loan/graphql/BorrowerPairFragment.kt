/*
 * Immutable holder for one borrower pair: its index, an optional id, and an optional borrower and
 * co-borrower. The borrower and co-borrower each pair a typename with a LoanBorrowerFragment, and
 * their nested classes have the same shape but are separate types.
 */
package app.loan.graphql

data class BorrowerPairFragment(
  val pairIndex: Int,
  val pairId: String?,
  val borrower: Borrower?,
  val coBorrower: CoBorrower?,
) {
  /**
   * Prints the snake_case field names rather than the Kotlin property names.
   */
  override fun toString(): String =
      "BorrowerPairFragment(pair_index=$pairIndex, pair_id=$pairId, borrower=$borrower, co_borrower=$coBorrower)"

  data class Borrower(
    val typename: String,
    val loanBorrowerFragment: LoanBorrowerFragment,
  ) {
    override fun toString(): String =
        "Borrower(__typename=$typename, loanBorrowerFragment=$loanBorrowerFragment)"
  }

  data class CoBorrower(
    val typename: String,
    val loanBorrowerFragment: LoanBorrowerFragment,
  ) {
    override fun toString(): String =
        "Co_borrower(__typename=$typename, loanBorrowerFragment=$loanBorrowerFragment)"
  }
}
