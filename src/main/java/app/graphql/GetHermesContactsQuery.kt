/*
 * Defines the getHermesContacts GraphQL query for Apollo, which fetches one page of contacts along
 * with a filtered total and page cursors. The constructor holds the seven variables.
 * serializeVariables gives the whole object to PagedFilterInputAdapter, and adapter() parses the
 * response into Data, then HermesContactsQuery, then PageInfo and the Node list. document(), id()
 * and name() all read the companion, so every instance sends the same operation text and
 * identifier.
 */
package app.graphql

import app.graphql.adapter.HermesContactsQueryAdapter
import app.graphql.adapter.PagedFilterInputAdapter
import app.loan.graphql.HermesContactFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each variable defaults to Optional.Absent, which in Apollo leaves the variable out of the
 * request, unlike Optional.Present(null), which sends an explicit null.
 */
data class GetHermesContactsQuery(
  val owner: Optional<Any?> = Optional.Absent,
  val filters: Optional<Any?> = Optional.Absent,
  val order: Optional<Any?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent,
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
) : Query<GetHermesContactsQuery.Data> {
  override fun rootField() = A3.rootOf("Query")

  override fun adapter(): Adapter<Data> = HermesContactsQueryAdapter.obj()

  override fun document(): String = Companion.document

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // The query object itself is passed, so the adapter reads each variable from its fields
      // rather than taking them as arguments.
      PagedFilterInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_ID: String = "b1bbc02633303f58f6efc062e18043b190d990cb8411c0ca138469da1342c0e7"

    const val OPERATION_NAME: String = "getHermesContacts"

    /**
     * ${'$'} is a Kotlin template that yields a literal dollar sign, so the text reads $owner,
     * $filters and so on. The field lists order before filters, which does no harm because GraphQL
     * matches arguments by name. HermesContactFragment is defined after the operation because
     * nodes spreads it.
     */
    val document: String
      get() = "query getHermesContacts(${'$'}owner: ContactOwner, ${'$'}filters: HermesContactsQueryFilter, ${'$'}order: HermesContactsQueryOrdering, ${'$'}first: Int, ${'$'}last: Int, ${'$'}before: String, ${'$'}after: String) { hermesContactsQuery(owner: ${'$'}owner, order: ${'$'}order, filters: ${'$'}filters, first: ${'$'}first, last: ${'$'}last, before: ${'$'}before, after: ${'$'}after) { filteredTotal pageInfo { startCursor endCursor hasNextPage hasPreviousPage } nodes { __typename ...HermesContactFragment } } }  fragment HermesContactFragment on HermesContact { guid cellPhone createdAt updatedAt lastName homePhone workPhone email firstName connection { createdAt crmContactId snContactGuid crmContactVendor guid snContactType snOwnerGuid snOwnerType updatedAt } }"
  }


  data class Data(
    val hermesContactsQuery: HermesContactsQuery,
  ) : Query.Data


  /**
   * filteredTotal and pageInfo are non-null, but nodes may be null and so may each entry, so
   * callers must check both levels.
   */
  data class HermesContactsQuery(
    val filteredTotal: Int,
    val pageInfo: PageInfo,
    val nodes: List<Node?>?,
  )


  /**
   * Holds the node's __typename alongside the fields that HermesContactFragment selects.
   */
  data class Node(
    val __typename: String,
    val hermesContactFragment: HermesContactFragment,
  )


  data class PageInfo(
    val startCursor: String?,
    val endCursor: String?,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
  )
}
