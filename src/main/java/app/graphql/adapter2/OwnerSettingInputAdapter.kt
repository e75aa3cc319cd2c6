/*
 * Writes an ActivityFeedSettingUpdate as name/value pairs of a GraphQL input object. owner_id and
 * value are always written through Adapters.a, while owner_type and setting appear only when they
 * are Optional.Present. Reading the type throws IllegalStateException.
 */
package app.graphql.adapter2

import A3.Adapter
import A3.Adapters
import A3.CustomScalarAdapters
import A3.Optional
import E3.JsonReader
import E3.JsonWriter
import loan.model.ActivityFeedSettingUpdate

object OwnerSettingInputAdapter : Adapter<ActivityFeedSettingUpdate> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSettingUpdate {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedSettingUpdate
    ) {
        // owner_id has no Present test, so it is emitted on every call, and value is handled the
        // same way at the end.
        writer.name("owner_id")
        Adapters.a.toJson(writer, customScalarAdapters, value.owner_id)

        if (value.owner_type is Optional.Present) {
            writer.name("owner_type")
            Adapters.e(Adapters.b(SlugScalarAdapter)).d(writer, customScalarAdapters, value.owner_type)
        }

        if (value.setting is Optional.Present) {
            writer.name("setting")
            // SettingAdapter from this package is the innermost adapter for this key and writes
            // the ActivityFeedSetting rawValue.
            Adapters.e(Adapters.b(SettingAdapter)).toJson(writer, customScalarAdapters, value.setting)
        }

        writer.name("value")
        Adapters.a.toJson(writer, customScalarAdapters, value.value)
    }
}
