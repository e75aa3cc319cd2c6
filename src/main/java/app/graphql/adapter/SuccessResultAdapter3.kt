/*
 * Converts the Voa_resend_email result of VoaResendEmailMutation, a single required success flag,
 * between JSON and its model. fromJson reads the flag at selectName index 0 and stops on any other
 * result. writeValue, reached through toJson, writes the flag back under success without object
 * braces.
 */
package app.graphql.adapter

import app.graphql.VoaResendEmailMutation.Voa_resend_email
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SuccessResultAdapter3 : Adapter<Voa_resend_email> {
  const val VERSION: Int = 8

  private val RESPONSE_NAMES: List<String> = listOf(
    "success"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Voa_resend_email,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Voa_resend_email {
    var success: Boolean? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 ->       success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
        // success!! turns a missing flag into a NullPointerException instead of a result with no
        // value.
        return Voa_resend_email(
    success!!
    )
  }

  fun writeValue(
    writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Voa_resend_email,
  ) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
