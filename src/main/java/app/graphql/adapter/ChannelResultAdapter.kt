/*
 * Converts the enable-chat mutation's result object to and from JSON fields. fromJson reads the
 * three fields in any order into local variables and then builds EnableContextualChat. toJson
 * hands off to writeTo, which emits the same three keys in a fixed order without opening or
 * closing an object, so the caller owns the surrounding braces.
 */
package app.graphql.adapter

import app.graphql.EnableChatMutation.EnableContextualChat
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ChannelResultAdapter : Adapter<EnableContextualChat> {
  /**
   * The positions in this list are the indices selectName returns, so the order must match
   * branches 0, 1 and 2 in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("success", "enabled", "error_message")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EnableContextualChat,
  ) = writeTo(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnableContextualChat {
    var _success: Boolean? = null
    var _enabled: Boolean? = null
    var _errorMessage: String? = null
    // Any selectName result other than 0, 1 or 2 ends the loop, and a field seen twice keeps its
    // last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> _errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // success and enabled are non-null, so if either never appeared the !! throws
    // NullPointerException, while error_message may stay null.
    return EnableContextualChat(
      success = _success!!,
      enabled = _enabled!!,
      errorMessage = _errorMessage,
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EnableContextualChat,
  ) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    writer.name("error_message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
  }
}
