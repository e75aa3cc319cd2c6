/*
 * Writes the single guid variable of GetPartnersForLoanQuery as a JSON name/value pair. Reading
 * such a value back is refused with IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidInputAdapter2 : Adapter<GetPartnersForLoanQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPartnersForLoanQuery,
  ) {
    // guid is always written as a non-null string, into an object that the caller opens and
    // closes.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
