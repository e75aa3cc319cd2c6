/*
 * Converts an AusRecommendation, whose only field is a message string, to and from JSON. toJson
 * writes the "message" pair, and fromJson reads keys until selectName returns something other than
 * 0. It then requires that message was seen.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageAdapter2: Adapter<AusRecommendation> {
  private val RESPONSE_NAMES = listOf(
    "message"
    )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusRecommendation) {
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusRecommendation {
    var message: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          message = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        
        else -> break
      }
    }
    // If the message key never appeared, the !! assertion throws a NullPointerException.
    return AusRecommendation(
      message = message!!,
    )
  }

}
