/*
 * Converts the paginated loans query's loans page between JSON and Loans. fromJson gathers a
 * required filteredTotal, a required pageInfo handled by PageInfoAdapter4 and an optional list of
 * nodes handled by TypedRecordAdapter. It then enforces the two required values and strips null
 * nodes.
 */
package app.graphql.adapter

import app.graphql.PaginatedLoansQuery.Loans
import app.graphql.PaginatedLoansQuery.PageInfo
import app.graphql.PaginatedLoansQuery.Node
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PagedNodesAdapter3 : Adapter<Loans> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Loans {
    var filteredTotal: Int? = null
    var pageInfo: PageInfo? = null
    var nodes: List<Node?>? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> pageInfo = PageInfoAdapter4.obj().fromJson(reader, customScalarAdapters)
        // Reading the chain from the outside in, it gives a nullable list whose entries are each
        // nullable objects buffered by obj(true).
        2 -> nodes = TypedRecordAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // filteredTotal!! and pageInfo!! throw NullPointerException if either key was absent.
    // filterNotNull drops null entries, so [A, null, B] becomes [A, B], and a null nodes list
    // stays null.
    return Loans(
        filteredTotal = filteredTotal!!,
        pageInfo = pageInfo!!,
        nodes = nodes?.filterNotNull()
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Loans
  ) {
    writer.name("filteredTotal")
    IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)

    writer.name("pageInfo")
    PageInfoAdapter4.obj().toJson(writer, customScalarAdapters, value.pageInfo)

    writer.name("nodes")
    TypedRecordAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
  }

  private val RESPONSE_NAMES = listOf("filteredTotal", "pageInfo", "nodes")
}
