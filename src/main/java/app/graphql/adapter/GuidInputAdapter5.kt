/*
 * Serializes the note-deletion mutation's variables as one "guid" string field. Reading them back
 * from JSON is not supported.
 */
package app.graphql.adapter

import app.graphql.DeleteLoanAppNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidInputAdapter5 : Adapter<DeleteLoanAppNoteMutation> {
  /**
   * Variables are only ever written, so any attempt to parse this type from a response throws at
   * once.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteLoanAppNoteMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * StringAdapter is non-null, so guid is written as a plain string value.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteLoanAppNoteMutation) {    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
