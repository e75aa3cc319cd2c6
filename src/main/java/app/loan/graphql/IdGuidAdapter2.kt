/*
 * Maps the id and guid pair of AppUsersQuery's Partner to and from JSON. Both go through
 * StringAdapter, so neither may be null.
 */
package app.loan.graphql

import app.graphql.AppUsersQuery.Partner
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdGuidAdapter2 : Adapter<Partner> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "guid"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Partner {
    var id: String? = null
    var guid: String? = null
    // Each listed key sets its own variable, and any other index ends the loop so the collected
    // values are used.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! calls throw a NullPointerException if id or guid was absent, so a partial Partner is
    // never returned.
    return Partner(
      id = id!!,
      guid = guid!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Partner) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
