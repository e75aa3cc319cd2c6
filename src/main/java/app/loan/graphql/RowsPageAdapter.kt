/*
 * Converts a PagedPartnerFragment to and from JSON with Apollo's reader and writer. pageInfo goes
 * through PageInfoAdapter, filteredTotal is read as an Int, and nodes is a nullable list of
 * nullable objects read through TypenameFieldsAdapter2.
 */
package app.loan.graphql

import A3.d_2.obj
import A3.d_2.nullable
import A3.d_2.list
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.loan.graphql.TypenameFieldsAdapter as TypenameFieldsAdapter2
import app.loan.graphql.PagedPartnerPageInfoAdapter as PageInfoAdapter

object RowsPageAdapter: Adapter<PagedPartnerFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagedPartnerFragment {
    var pageInfo: PagedPartnerFragment.PageInfo? = null
    var filteredTotal: Int? = null
    var nodes: List<PagedPartnerFragment.Node?>? = null
    while (true) {
      // selectName gives the key's index in FIELD_NAMES, so branches 0 to 2 must stay in that
      // list's order. Any other result ends the loop.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> pageInfo = obj(PageInfoAdapter).fromJson(reader, customScalarAdapters)
        1 -> filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> nodes = nullable(list(nullable(obj(TypenameFieldsAdapter2, true))))
          .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If pageInfo or filteredTotal never appears, the !! throws. nodes may stay null, and null
    // entries are dropped, so a JSON array [a, null, b] becomes [a, b].
    return PagedPartnerFragment(
      pageInfo = pageInfo!!,
      filteredTotal = filteredTotal!!,
      nodes = nodes?.filterNotNull()
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      PagedPartnerFragment) {
    writer.name("pageInfo")
    obj(PageInfoAdapter).toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("filteredTotal")
    IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
    writer.name("nodes")
    nullable(list(nullable(obj(TypenameFieldsAdapter2, true))))
      .toJson(writer, customScalarAdapters, value.nodes)
  }

  private val FIELD_NAMES: List<String> = listOf("pageInfo", "filteredTotal", "nodes")

  const val VERSION: Int = 8
}
