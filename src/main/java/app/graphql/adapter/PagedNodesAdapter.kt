/*
 * Converts one page of user loan apps between JSON and UserLoanApps, pairing a required pageInfo
 * object with an optional list of nodes. TypenameInfoAdapter handles the page info and
 * TypenameAdapter3 handles each node, and both the list and its elements may be null on input.
 */
package app.graphql.adapter

import app.graphql.TMPaginatedLoanAppsQuery
import app.graphql.TMPaginatedLoanAppsQuery.PageInfo
import app.graphql.TMPaginatedLoanAppsQuery.UserLoanApps
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PagedNodesAdapter : Adapter<TMPaginatedLoanAppsQuery.UserLoanApps> {
   val FIELD_NAMES: List<String> = listOf(
      "pageInfo",
      "nodes"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoanApps {
      var pageInfo_: PageInfo? = null
      var nodes: List<TMPaginatedLoanAppsQuery.Node?>? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> pageInfo_ = Adapters.nonNull(TypenameInfoAdapter, true).fromJson(reader, customScalarAdapters)
            // Individual null entries are accepted here and dropped when the result is built.
            1 -> nodes = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.nonNull(TypenameAdapter3, true)))).fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // pageInfo_!! throws when pageInfo was missing. filterNotNull turns nodes [a, null, b] into
      // [a, b], so the returned list has no null elements, while a missing list stays null.
      return UserLoanApps(
         pageInfo = pageInfo_!!,
         nodes = nodes?.filterNotNull()
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLoanApps) {
      writer.name("pageInfo")
      Adapters.nonNull(TypenameInfoAdapter, true).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("nodes")
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.nonNull(TypenameAdapter3, true)))).toJson(writer, customScalarAdapters, value.nodes)
   }
}
