/*
 * Holds disclosure data shaped like a GraphQL fragment: a __typename and an optional
 * OnDisclosureAssignment. Its nested classes carry the package's loan guid, each user assignment's
 * type, label and style, the entity's __typename, and the assignee's contact details and guid.
 */
package app.loan.graphql

import java.util.Date

data class LoanDetailsDisclosuresFragment(
  val __typename: String,
  val onDisclosureAssignment: OnDisclosureAssignment?
) {
  /**
   * Only disclosuresGuid and disclosuresCompleted are non-null here, and every other field may be
   * null, lists and nested objects included.
   */
  data class OnDisclosureAssignment(
    val disclosuresGuid: String,
    val disclosuresName: String?,
    val disclosuresCompleted: Boolean,
    val disclosuresActionType: String?,
    val disclosuresSublabel: String?,
    val disclosuresCompletedAt: Date?,
    val disclosuresStartedAt: Date?,
    val disclosureStatus: String?,
    val disclosuresPackage: DisclosuresPackage?,
    val formatted_vendor_name: String?,
    val disclosuresUserAssignments: List<DisclosuresUserAssignment>?,
    val entity: Entity?,
    val assignee: Assignee?
  )

  data class DisclosuresPackage(
    val disclosurePackageLoanGuid: String?
  )

  data class DisclosuresUserAssignment(
    val assignmentType: String,
    val assignmentLabel: String,
    val assignmentStyle: String
  )

  data class Entity(
    val __typename: String
  )

  /**
   * assigneeGuid is the only assignee field that cannot be null.
   */
  data class Assignee(
    val assigneeContactType: String?,
    val assigneefullName: String?,
    val assigneePhone: String?,
    val assigneeEmail: String?,
    val assigneeGuid: String
  )
}
