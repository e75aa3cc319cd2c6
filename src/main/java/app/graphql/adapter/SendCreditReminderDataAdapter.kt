/*
 * Reads and writes the send-credit-authorization-reminder mutation's data object, whose single
 * field sendCreditAuthorizationReminder is a nullable object handled by SuccessResultAdapter2. The
 * when loop records the field when selectName matches it and stops at the first other result. The
 * model is then built with whatever value was captured, null included.
 */
package app.graphql.adapter

import app.graphql.SendCreditAuthReminderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object SendCreditReminderDataAdapter : Adapter<SendCreditAuthReminderMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "sendCreditAuthorizationReminder",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SendCreditAuthReminderMutation.Data {
    var _sendCreditAuthorizationReminder: SendCreditAuthReminderMutation.SendCreditAuthorizationReminder?
        = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // If the key is matched more than once, each match overwrites the last, so the final value
        // read wins.
        0 -> _sendCreditAuthorizationReminder = SuccessResultAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)

        else -> break@loop
      }
    }

    return SendCreditAuthReminderMutation.Data(
      sendCreditAuthorizationReminder = _sendCreditAuthorizationReminder
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendCreditAuthReminderMutation.Data
  ) {
    writer.name("sendCreditAuthorizationReminder")
    // A null value is written as JSON null under the same key.
    SuccessResultAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.sendCreditAuthorizationReminder)
  }
}
