/*
 * Describes a GraphQL query that lists the completed documents of one workflow, identified by a
 * guid and a workflow type string. The query object holds both variables, delegates their JSON
 * writing and the response parsing to adapters, and returns its text from the companion object. A
 * parsed response is a Data holding nullable CompletedTaskDocuments, whose nullable list may also
 * contain null entries, each non-null entry wrapping LoanDocFragment beside its __typename.
 */
package app.graphql

import app.graphql.adapter.CompletedTaskDocumentsAdapter
import app.graphql.adapter.TypeInputAdapter
import app.loan.graphql.LoanDocFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class LoanDocUploadScreenDataQuery(
  val guid: String,
  val type: String
) : Query<LoanDocUploadScreenDataQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun id(): String =
      "e80d1311eaed0dfdfe8b7255531958a7c6290ea7512757ecc102349cd0b7734e"

  override fun name(): String = "LoanDocUploadScreenDataQuery"

  override fun document(): String = document

  /**
   * TypeInputAdapter writes both guid and type from this instance; the query declares both as
   * non-null, so both must be supplied.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = TypeInputAdapter.toJson(writer,
      customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CompletedTaskDocumentsAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanDocUploadScreenDataQuery) return false

    if (guid != other.guid) return false
    if (type != other.type) return false

    return true
  }

  /**
   * Combines guid then type with the 31 multiplier: if guid hashes to g and type to t, the result
   * is 31*g + t.
   */
  override fun hashCode(): Int {
    var result = guid.hashCode()
    result = 31 * result + type.hashCode()
    return result
  }

  override fun toString(): String = "LoanDocUploadScreenDataQuery(guid=$guid, type=$type)"

  /**
   * Both the list and its elements are nullable, so callers must handle a missing list as well as
   * null slots inside it.
   */
  class CompletedTaskDocuments(val loanDocs: List<LoanDoc?>?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CompletedTaskDocuments) return false

      if (loanDocs != other.loanDocs) return false

      return true
    }

    override fun hashCode(): Int = loanDocs?.hashCode() ?: 0

    override fun toString(): String = "CompletedTaskDocuments(loanDocs=$loanDocs)"
  }

  class LoanDoc(
    val typename: String,
    val loanDocFragment: LoanDocFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoanDoc) return false

      if (typename != other.typename) return false
      if (loanDocFragment != other.loanDocFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + loanDocFragment.hashCode()
      return result
    }

    override fun toString(): String = "LoanDoc(__typename=$typename, loanDocFragment=$loanDocFragment)"
  }

  class Data(val completedTaskDocuments: CompletedTaskDocuments?) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (completedTaskDocuments != other.completedTaskDocuments) return false

      return true
    }

    override fun hashCode(): Int = completedTaskDocuments?.hashCode() ?: 0

    override fun toString(): String = "Data(completedTaskDocuments=$completedTaskDocuments)"
  }

  companion object {
    /**
     * The arguments are crossed relative to the constructor: $type fills workflowType and $guid
     * fills workflowGuid.
     */
    val document: String
      get() =
          "query LoanDocUploadScreenDataQuery(\$guid: ID!, \$type: String!) { completedTaskDocuments(workflowType: \$type, workflowGuid: \$guid) { loanDocs { __typename ...LoanDocFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }"
  }
}
