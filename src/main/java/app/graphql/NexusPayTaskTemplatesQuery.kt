/*
 * Defines a GraphQL query that lists task templates for one owner, optionally filtered by active
 * and itpHasBeenReceived. The caller supplies the owner guid and may leave either filter as
 * Optional.Absent. serializeVariables writes these values through the input adapter, and the
 * response adapter builds Data with a total, page cursors and a list of Node wrappers around
 * TaskTemplateFragment. Equality and hashing cover all three variables, so queries that differ
 * only in a filter are distinct.
 */
package app.graphql

import app.graphql.adapter.NexusPayTaskTemplatesAdapter
import app.graphql.adapter.OwnerGuidInputAdapter
import app.loan.graphql.TaskTemplateFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public class NexusPayTaskTemplatesQuery(
  public val ownerGuid: String,
  public val active: Optional<Boolean?> = Optional.Absent,
  public val itpHasBeenReceived: Optional<Boolean?> = Optional.Absent,
) : Query<NexusPayTaskTemplatesQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun adapter(): Adapter<Data> = NexusPayTaskTemplatesAdapter.obj()

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    OwnerGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NexusPayTaskTemplatesQuery) return false

    return ownerGuid == other.ownerGuid &&
        active == other.active &&
        itpHasBeenReceived == other.itpHasBeenReceived
  }

  /**
   * Folds the three variables with multiplier 31 in declaration order; with hashes 1, 2 and 3 the
   * result is (1 * 31 + 2) * 31 + 3 = 1026.
   */
  public override fun hashCode(): Int {
    var result = ownerGuid.hashCode()
    result = result * 31 + active.hashCode()
    result = result * 31 + itpHasBeenReceived.hashCode()
    return result
  }

  public override fun toString(): String =
      "NexusPayTaskTemplatesQuery(ownerGuid=$ownerGuid, active=$active, itpHasBeenReceived=$itpHasBeenReceived)"

  public data class Data(
    public val nexusPayTaskTemplates: NexusPayTaskTemplates,
  ) : Query.Data

  /**
   * filteredTotal is a server count separate from nodes, so it can be larger than nodes.size when
   * more than the 50 requested templates match; nodes itself may be null.
   */
  public data class NexusPayTaskTemplates(
    public val filteredTotal: Int,
    public val pageInfo: PageInfo,
    public val nodes: List<Node>?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NexusPayTaskTemplates) return false

      return filteredTotal == other.filteredTotal && pageInfo == other.pageInfo && nodes == other.nodes
    }

    /**
     * Starts from filteredTotal itself, since an Int is its own hash, then folds in pageInfo and
     * nodes, using 0 when nodes is null.
     */
    public override fun hashCode(): Int {
      var result = filteredTotal
      result = result * 31 + pageInfo.hashCode()
      result = result * 31 + (nodes?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "NexusPayTaskTemplates(filteredTotal=$filteredTotal, pageInfo=$pageInfo, nodes=$nodes)"
  }

  /**
   * Both cursors may be null; the document requests them but declares no cursor variable, so this
   * query cannot by itself ask for a later page.
   */
  public data class PageInfo(
    public val startCursor: String?,
    public val endCursor: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false

      return startCursor == other.startCursor && endCursor == other.endCursor
    }

    public override fun hashCode(): Int {
      var result = startCursor?.hashCode() ?: 0
      result = result * 31 + (endCursor?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "PageInfo(startCursor=$startCursor, " +
        "endCursor=$endCursor)"
  }

  /**
   * __typename sits beside the fragment data because the nodes selection asks for it before
   * spreading taskTemplateFragment.
   */
  public data class Node(
    public val __typename: String,
    public val taskTemplateFragment: TaskTemplateFragment,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false

      return __typename == other.__typename && taskTemplateFragment == other.taskTemplateFragment
    }

    public override fun hashCode(): Int = __typename.hashCode() * 31 +
        taskTemplateFragment.hashCode()

    public override fun toString(): String = "Node(__typename=$__typename, " +
        "taskTemplateFragment=$taskTemplateFragment)"
  }

  public companion object {
    public const val OPERATION_ID: String =
        "ea9ce79f21edafb41357712b897128c71fc1a4047ba34f962b5691cbdb2e8097"

    /**
     * first: 50 is fixed in the text, so each run asks for at most 50 templates; the nullable
     * Boolean variables match the Optional<Boolean?> properties.
     */
    public const val OPERATION_DOCUMENT: String =
        "query nexusPayTaskTemplates(\$ownerGuid: ID!, \$active: Boolean, \$itpHasBeenReceived: Boolean) { nexusPayTaskTemplates(ownerGuid: \$ownerGuid, first: 50, active: \$active, itpHasBeenReceived: \$itpHasBeenReceived) { filteredTotal pageInfo { startCursor endCursor } nodes { __typename ...taskTemplateFragment } } }  fragment taskTemplateFragment on TaskTemplate { id guid lanleVanName amount amountDetailsJson amountDetails { name amount } description templateName merchantId achAllowed creditAllowed splitAllowed emailRecipientsJson emailRecipients verificationLanguage ownerId ownerType active isAutomated requireItp }"

    private val OPERATION_NAME: String = "nexusPayTaskTemplates"
  }
}
