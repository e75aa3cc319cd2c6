/*
 * Holds property and address data for a liability. Every field is nullable, so a partly filled
 * record is valid.
 */
package app.loan.graphql

import loan.model.PropertyStatus

data class LiabilityPropertyFragment(
  val id: String?,
  val creditReportId: String?,
  val street1: String?,
  val street2: String?,
  val city: String?,
  val state: String?,
  val zip: String?,
  val propertyStatus: PropertyStatus?,
  val subjectProperty: Boolean?,
  val address: String?,
)
