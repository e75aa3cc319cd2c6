/*
 * Converts the Hermes sync request object in two passes: it reads "__typename", then reads the
 * same object again through StateTimestampsAdapter to get the fragment fields. fromJson needs a
 * reader that can rewind to the start of the object. toJson writes __typename and then lets the
 * fragment adapter add its fields to the same JSON object.
 */
package app.graphql.adapter

import app.graphql.HermesSyncStatusQuery
import app.loan.graphql.StateTimestampsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Data adapter for HermesSyncStatusQuery.HermesSyncRequestQuery
 */
object TypenameAdapter13: Adapter<HermesSyncStatusQuery.HermesSyncRequestQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSyncStatusQuery.HermesSyncRequestQuery {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

        // rewind() moves the reader back to the start of the object. This lets the fragment
        // adapter see every field, including the ones the loop above did not keep.
        reader.rewind()
        val hermesSyncFragment = StateTimestampsAdapter.fromJson(reader, customScalarAdapters)

        return HermesSyncStatusQuery.HermesSyncRequestQuery(
      __typename = typename!!, hermesSyncFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesSyncStatusQuery.HermesSyncRequestQuery) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before this call, so the fragment's fields go into the current object
        // instead of being nested under a key.
        StateTimestampsAdapter.toJson(writer, customScalarAdapters, value.hermesSyncFragment)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
