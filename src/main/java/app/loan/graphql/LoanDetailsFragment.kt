/*
 * Holds a type name together with two nested fragments and gives them value semantics: equals,
 * hashCode and toString all cover the same three properties.
 */
package app.loan.graphql

class LoanDetailsFragment(
  val typename: String,
  val loanDetailsContextFragment: LoanDetailsContextFragment,
  val loanDetailsRowsFragment: LoanDetailsRowsFragment,
) {
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is LoanDetailsFragment) return false
    if (typename != other.typename) return false
    if (loanDetailsContextFragment != other.loanDetailsContextFragment) return false
    if (loanDetailsRowsFragment != other.loanDetailsRowsFragment) return false
    return true
  }

  /**
   * Folds the fields in the order equals checks them, multiplying by 31 at each step; all three
   * are non-null types, so no null fallback is needed.
   */
  override fun hashCode(): kotlin.Int {
    var __result = typename.hashCode()
    __result = 31 * __result + loanDetailsContextFragment.hashCode()
    __result = 31 * __result + loanDetailsRowsFragment.hashCode()
    return __result
  }

  override fun toString(): kotlin.String = "LoanDetailsFragment(__typename=$typename, " +
      "loanDetailsContextFragment=$loanDetailsContextFragment, " +
      "loanDetailsRowsFragment=$loanDetailsRowsFragment)"
}
