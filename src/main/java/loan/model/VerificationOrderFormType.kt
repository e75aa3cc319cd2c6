/*
 * Holds a person's identity and address details; every field is a required String except street2,
 * which is Optional.
 */
package loan.model

import com.apollographql.apollo3.api.Optional

data class VerificationOrderFormType(
  val city: String,
  val dob: String,
  val email: String,
  val first_name: String,
  val last_name: String,
  val phone: String,
  val ssn: String,
  val state: String,
  val street1: String,
  val street2: Optional<*>,
  val zip: String
)
