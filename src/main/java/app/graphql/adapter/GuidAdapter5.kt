package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object GuidAdapter5: Adapter<FetchVerificationOrderGuidQuery.VerificationOrder> {
  private val responseNames: List<String> = listOf(
  		"guid"
  )

  /**
   * guid is the only selected name and it is required. If it never appears, the !! at construction
   * throws NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchVerificationOrderGuidQuery.VerificationOrder {
    var _guid: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0-> {
          // guid
          _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        else-> break
      }

    }
    return app.graphql.FetchVerificationOrderGuidQuery.VerificationOrder(
            guid = _guid!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.FetchVerificationOrderGuidQuery.VerificationOrder
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.FetchVerificationOrderGuidQuery.VerificationOrder
  ) {
    // This writes a single field, so the enclosing object must already be open.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
