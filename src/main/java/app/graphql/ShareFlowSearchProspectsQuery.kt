/*
 * Defines a GraphQL query that searches prospects by an optional text and returns at most four
 * matches along with their count. serializeVariables writes the single search variable. The
 * response adapter builds Data, Prospects and ProspectNode from the reply, and the query's
 * equality depends only on search.
 */
package app.graphql

import app.graphql.adapter.ProspectsWrapperAdapter
import app.graphql.adapter.SearchInputAdapter6
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

public class ShareFlowSearchProspectsQuery(
  public val search: Optional<String?>,
) : Query<ShareFlowSearchProspectsQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun adapter(): Adapter<Data> = ProspectsWrapperAdapter.obj()

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    SearchInputAdapter6.toJson(writer, customScalarAdapters, this)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShareFlowSearchProspectsQuery) return false

    return search == other.search
  }

  public override fun hashCode(): Int = search.hashCode()

  public override fun toString(): String = "ShareFlowSearchProspectsQuery(search=$search)"

  /**
   * prospects may be null, so callers must check it before reading filteredTotal or nodes.
   */
  public data class Data(
    public val prospects: Prospects?,
  ) : Query.Data

  public data class Prospects(
    public val filteredTotal: Int,
    public val nodes: List<ProspectNode>?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Prospects) return false

      return filteredTotal == other.filteredTotal && nodes == other.nodes
    }

    /**
     * Starts from filteredTotal and adds the nodes hash with multiplier 31, using 0 when nodes is
     * null; for filteredTotal 7 and null nodes the result is 217.
     */
    public override fun hashCode(): Int {
      var result = filteredTotal
      result = result * 31 + (nodes?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "Prospects(filteredTotal=$filteredTotal, " +
        "nodes=$nodes)"
  }

  /**
   * Only id is required and every other field may be null; created_at is a java.util.Date, so the
   * response adapter must turn the server's created_at value into a Date.
   */
  public data class ProspectNode(
    public val id: String,
    public val first_name: String?,
    public val last_name: String?,
    public val full_name: String?,
    public val email: String?,
    public val unformatted_phone: String?,
    public val created_at: Date?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ProspectNode) return false

      return id == other.id && first_name == other.first_name && last_name == other.last_name &&
          full_name == other.full_name && email == other.email && unformatted_phone ==
          other.unformatted_phone && created_at == other.created_at
    }

    /**
     * Folds the seven fields in declaration order with multiplier 31, counting each null field as
     * 0, so the hash matches equals, which compares the same seven fields.
     */
    public override fun hashCode(): Int {
      var result = id.hashCode()
      result = result * 31 + (first_name?.hashCode() ?: 0)
      result = result * 31 + (last_name?.hashCode() ?: 0)
      result = result * 31 + (full_name?.hashCode() ?: 0)
      result = result * 31 + (email?.hashCode() ?: 0)
      result = result * 31 + (unformatted_phone?.hashCode() ?: 0)
      result = result * 31 + (created_at?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "Node(id=$id, first_name=$first_name, " +
        "last_name=$last_name, full_name=$full_name, email=$email, " +
        "unformatted_phone=$unformatted_phone, created_at=$created_at)"
  }

  public companion object {
    public const val OPERATION_ID: String =
        "ff659a75c1b5e6091f05e4a3923fc397a43e2f0b9340746b694d1e220709738e"

    /**
     * first: 4 is fixed in the text, so at most four nodes come back while filteredTotal may
     * report more matches; the query requests no page cursors.
     */
    public const val OPERATION_DOCUMENT: String =
        "query shareFlowSearchProspects(\$search: String) { prospects(first: 4, search: \$search) { filteredTotal nodes { id first_name last_name full_name email unformatted_phone created_at } } }"

    private val OPERATION_NAME: String = "shareFlowSearchProspects"
  }
}
