/*
 * Reads and writes a TopPartnerFragment as a flat JSON object of seven keys. fromJson takes the
 * keys in any order and stores each recognised value in a local. It builds the fragment once
 * selectName reports the end of the object. writeValue always emits the keys in FIELD_NAMES order,
 * nulls included, and the caller opens and closes the object, as obj() does.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConnectedUserFragmentAdapter : Adapter<TopPartnerFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TopPartnerFragment {
    var _id: String? = null
    var _guid: String? = null
    var _name: String? = null
    var _last_name: String? = null
    var _email: String? = null
    var _profile_img_url: String? = null
    // num_connected_loans is the only required non-string value; IntAdapter has no null form, and
    // a missing key throws at the !! in the constructor call.
    var _num_connected_loans: Int? = null
    while (true) {
      // A key that appears twice keeps its last value, because each branch only overwrites its
      // local.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _last_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _profile_img_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _num_connected_loans = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Arguments are positional, and the four nullable strings share one type, so swapping two of
    // them here would compile and silently mix name, last_name, email and profile_img_url.
    return TopPartnerFragment(
      _id!!,
      _guid!!,
      _name,
      _last_name,
      _email,
      _profile_img_url,
      _num_connected_loans!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TopPartnerFragment,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TopPartnerFragment,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("profile_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImgUrl)
    writer.name("num_connected_loans")
    IntAdapter.toJson(writer, customScalarAdapters, value.numConnectedLoans)
  }

  /**
   * Entry i must match branch i of the when in fromJson; inserting a name shifts every later index
   * and sends values to the wrong locals.
   */
  private val FIELD_NAMES: List<String> = listOf(
    "id",
    "guid",
    "name",
    "last_name",
    "email",
    "profile_img_url",
    "num_connected_loans"
  )
}
