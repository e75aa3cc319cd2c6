/*
 * Reads and writes the Data of PushMessageRecordMetaDataQuery, whose only field is the nullable
 * user object. fromJson loops until selectName returns an index outside RESPONSE_NAMES, then
 * builds Data from what was read, so a missing user key leaves user null. toJson always writes the
 * user key, as JSON null when the field is null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.PushMessageRecordMetaDataQuery

object UserWrapperAdapter2 : Adapter<PushMessageRecordMetaDataQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PushMessageRecordMetaDataQuery.Data {
    // Null covers both an absent user key and an explicit JSON null.
    var user: PushMessageRecordMetaDataQuery.User? = null
    while (true)  {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Nested decoding goes to PushMessageRecordServiceAdapter, wrapped as a nullable object,
        // and toJson mirrors this.
        0 -> user = PushMessageRecordServiceAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Reached only through the break, once selectName returns an index outside the list.
    return PushMessageRecordMetaDataQuery.Data(
      user = user
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PushMessageRecordMetaDataQuery.Data
  ) {
    writer.name("user")
    PushMessageRecordServiceAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.user)
  }

  /**
   * Index 0 is the only branch in fromJson, so any name added here needs its own branch there.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "user"
  )
}
