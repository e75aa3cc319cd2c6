/*
 * Writes the optIn variable of EnableChatMutation as a single boolean pair. fromJson throws, so
 * this type is only written, never read.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.EnableChatMutation

object OptInAdapter : Adapter<EnableChatMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EnableChatMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EnableChatMutation
  ) {
    writer.name("optIn")
    // BooleanAdapter takes a non-null Boolean, so optIn is written as true or false and never as
    // null.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.optIn)
  }
}
