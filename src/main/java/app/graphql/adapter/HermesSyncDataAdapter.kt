/*
 * Converts the Hermes sync-contacts mutation's data object to and from JSON, passing its single
 * nullable field hermesSyncContacts to SyncRequestAdapter. fromJson gathers the field in a loop
 * and builds the model once the loop ends. toJson writes the same key, so the two directions stay
 * symmetric.
 */
package app.graphql.adapter

import app.graphql.HermesSyncRequestMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object HermesSyncDataAdapter : Adapter<HermesSyncRequestMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "hermesSyncContacts",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HermesSyncRequestMutation.Data {
    var _hermesSyncContacts: HermesSyncRequestMutation.HermesSyncContacts? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null leaves _hermesSyncContacts null, which is the same result as the key never
        // appearing.
        0 -> _hermesSyncContacts = SyncRequestAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

        else -> break@loop
      }
    }

    return HermesSyncRequestMutation.Data(
      hermesSyncContacts = _hermesSyncContacts
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HermesSyncRequestMutation.Data
  ) {
    writer.name("hermesSyncContacts")
    // A null value is written out as JSON null.
    SyncRequestAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.hermesSyncContacts)
  }
}
