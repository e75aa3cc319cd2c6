/*
 * Converts a Verification_order of FetchVerificationOrderGuidQuery, whose only selected field is
 * guid, to and from JSON. fromJson reads keys until selectName gives an index with no branch, then
 * builds the object. toJson delegates to writeValue, which writes only the guid name and value, so
 * the caller must already have opened the enclosing object.
 */
package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object GuidAdapter5: Adapter<FetchVerificationOrderGuidQuery.Verification_order> {
  private val responseNames: List<String> = listOf(
  		"guid"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchVerificationOrderGuidQuery.Verification_order {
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
    // guid is required: if no guid key was read, _guid is still null and !! throws
    // NullPointerException.
    return app.graphql.FetchVerificationOrderGuidQuery.Verification_order(
            guid = _guid!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.FetchVerificationOrderGuidQuery.Verification_order
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.graphql.FetchVerificationOrderGuidQuery.Verification_order
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
