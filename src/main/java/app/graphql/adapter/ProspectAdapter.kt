/*
 * Converts ProspectsQuery.Prospects to and from JSON, using the Adapters helpers to compose
 * PageInfoAdapter7 for pageInfo, the int adapter for filteredTotal and ContactAdapter4 for each
 * node. fromJson reads the three keys in any order; toJson writes them in RESPONSE_NAMES order.
 */
package app.graphql.adapter

import app.graphql.ProspectsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * One page of prospects: pageInfo and filteredTotal are required, and nodes may be null.
 */
object ProspectAdapter : Adapter<ProspectsQuery.Prospects> {
  private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "filteredTotal", "nodes")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProspectsQuery.Prospects {
    var pageInfo: ProspectsQuery.PageInfo? = null
    var filteredTotal: Int? = null
    var nodes: List<ProspectsQuery.Node>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> pageInfo = Adapters.obj(PageInfoAdapter7).fromJson(reader, customScalarAdapters)
        1 -> filteredTotal = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        // nullable wraps list, so the nodes field as a whole may be null, but no element inside
        // the list may be.
        2 -> nodes = Adapters.nullable(Adapters.list(Adapters.obj(ContactAdapter4))).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // pageInfo and filteredTotal are checked with !!, so a page lacking either key throws, while
    // nodes may stay null. A filteredTotal of 0 is a valid non-null value and passes.
    return ProspectsQuery.Prospects(
        pageInfo = pageInfo!!,
        filteredTotal = filteredTotal!!,
        nodes = nodes
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProspectsQuery.Prospects
  ) {
    writer.name("pageInfo")
    Adapters.obj(PageInfoAdapter7).toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("filteredTotal")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
    writer.name("nodes")
    Adapters.nullable(Adapters.list(Adapters.obj(ContactAdapter4))).toJson(writer,
        customScalarAdapters, value.nodes)
  }
}
