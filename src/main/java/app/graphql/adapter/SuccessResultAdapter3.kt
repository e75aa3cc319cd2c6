package app.graphql.adapter

import app.graphql.VoaResendEmailMutation.VoaResendEmail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Holds one required Boolean, "success", for the resend-email mutation result.
 */
object SuccessResultAdapter3 : Adapter<VoaResendEmail> {
  const val VERSION: Int = 8

  private val RESPONSE_NAMES: List<String> = listOf(
    "success"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VoaResendEmail,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VoaResendEmail {
    var success: Boolean? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // BooleanAdapter is the non-null variant, unlike the NullableBooleanAdapter used for
        // optional flags.
        0 ->       success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
        // An absent "success" throws here, so a missing flag never reads as false.
        return VoaResendEmail(
    success!!
    )
  }

  fun writeValue(
    writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: VoaResendEmail,
  ) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
