/*
 * Only name must be supplied; the other three fields default to A3.D_2.a_2.b when omitted.
 */
package loan.model

data class CreateLoanDocType(
  val description: A3.D_2<String?> = A3.D_2.a_2.b,
  val disclosurePackageGuid: A3.D_2<String?> = A3.D_2.a_2.b,
  val name: String,
  val type: A3.D_2<String?> = A3.D_2.a_2.b
)
