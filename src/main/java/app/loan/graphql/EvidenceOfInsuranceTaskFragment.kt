/*
 * Pairs a type name string with optional task details: a guid, a completed flag and an activation
 * route.
 */
package app.loan.graphql

public data class EvidenceOfInsuranceTaskFragment(
  public val __typename: String,
  public val onEvidenceOfInsuranceTask: OnEvidenceOfInsuranceTask?,
) {
  public data class OnEvidenceOfInsuranceTask(
    public val guid: String,
    public val completed: Boolean,
    public val activationRoute: String,
  )
}
