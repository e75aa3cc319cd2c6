/*
 * Serializes the creditReportId variable of the liabilities query into JSON, for the outgoing
 * direction only.
 */
package app.graphql.adapter

import app.graphql.LiabilitiesQuery
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreditReportIdInputAdapter : Adapter<LiabilitiesQuery> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiabilitiesQuery {
      // Variables are only written, so reading this shape from JSON is rejected outright.
      throw IllegalStateException("Input type used in output position")
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiabilitiesQuery) {
      // This writes only a name and a value, so the caller must already have opened the enclosing
      // JSON object.
      writer.name("creditReportId")
      Adapters.STRING.toJson(writer, customScalarAdapters, value.creditReportId)
   }
}
