/*
 * Describes a GraphQL query that fetches one disclosure assignment by an optional guid. The
 * operation text in the companion's document is paired with nested data classes that mirror its
 * selection set. The single variable is serialized through AssignmentInputAdapter, and the
 * response is decoded into Data through DisclosureAssignmentAdapter, so field names and
 * nullability here must stay in step with the query string. Equality and hashing rest only on
 * assignmentGuid, so two instances wrapping the same guid count as the same operation.
 */
package app.graphql.queries

import app.graphql.adapters.AssignmentInputAdapter
import app.graphql.adapters.DisclosureAssignmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

public class AssignmentQuery(
  public val assignmentGuid: Optional<String?>
) : Query<AssignmentQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  public override fun document(): String = document

  /**
   * A fixed identifier string, returned unchanged for every instance whatever the guid variable
   * holds.
   */
  public override fun id(): String = "3b5ae8ecd3163bd82965396201a2b7c8d58d37cefc2f8c9fecac1b0efc187f62"

  public override fun name(): String = "assignment"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AssignmentInputAdapter.write(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = DisclosureAssignmentAdapter.obj()

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is AssignmentQuery) {
      return false
    }

    // Compares the Optional wrappers rather than only the inner string, so Optional.Absent and a
    // Present holding null are unequal. hashCode below uses the same single field, which keeps the
    // two consistent.
    return assignmentGuid == other.assignmentGuid
  }

  public override fun hashCode(): Int = assignmentGuid.hashCode()

  public override fun toString(): String = "AssignmentQuery(assignmentGuid=$assignmentGuid)"

  public data class User_assignment(
    public val type: String,
    public val label: String,
    public val style: String
  )

  public data class Disclosure_package(
    public val loan_guid: String?
  )

  public data class Assignee(
    public val contact_type: String?,
    public val full_name: String?,
    public val phone: String?,
    public val email: String?,
    public val guid: String
  )

  public data class Entity(
    public val __typename: String
  )

  /**
   * Only guid and completed are non-null, so the adapter must accept null for every other field.
   * user_assignments allows null both for the whole list and for each element in it.
   */
  public data class Disclosure_assignment(
    public val guid: String,
    public val name: String?,
    public val completed: Boolean,
    public val action_type: String?,
    public val sub_label: String?,
    public val completed_at: Date?,
    public val started_at: Date?,
    public val started: Boolean?,
    public val disclosure_package: Disclosure_package?,
    public val formatted_vendor_name: String?,
    public val user_assignments: List<User_assignment?>?,
    public val entity: Entity?,
    public val assignee: Assignee?
  )

  /**
   * Root of the response; disclosure_assignment is nullable, so a reply with no assignment for the
   * guid still fits this type.
   */
  public data class Data(
    public val disclosure_assignment: Disclosure_assignment?
  ) : Query.Data

  public companion object {
    /**
     * The `operation` string sent to the server
     */
    public val document: String
      get() = "query assignment(\$assignmentGuid: ID) { disclosure_assignment(assignment_guid: \$assignmentGuid) { guid name completed action_type sub_label completed_at started_at started disclosure_package { loan_guid } formatted_vendor_name user_assignments { type label style } entity { __typename } assignee { contact_type full_name phone email guid } } }"
  }
}
