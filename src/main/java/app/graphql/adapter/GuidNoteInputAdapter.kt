/*
 * Serializes the guid and note variables of CreateLoanAppNoteMutation as two string fields, using
 * the non-null StringAdapter, into an object that the caller opens. It only writes and never
 * reads.
 */
package app.graphql.adapter

import app.graphql.CreateLoanAppNoteMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidNoteInputAdapter : Adapter<CreateLoanAppNoteMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLoanAppNoteMutation {
    // Any attempt to parse this type from a response fails at once with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateLoanAppNoteMutation) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("note")
    StringAdapter.toJson(writer, customScalarAdapters, value.note)
  }
}
