/*
 * Reads and writes the credit-authorization reminder mutation's result, a single required success
 * flag. fromJson collects the flag through BooleanAdapter and builds
 * SendCreditAuthorizationReminder, and writeTo emits the same key in the same form.
 */
package app.graphql.adapter

import app.graphql.SendCreditAuthReminderMutation.SendCreditAuthorizationReminder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SuccessResultAdapter2 : Adapter<SendCreditAuthorizationReminder> {
  private val RESPONSE_NAMES: List<String> = listOf("success")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendCreditAuthorizationReminder,
  ) = writeTo(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SendCreditAuthorizationReminder {
    var _success: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // success is non-null in the result type, so a response missing the field fails at !! with
    // NullPointerException.
    return SendCreditAuthorizationReminder(
      success = _success!!,
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendCreditAuthorizationReminder,
  ) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
