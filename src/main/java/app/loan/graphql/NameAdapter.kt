/*
 * Converts a chat message's user, which carries only a name, to and from JSON as a single required
 * string field.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter : Adapter<ChatMessageFragment.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatMessageFragment.User {
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

        return ChatMessageFragment.User(
            name = name!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatMessageFragment.User) {
        writer.name("name")
        // Only the bare field is written here; the surrounding object must already be opened by
        // the caller.
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    private val RESPONSE_NAMES = listOf(
        "name"
    )
}
