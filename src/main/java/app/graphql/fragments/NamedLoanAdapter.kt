/*
 * Converts a LoProfileFragment.Company between JSON and Kotlin: a required name, an optional guid
 * and an optional state_lics list whose elements WrapperAdapter handles. Fields arrive in any
 * order and unknown ones are skipped. toJson writes all three, emitting null for the optional ones
 * rather than leaving them out.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.fragments.LoProfileFragment.Company

object NamedLoanAdapter : Adapter<Company> {
  private val RESPONSE_KEYS = listOf(
    "name",
    "guid",
    "state_lics"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Company {
    var _name: String? = null
    var _guid: String? = null
    var _stateLics: List<LoProfileFragment.StateLicThree>? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        // NullableStringAdapter turns JSON null into Kotlin null, so guid may be absent or null
        // without failing.
        1 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _stateLics = WrapperAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only name is required; a missing name makes !! throw a NullPointerException.
    return Company(
      name = _name!!,
      guid = _guid,
      stateLics = _stateLics
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Company) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("state_lics")
    WrapperAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.stateLics)
  }
}
