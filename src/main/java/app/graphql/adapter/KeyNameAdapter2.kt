package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery
import app.graphql.api.Adapter
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.api.StringAdapter

object KeyNameAdapter2: Adapter<ActivityFeedSettingsQuery.Group2> {
  private val responseNames: List<String> = listOf(
  		"key",
  		"name"
  )

  /**
   * Both key and name are required. If either is never selected, the !! below throws
   * NullPointerException instead of building a Group2.
   */
  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedSettingsQuery.Group2 {
    var _key: String? = null
    var _name: String? = null
    // Each branch just reassigns, so if a name is selected twice, the later read replaces the
    // earlier value.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> {
          // key
          _key = StringAdapter.read(reader, customScalarAdapters)
        }

        1 -> {
          // name
          _name = StringAdapter.read(reader, customScalarAdapters)
        }

        else -> break
      }
    }
    return ActivityFeedSettingsQuery.Group2(
      key = _key!!,
      name = _name!!
    )
  }

  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedSettingsQuery.Group2
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedSettingsQuery.Group2
  ) {
    writer.name("key")
    StringAdapter.write(writer, customScalarAdapters, value.key)
    writer.name("name")
    StringAdapter.write(writer, customScalarAdapters, value.name)
  }
}
