/*
 * Keeps a loan application's ids, optional creation index and time, embedded URL and optional
 * submitted flag, with hand-written value equality, hashing and printing over all six properties.
 */
package app.loan.graphql

import java.util.Date

public class LoanAppFragment(
  public val id: String,
  public val guid: String,
  public val createdAtIndex: Int?,
  public val createdAt: Date?,
  public val embeddedUrl: String,
  public val submitted: Boolean?,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanAppFragment) return false
    if (id != other.id) return false
    if (guid != other.guid) return false
    if (createdAtIndex != other.createdAtIndex) return false
    if (createdAt != other.createdAt) return false
    if (embeddedUrl != other.embeddedUrl) return false
    if (submitted != other.submitted) return false
    return true
  }

  /**
   * Each step multiplies by 31 before adding the next property, so the order of properties affects
   * the result. Null optional properties add 0.
   */
  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + guid.hashCode()
    result = 31 * result + (createdAtIndex?.hashCode() ?: 0)
    result = 31 * result + (createdAt?.hashCode() ?: 0)
    result = 31 * result + embeddedUrl.hashCode()
    result = 31 * result + (submitted?.hashCode() ?: 0)
    return result
  }

  /**
   * Labels use snake_case names such as created_at_index and embedded_url instead of the property
   * names.
   */
  public override fun toString(): String = ("LoanAppFragment(id=$id, guid=$guid, " +
      "created_at_index=$createdAtIndex, created_at=$createdAt, embedded_url=$embeddedUrl, " +
      "submitted=$submitted)")
}
