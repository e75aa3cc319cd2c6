/*
 * Maps a SylaVio.Partner1 to and from JSON as its __typename together with the PersonNameAdapter
 * fields from the same object. fromJson takes __typename first, then rewinds so the fragment
 * adapter reads the whole object. write emits __typename followed by the fragment's fields into an
 * object the caller has already opened.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ObjectWrapperAdapter : Adapter<SylaVio.Partner1> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SylaVio.Partner1 {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind, PersonNameAdapter would start after the fields the __typename loop
    // passed.
    reader.rewind()
    val fragment = PersonNameAdapter.fromJson(reader, customScalarAdapters)

    // A response without __typename throws NullPointerException here.
    return SylaVio.Partner1(__typename = _typename!!, sylaVioPartnerFragment = fragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVio.Partner1) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVio.Partner1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PersonNameAdapter.toJson(writer, customScalarAdapters, value.sylaVioPartnerFragment)
  }
}
