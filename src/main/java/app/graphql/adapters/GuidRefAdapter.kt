/*
 * Serializes the variables of the loan app summary query. It can only write, because fromJson
 * always throws.
 */
package app.graphql.adapters

import app.graphql.queries.LoanAppSummaryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Variables adapter for LoanAppSummaryQuery
 */
object GuidRefAdapter : Adapter<LoanAppSummaryQuery> {

  /**
   * Always throws IllegalStateException, since this adapter handles outgoing variables only.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppSummaryQuery = throw IllegalStateException("Input type used in output position")

  /**
   * Writes just the name and value of guid. The caller opens and closes the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanAppSummaryQuery) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
