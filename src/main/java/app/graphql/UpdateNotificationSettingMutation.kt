/*
 * Declares the updateNotificationSetting mutation, whose four required variables are the
 * constructor properties. When Apollo serializes the request, SettingInputAdapter writes those
 * variables. The reply goes through UpdateNotificationSettingAdapter into Data, whose
 * updateNotificationSetting may be null.
 */
package app.graphql

import app.graphql.adapter.SettingInputAdapter
import app.graphql.adapter.UpdateNotificationSettingAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Turns one notification setting (slug) on or off for an account; the result says whether it was
 * saved, with the server's message.
 */
data class UpdateNotificationSettingMutation(
  val slug: String,
  val settingValue: Boolean,
  val accountType: String,
  val accountGuid: String,
) : Mutation<UpdateNotificationSettingMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")

  override fun id(): String =
      "3c024ea2d22c74aac261ff20b0cc7c0ac75c48c4d9d6dcb6f16fa88384c98cd0"

  override fun name(): String = "updateNotificationSetting"

  /**
   * The document declares every variable non-null, so each property has to be written;
   * SettingInputAdapter writes them from this instance.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    SettingInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateNotificationSettingAdapter.obj()

  override fun document(): String = document

  data class Data(
    val updateNotificationSetting: UpdateNotificationSetting?,
  ) : Mutation.Data

  /**
   * success is non-null, so a present result always says whether the change was saved; msg may be
   * null.
   */
  data class UpdateNotificationSetting(
    val success: Boolean,
    val msg: String?,
  )

  companion object {
    val document: String
      get() = "mutation updateNotificationSetting(\$slug: String!, \$settingValue: Boolean!, \$accountType: String!, \$accountGuid: ID!) { update_notification_setting(slug: \$slug, setting_value: \$settingValue, account_type: \$accountType, account_guid: \$accountGuid) { success msg } }"
  }
}
