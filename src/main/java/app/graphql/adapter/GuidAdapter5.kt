package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery
import app.graphql.api.Adapter
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.api.StringAdapter

object GuidAdapter5: Adapter<FetchVerificationOrderGuidQuery.VerificationOrder> {
  private val responseNames: List<String> = listOf(
  		"guid"
  )

  /**
   * guid is the only selected name and it is required. If it never appears, the !! at construction
   * throws NullPointerException.
   */
  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchVerificationOrderGuidQuery.VerificationOrder {
    var _guid: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0-> {
          // guid
          _guid = StringAdapter.read(reader, customScalarAdapters)
        }

        else-> break
      }

    }
    return app.graphql.FetchVerificationOrderGuidQuery.VerificationOrder(
            guid = _guid!!
    )
  }

  override fun write(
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
    StringAdapter.write(writer, customScalarAdapters, value.guid)
  }
}
