/*
 * Holds a milestone's type name, step counts, two flags, title and subtitle, all required.
 */
package app.graphql.fragments

data class MilestoneFragment(
    val __typename: String,
    val stepNumber: Int,
    val totalSteps: Int,
    val currentStep: Boolean,
    val complete: Boolean,
    val title: String,
    val subtitle: String,
)
