/*
 * Converts the VerificationVoieSendConnectEmail result of SendReminderEmailVOIEMutation, a single
 * required success flag, between JSON and its model. fromJson reads the flag when selectName
 * matches index 0 and then builds the result. toJson delegates to writeValue, which writes the
 * flag under success without opening or closing the object.
 */
package app.graphql.adapter

import app.graphql.SendReminderEmailVOIEMutation.VerificationVoieSendConnectEmail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SuccessAdapter9 : Adapter<VerificationVoieSendConnectEmail> {
  const val VERSION: Int = 8

  private val RESPONSE_NAMES: List<String> = listOf(
    "success"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VerificationVoieSendConnectEmail,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VerificationVoieSendConnectEmail {
    // Asserted with !! below, so a response without success throws a NullPointerException instead
    // of producing a result.
    var success: Boolean? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 ->       success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
        return VerificationVoieSendConnectEmail(
    success!!
    )
  }

  fun writeValue(
    writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: VerificationVoieSendConnectEmail,
  ) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
