/*
 * Holds one loan document's ids, borrower completion time, image URL, name, status, notes and view
 * flag as immutable values.
 */
package app.loan.graphql

import java.util.Date

public data class LoanDocFragment(
  public val id: String,
  public val guid: String,
  public val borrowerCompletedAt: Date?,
  public val imageUrl: String?,
  public val name: String?,
  public val status: String?,
  public val notes: String?,
  public val canView: Boolean?,
) {
  /**
   * Labels use snake_case names like borrower_completed_at rather than property names.
   */
  override fun toString(): String =
      "LoanDocFragment(id=$id, guid=$guid, borrower_completed_at=$borrowerCompletedAt, image_url=$imageUrl, name=$name, status=$status, notes=$notes, can_view=$canView)"
}
