/*
 * Reads and writes the verification order object of FetchVerificationOrderGuidQuery, which carries
 * one required guid string.
 */
package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object GuidAdapter4 : Adapter<FetchVerificationOrderGuidQuery.Verification_order1> {
  private val RESPONSE_FIELDS: List<String> = listOf(
    "guid"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchVerificationOrderGuidQuery.Verification_order1 {
    var __guid: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // StringAdapter is the non-null adapter, so a JSON null for guid fails here instead of
        // being stored.
        0 -> __guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If guid never appeared, the local stays null and the !! below throws NullPointerException. A
    // response without guid therefore cannot produce an object.
    return FetchVerificationOrderGuidQuery.Verification_order1(
      guid = __guid!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchVerificationOrderGuidQuery.Verification_order1) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
