/*
 * Serializes the guid and note of UpdateLoanAppNoteMutation as two string fields for sending, and
 * refuses to read them.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanAppNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidNoteAdapter : Adapter<UpdateLoanAppNoteMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanAppNoteMutation {
    // This adapter only writes, so any attempt to parse this type fails at once with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanAppNoteMutation) {
    writer.name("guid")
    // Both values go through the non-null StringAdapter, so guid and note are written as plain
    // strings.
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("note")
    StringAdapter.toJson(writer, customScalarAdapters, value.note)
  }
}
