/*
 * Converts the UpdateNotificationSetting result of UpdateNotificationSettingMutation between JSON
 * and the Kotlin class. The result has a required success flag and an optional msg. fromJson
 * accepts both keys in either order within the current object and checks success only at the end.
 * writeValue emits success first and then msg.
 */
package app.graphql.adapter

import app.graphql.UpdateNotificationSettingMutation
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MutationResultAdapter : Adapter<UpdateNotificationSettingMutation.UpdateNotificationSetting> {
  /**
   * Positions matter here: 0 maps to success and 1 maps to msg in the when branches of fromJson.
   */
  private val RESPONSE_NAMES = listOf(
    "success",
    "msg",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UpdateNotificationSettingMutation.UpdateNotificationSetting) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      UpdateNotificationSettingMutation.UpdateNotificationSetting {
    var success: Boolean? = null
    var msg: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> success = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> msg = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // success!! throws NullPointerException when the key was missing. For {"success": true}, the
    // result is success = true and msg = null, because msg was never assigned.
    return UpdateNotificationSettingMutation.UpdateNotificationSetting(
      success = success!!,
      msg = msg
    )
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateNotificationSettingMutation.UpdateNotificationSetting,
  ) {
    writer.name("success")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.success)

    writer.name("msg")
    // The msg key is always written, whatever value msg holds.
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.msg)
  }
}
