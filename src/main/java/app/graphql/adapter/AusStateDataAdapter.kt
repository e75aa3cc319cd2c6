/*
 * Converts AusStateQuery's Data to and from JSON, passing latestFinding to TypedNodeAdapter6 and
 * each getListQuery item to GuidAdapter10.
 */
package app.graphql.adapter

import app.graphql.AusStateQuery.Data
import app.graphql.AusStateQuery.GetListQuery
import app.graphql.AusStateQuery.LatestFinding
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response of AusStateQuery: latestFinding, which may be null and is buffered because
 * TypedNodeAdapter6 reads it twice, and the getListQuery list.
 */
object AusStateDataAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("latestFinding", "getListQuery")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var latestFinding: LatestFinding? = null
    var getListQuery: List<GetListQuery>? = null
    while (true) {
      // selectName gives the key's index in RESPONSE_NAMES, so the two branches must stay in the
      // same order as that list.
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object so it can be read more than once; toJson uses the same
        // flag.
        0 -> latestFinding = TypedNodeAdapter6.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> getListQuery = GuidAdapter10.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // getListQuery is required: a reply without it throws NullPointerException here, while a
    // missing latestFinding is just null.
    return Data(latestFinding, getListQuery!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("latestFinding")
    TypedNodeAdapter6.obj(true).nullable().toJson(writer, customScalarAdapters, value.latestFinding)
    writer.name("getListQuery")
    GuidAdapter10.obj().list().toJson(writer, customScalarAdapters, value.getListQuery)
  }
}
