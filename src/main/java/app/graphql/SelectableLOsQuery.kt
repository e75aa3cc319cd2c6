/*
 * Loads one page of servicer profiles, optionally filtered by search text, with each profile's id
 * and full name plus paging info. SearchPageInputAdapter writes the four properties as variables,
 * and ServicerProfilesAdapter4 parses the reply into Data.
 */
package app.graphql

import A3.D_2
import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import app.graphql.adapter.SearchPageInputAdapter
import app.graphql.adapter.ServicerProfilesAdapter4
import app.loan.graphql.PageInfoDetails

data class SelectableLOsQuery(
    val after: D_2<String?> = D_2.a_2.b,
    val search: D_2<String?> = D_2.a_2.b,
    val pageSize: D_2<Int?> = D_2.a_2.b,
    val order: D_2<String?> = D_2.a_2.b // default name ASC
) :
    G_2<SelectableLOsQuery.Data> {
  override fun c(): String = queryString()

  override fun name(): String = "selectableLOs"

  override fun id(): String = "d90e584908da62622ce71d87c31bd1d3c885a7c0e19c57029886c926919a8262"

  override fun a(
      writer: g_2,
      customScalarAdapters: o_2
  ) {
    SearchPageInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  // wrap as object adapter, buffered = false
  override fun b(): b_2<Data> = d_2.d(ServicerProfilesAdapter4, false, 1, null)

  data class Data(
    val servicer_profiles: Servicer_profiles?
  ) : G_2.a_2

  data class Servicer_profiles(
    val pageInfo: PageInfo,
    val nodes: List<Node>?
  )

  data class PageInfo(
    val __typename: String,
    val pageInfoDetails: PageInfoDetails
  )

  data class Node(
    val full_name: String?,
    val id: String
  )

  companion object {
    /**
     * When pageSize or order is not sent, GraphQL applies the declared defaults of 50 and "name
     * ASC". The after variable takes a cursor such as the endCursor read back through
     * PageInfoDetails, and hasNextPage tells whether another page remains.
     */
    fun queryString()= """query selectableLOs(${'$'}after: String, ${'$'}search: String, ${'$'}pageSize: Int = 50 , ${'$'}order: String = "name ASC" ) { servicer_profiles(after: ${'$'}after, search: ${'$'}search, first: ${'$'}pageSize, order: ${'$'}order) { pageInfo { __typename ...PageInfoDetails } nodes { full_name id } } }  fragment PageInfoDetails on PageInfo { hasNextPage endCursor }"""
  }
}
