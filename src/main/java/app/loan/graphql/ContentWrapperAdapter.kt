/*
 * Maps a SylaVio.Partner2 to and from JSON by pairing its __typename with the fields
 * PersonNameAdapter parses from the same object. fromJson reads __typename first and then rewinds,
 * so the fragment adapter sees the whole object. write puts __typename and then the fragment's
 * fields into an object the caller has already opened.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContentWrapperAdapter : Adapter<SylaVio.Partner2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SylaVio.Partner2 {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding to the object's start lets PersonNameAdapter read fields that the loop above has
    // already passed.
    reader.rewind()
    val fragment = PersonNameAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename makes this !! throw NullPointerException.
    return SylaVio.Partner2(__typename = _typename!!, sylaVioPartnerFragment = fragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVio.Partner2) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVio.Partner2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PersonNameAdapter.toJson(writer, customScalarAdapters, value.sylaVioPartnerFragment)
  }
}
