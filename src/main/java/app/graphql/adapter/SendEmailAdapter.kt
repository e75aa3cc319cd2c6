/*
 * Converts the share-app mutation data between JSON and ShareAppData. Its only field is the
 * nullable send_email result, which ErrorOrSuccessAdapter converts.
 */
package app.graphql.adapter

import app.graphql.ShareAppMutation.SendEmail
import app.graphql.ShareAppMutation.ShareAppData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SendEmailAdapter : Adapter<ShareAppData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareAppData {
    var sendEmail: SendEmail? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The JSON key is send_email while the property is sendEmail, so the key in RESPONSE_NAMES
        // and in toJson must keep that spelling.
        0 -> sendEmail = ErrorOrSuccessAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return ShareAppData(
        sendEmail = sendEmail
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ShareAppData) {
    // The key is written even when sendEmail is null.
    writer.name("send_email")
    ErrorOrSuccessAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sendEmail)
  }

  private val RESPONSE_NAMES = listOf("send_email")
}
