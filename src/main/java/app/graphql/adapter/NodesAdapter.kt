/*
 * Converts ServicerProfiles to and from JSON through one nullable list of nodes, whose element
 * type is imported under the alias Node. Each element goes through TypenameWrapperAdapter4 with a
 * stack of wrappers, and toJson uses the same stack so both directions agree.
 */
package app.graphql.adapter

import app.graphql.ShareFlowServicerNode as Node
import app.graphql.ServicerProfiles
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodesAdapter : Adapter<ServicerProfiles> {
  private val RESPONSE_NAMES = listOf("nodes")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfiles {
    var nodes: List<Node?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Read the wrappers from the inside out: obj(true) buffers each element object, nullable()
        // allows a null element, list() handles the array, and the outer nullable() allows the
        // whole array to be null. For example, [null, {...}] yields a two-element list whose first
        // entry is null.
        0 -> nodes = TypenameWrapperAdapter4.obj(true).nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return ServicerProfiles(
        nodes = nodes
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerProfiles) {
    writer.name("nodes")
    TypenameWrapperAdapter4.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
}
