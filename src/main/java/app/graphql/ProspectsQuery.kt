/*
 * Defines the prospects GraphQL query, a cursor-paged list of prospects with optional search,
 * ordering and servicer filter. PaginationInputAdapter2 writes the constructor values as
 * variables, and ProspectsAdapter turns the response into Data. Data nests Prospects, which
 * carries PageInfo, a filtered total and a list of Node records. The selection returns hasNextPage
 * and endCursor alongside each page, so callers can page forward by passing that cursor as after.
 */
package app.graphql

import A3.D_2
import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapter.PaginationInputAdapter2
import app.graphql.adapter.ProspectsAdapter
import java.util.Date

data class ProspectsQuery(
  val first: Int,
  val after: String,
  val search: D_2<String?>,
  val order: D_2<String?>,
  val servicer_profile_id: D_2<String?>
) : G_2<ProspectsQuery.Data> {

  // Writes the operation variables as JSON.
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    PaginationInputAdapter2.write(writer, customScalarAdapters, this)
  }

  // Adapter that reads the response data.
  override fun b(): b_2<Data> = ProspectsAdapter.d()

  override fun name(): String  = "prospects"

  // GraphQL document of the operation.
  override fun c(): String {
    return template()
  }

  override fun id(): String = "88c9ab3699ef60c01b8e0750e5618e11c2c989e388a3f35de8de29bcd6dba066"

  companion object {

     /**
      * first and after are required (Int!, String!), while search, order and servicer_profile_id
      * may be left out; only_active: true is written into the document itself, so no constructor
      * value can change it.
      */
     fun template() =
       "query prospects(${'$'}first: Int!, ${'$'}after: String!, ${'$'}search: String, ${'$'}order: String, ${'$'}servicer_profile_id: ID) { prospects(servicer_profile_id: ${'$'}servicer_profile_id, first: ${'$'}first, after: ${'$'}after, search: ${'$'}search, order: ${'$'}order, only_active: true) { pageInfo { hasNextPage endCursor } filteredTotal nodes { id guid first_name last_name full_name email unformatted_phone created_at } } }"
  }


  data class Data(val prospects: Prospects?) : G_2.a_2
  /**
   * filteredTotal is a non-null Int while nodes may be null, so an absent node list still comes
   * with a total.
   */
  data class Prospects(val pageInfo: PageInfo, val filteredTotal: Int, val nodes: List<Node>?)
  /**
   * endCursor may be null even though after must be non-null, so a caller cannot pass it straight
   * into the next query without a check.
   */
  data class PageInfo(val hasNextPage: Boolean, val endCursor: String?)
  /**
   * Only id and guid are non-null; created_at is a java.util.Date, so ProspectsAdapter has to turn
   * the server's value into a Date.
   */
  data class Node(val id: String, val guid: String, val first_name: String?, val last_name: String?,
                  val full_name: String?, val email: String?, val unformatted_phone: String?,
                  val created_at: Date?)

}
