/*
 * Holds a consent record: ids, integer type, boolean value and version.
 */
package app.graphql.fragments

data class UserConsentRecordFragment(
  val id: String,
  val userId: String,
  val consentType: Int,
  val value: Boolean,
  val version: Int,
)
