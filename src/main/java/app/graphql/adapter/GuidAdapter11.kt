/*
 * Writes the loan-app data query's single guid variable as a JSON string field, and throws
 * IllegalStateException if asked to read it.
 */
package app.graphql.adapter

import app.graphql.GetLoanAppDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Input Type
internal object GuidAdapter11 : Adapter<GetLoanAppDataQuery> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetLoanAppDataQuery,
  ) = writeTo(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoanAppDataQuery =
      error("Input type used in output position")

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetLoanAppDataQuery,
  ) {
    writer.name("guid")
    // guid goes through the non-null StringAdapter, so this key is always written with a value,
    // unlike the Optional fields in other input adapters that may be skipped.
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
