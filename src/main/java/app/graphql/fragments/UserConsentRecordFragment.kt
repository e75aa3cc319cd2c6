package app.graphql.fragments

/**
 * Every field is non-null; nothing here checks the range of consent_type or version.
 */
data class UserConsentRecordFragment(
  val id: String,
  val user_id: String,
  val consent_type: Int,
  val value: Boolean,
  val version: Int,
)
