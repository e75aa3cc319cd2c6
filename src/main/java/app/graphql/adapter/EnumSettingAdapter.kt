/*
 * Maps an Activity_feed_setting between JSON and object form. fromJson collects eight keys into
 * locals by their index in RESPONSE_NAMES and then builds the object, and toJsonEnumSetting writes
 * the same eight keys back in the same order. group and enum_options go through KeyNameAdapter2
 * and a list of KeyNameAdapter. Four keys are read untyped and cast to String, while setting_name
 * and display_name are plain strings that must be present.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnumSettingAdapter : Adapter<ActivityFeedSettingsQuery.Activity_feed_setting> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSettingsQuery.Activity_feed_setting {
      // All locals start null. Only settingName and displayName are checked afterwards, and the
      // rest may stay null.
      var group: ActivityFeedSettingsQuery.Group? = null
      var enumOptions: List<ActivityFeedSettingsQuery.Enum_option>? = null
      var eventId: kotlin.String? = null
      var value: kotlin.String? = null
      var icon: kotlin.String? = null
      var enumValue: kotlin.String? = null
      var settingName: kotlin.String? = null
      var displayName: kotlin.String? = null

      while (true) {
        // The branches must match the positions in RESPONSE_NAMES; for example, "icon" is at index
        // 4. Reordering the list without the branches would store values in the wrong fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> group = Adapters.nullable(Adapters.obj(KeyNameAdapter2)).fromJson(reader, customScalarAdapters)
          1 -> enumOptions = Adapters.nullable(Adapters.list(Adapters.obj(KeyNameAdapter))).fromJson(reader, customScalarAdapters)
          // If the untyped value is anything other than a String or null, such as a number, this
          // cast throws ClassCastException. The same holds for value, icon and enum_value.
          2 -> eventId = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as kotlin.String?
          3 -> value = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as kotlin.String?
          4 -> icon = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as kotlin.String?
          5 -> enumValue = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as kotlin.String?
          6 -> settingName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> displayName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either key never appeared, setting_name!! or display_name!! throws
      // NullPointerException, even when every other key was read.
      return ActivityFeedSettingsQuery.Activity_feed_setting(
          group = group,
          enum_options = enumOptions,
          event_id = eventId,
          value = value,
          icon = icon,
          enum_value = enumValue,
          setting_name = settingName!!,
          display_name = displayName!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActivityFeedSettingsQuery.Activity_feed_setting,
    ) {
      toJsonEnumSetting(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "group",
      "enum_options",
      "event_id",
      "value",
      "icon",
      "enum_value",
      "setting_name",
      "display_name"
    )

    /**
     * Writes all eight pairs, whatever their values, without opening or closing an object.
     * Nullable fields are written under their names rather than skipped.
     */
    fun toJsonEnumSetting(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActivityFeedSettingsQuery.Activity_feed_setting,
    ) {
      writer.name("group")
      Adapters.nullable(Adapters.obj(KeyNameAdapter2)).toJson(writer, customScalarAdapters, value.group)
      writer.name("enum_options")
      Adapters.nullable(Adapters.list(Adapters.obj(KeyNameAdapter))).toJson(writer, customScalarAdapters, value.enum_options)
      writer.name("event_id")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.event_id)
      writer.name("value")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("icon")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.icon)
      writer.name("enum_value")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.enum_value)
      writer.name("setting_name")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.setting_name)
      writer.name("display_name")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.display_name)
    }
  }
