/*
 * Holds loan fields with value semantics. equals compares all nine properties, hashCode folds them
 * with a 31 multiplier, and toString prints them under mostly snake_case labels. The nested
 * LoanProperty does the same for its one street field.
 */
package app.loan.graphql

import java.util.Date

/**
 * This is a plain class, so equality, hashing and text come only from the overrides below. id,
 * created_at and loan_guid are non-null, and the rest may be null.
 */
class LoanFragment(
  val id: String,
  val created_at: Date,
  val loanAppGuid: String?,
  val loan_guid: String,
  val loanNumber: String?,
  val loanAmount: Double?,
  val hasDisclosurePackages: Boolean?,
  val disclosureAlertCount: Int?,
  val loanProperty: LoanProperty?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanFragment) return false
    if (id != other.id) return false

    if (created_at != other.created_at) return false

    if (loanAppGuid != other.loanAppGuid) return false

    if (loan_guid != other.loan_guid) return false

    if (loanNumber != other.loanNumber) return false

    if (loanAmount != other.loanAmount) return false

    if (hasDisclosurePackages != other.hasDisclosurePackages) return false

    if (disclosureAlertCount != other.disclosureAlertCount) return false

    if (loanProperty != other.loanProperty) return false
    return true
  }

  /**
   * Each step multiplies the running result by 31 and adds the next property's hash, with a null
   * adding 0.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + created_at.hashCode()
    result = 31 * result + (loanAppGuid?.hashCode() ?: 0)
    result = 31 * result + loan_guid.hashCode()
    result = 31 * result + (loanNumber?.hashCode() ?: 0)
    result = 31 * result + (loanAmount?.hashCode() ?: 0)
    result = 31 * result + (hasDisclosurePackages?.hashCode() ?: 0)
    result = 31 * result + (disclosureAlertCount?.hashCode() ?: 0)
    result = 31 * result + (loanProperty?.hashCode() ?: 0)
    return result
  }

  /**
   * The labels differ from some property names, so loanAppGuid prints as loan_app_guid.
   */
  override fun toString(): String =
      "LoanFragment(id=$id, created_at=$created_at, loan_app_guid=$loanAppGuid, loan_guid=$loan_guid, loan_number=$loanNumber, loan_amount=$loanAmount, has_disclosure_packages=$hasDisclosurePackages, disclosure_alert_count=$disclosureAlertCount, loan_property=$loanProperty)"

  class LoanProperty(
    val street: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanProperty) return false
      if (street != other.street) return false
      return true
    }

    /**
     * Starting from 0, the result is just street's hash: a null street gives 0, and street "x"
     * gives 31 * 0 + 120 = 120.
     */
    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (street?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Loan_property(street=$street)"
  }
}
