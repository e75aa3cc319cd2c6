/*
 * Writes the variables of GetPartnersForLoanQuery, imported here as GetPartnersThroughLoanQuery,
 * as a JSON object with one required "guid" string.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery as GetPartnersThroughLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidInputAdapter4: Adapter<GetPartnersThroughLoanQuery> {
  /**
   * Reading is never supported: calling fromJson throws IllegalStateException with the given
   * message.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPartnersThroughLoanQuery = error("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersThroughLoanQuery) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
