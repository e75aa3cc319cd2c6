/*
 * Holds the identifiers of a loan app returned by the create mutation, and compares instances by
 * value across all four fields.
 */
package app.loan.network

class NetworkLoanApp(
  val id: String,
  val guid: String,
  val effectiveName: String?,
  val loanNumber: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Any other type, or null, is unequal, so equality never crosses into subclasses or other
    // classes.
    if (other !is NetworkLoanApp) return false
    if (id != other.id) return false
    if (guid != other.guid) return false
    if (effectiveName != other.effectiveName) return false
    if (loanNumber != other.loanNumber) return false
    return true
  }

  /**
   * Folds each field hash in with the multiplier 31 so equal objects hash equally, and a null name
   * or loan number contributes 0.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + guid.hashCode()
    result = 31 * result + (effectiveName?.hashCode() ?: 0)
    result = 31 * result + (loanNumber?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "NetworkNewLoanApp(id=$id, guid=$guid, effectiveName=$effectiveName, loanNumber=$loanNumber)"
  }
}
