/*
 * Serializes the guid and message variables of RejectLoanAppMutation as JSON name/value pairs. It
 * only writes; reading throws.
 */
package app.graphql.adapter

import app.graphql.RejectLoanAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ErrorAdapter : Adapter<RejectLoanAppMutation> {
  /**
   * Variables only go from client to server, so decoding them is refused with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RejectLoanAppMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RejectLoanAppMutation,
  ) {
    // Both fields are always written, guid first, through the non-null StringAdapter into an
    // object the caller has already opened.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
