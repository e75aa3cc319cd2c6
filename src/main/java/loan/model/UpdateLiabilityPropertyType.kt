/*
 * Carries nine property fields, each wrapped in A3.D_2 with no default, so every field must be
 * passed at construction.
 */
package loan.model

data class UpdateLiabilityPropertyType(
  val city: A3.D_2<String?>,
  val creditReportId: A3.D_2<String?>,
  val id: A3.D_2<String?>,
  val propertyStatus: A3.D_2<PropertyStatus?>,
  val state: A3.D_2<String?>,
  val street1: A3.D_2<String?>,
  val street2: A3.D_2<String?>,
  val subjectProperty: A3.D_2<Boolean?>,
  val zip: A3.D_2<String?>
)
