/*
 * Carries an id and an optional update time, with value equality over both and a printed label of
 * updated_at for the time.
 */
package app.loan.graphql

import java.util.Date

public class CreditReportBottomSheetFragment(
  public val id: String,
  public val updatedAt: Date?,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreditReportBottomSheetFragment) return false
    if (id != other.id) return false
    if (updatedAt != other.updatedAt) return false
    return true
  }

  /**
   * With updatedAt null, the hash is 31 * id.hashCode().
   */
  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + (updatedAt?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "CreditReportBottomSheetFragment(id=$id, updated_at=$updatedAt)"
}
