/*
 * Describes the TMPaginatedLoanApps query, which fetches one page of loan applications under the
 * team_member field, with optional search text, page size, cursor, filters, ordering and search
 * fields. SearchInputAdapter2 writes the six Optional variables, and TeamMemberAdapter decodes the
 * reply into Data, TeamMember and UserLoanApps. UserLoanApps then holds a PageInfo and a list of
 * Node values, each wrapping a shared fragment type. Paging runs on the cursor: PageInfoDetails
 * carries hasNextPage and endCursor, and a later query passes that cursor as after. Every
 * constructor value takes part in equals and hashCode, so each distinct page request is a distinct
 * value.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.SearchInputAdapter2
import app.graphql.adapter.TeamMemberAdapter
import app.loan.graphql.PageInfoDetails
import app.loan.graphql.PaginatedLoanAppFragment

/**
 * filters is held as Any? although the document declares it as FilterUserLoanAppType, so Kotlin
 * types do not constrain its shape.
 */
class TMPaginatedLoanAppsQuery(
  val search: Optional<String?>,
  val pageSize: Optional<Int?>,
  val after: Optional<String?>,
  val filters: Optional<Any?>,
  val order: Optional<String?>,
  val searchFields: Optional<List<String>?>,
) : Query<TMPaginatedLoanAppsQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  /**
   * Writes a serialized request to the given [JsonWriter].
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Called with the whole query; the document sends pageSize as the first argument and
    // searchFields as search_fields.
    SearchInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Responsible for deserializing a server response.
   */
  override fun adapter(): Adapter<TMPaginatedLoanAppsQuery.Data> = TeamMemberAdapter.obj()

  /**
   * The document as a [String].
   */
  override fun document(): String = document

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is TMPaginatedLoanAppsQuery) {
      return false
    }
    // Optional wrappers are compared, so a query with search left out differs from one with search
    // set to null.
    if (search != other.search) {
      return false
    }
    if (pageSize != other.pageSize) {
      return false
    }
    if (after != other.after) {
      return false
    }
    if (filters != other.filters) {
      return false
    }
    if (order != other.order) {
      return false
    }
    if (searchFields != other.searchFields) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    // Folds the six fields in constructor order with multiplier 31; reordering these lines changes
    // hash values but not equality.
    var result = search.hashCode()
    result = 31 * result + pageSize.hashCode()
    result = 31 * result + after.hashCode()
    result = 31 * result + filters.hashCode()
    result = 31 * result + order.hashCode()
    result = 31 * result + searchFields.hashCode()
    return result
  }

  override fun id(): String = "0f39acc731b5c541413f618e31e888229d55203e3a4ace39410dc78e1dc40a8e"

  /**
   * @see [id]
   */
  override fun name(): String = "TMPaginatedLoanApps"

  public override fun toString(): String = "TMPaginatedLoanAppsQuery(search=$search, pageSize=$pageSize," +
      " after=$after, filters=$filters, order=$order, searchFields=$searchFields)"

  data class Data(
    val teamMember: TeamMember?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (teamMember != other.teamMember) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = teamMember?.hashCode() ?: 0
      return result
    }

    /**
     * Uses the snake_case names team_member and, through TeamMember, user_loan_apps from the
     * document, not the Kotlin property names.
     */
    override fun toString(): String = "Data(team_member=$teamMember)"
  }

  data class TeamMember(
    val userLoanApps: UserLoanApps?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is TeamMember) {
        return false
      }
      if (userLoanApps != other.userLoanApps) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = userLoanApps?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "Team_member(user_loan_apps=$userLoanApps)"
  }

  /**
   * pageInfo is non-null while nodes may be null, so a caller must handle a missing list
   * separately from an empty one.
   */
  data class UserLoanApps(
    val pageInfo: PageInfo,
    val nodes: List<Node>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is UserLoanApps) {
        return false
      }
      if (pageInfo != other.pageInfo) {
        return false
      }
      if (nodes != other.nodes) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = pageInfo.hashCode()
      // A null nodes list adds 0, so it hashes the same as any other value whose hashCode is 0,
      // while equals still tells them apart.
      result = 31 * result + (nodes?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "User_loan_apps(pageInfo=$pageInfo, nodes=$nodes)"
  }

  /**
   * __typename comes from the selection and pageInfoDetails from the PageInfoDetails fragment,
   * which carries hasNextPage and endCursor for the next request.
   */
  data class PageInfo(
    public val __typename: String,
    public val pageInfoDetails: PageInfoDetails,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is PageInfo) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (pageInfoDetails != other.pageInfoDetails) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + pageInfoDetails.hashCode()
      return result
    }
  }

  /**
   * Each node keeps its __typename beside the PaginatedLoanAppFragment data, which selects id,
   * guid, borrower_name, submitted_at, the two VOA order fields and a status.
   */
  data class Node(
    public val __typename: String,
    public val paginatedLoanAppFragment: PaginatedLoanAppFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Node) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (paginatedLoanAppFragment != other.paginatedLoanAppFragment) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + paginatedLoanAppFragment.hashCode()
      return result
    }
  }

  /**
   * LoanAppStatusFragment is included although the query never spreads it directly, because the
   * status selection inside PaginatedLoanAppFragment spreads it, and every fragment reached must
   * appear in the text.
   */
  companion object {
    /**
     * The query and its included fragments as a String.
     */
    public val document: String
      get() = "query TMPaginatedLoanApps(\$search: String, \$pageSize: Int, \$after: String, \$filters:" +
          " FilterUserLoanAppType, \$order: String, \$searchFields: [String!]) {" +
          " team_member { user_loan_apps(search: \$search, first: \$pageSize, after: \$after, filters: \$filters," +
          " order: \$order, search_fields: \$searchFields) { pageInfo { __typename ...PageInfoDetails } nodes {" +
          " __typename ...PaginatedLoanAppFragment } } } }  fragment PageInfoDetails on PageInfo { hasNextPage endCursor }  fragment LoanAppStatusFragment on UserLoanAppStatus { rejected submitted started }  fragment PaginatedLoanAppFragment on UserLoanApp { id guid borrower_name submitted_at pending_voa_orders needing_report_approval_voa_orders status { __typename ...LoanAppStatusFragment } }"
  }
}
