/*
 * Converts an app-user response object with name, id and guid to BorrowerOverview.AppUser and
 * back. fromJson collects the three keys in one pass, and toJson writes them in list order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdentityFragmentAdapter : Adapter<BorrowerOverview.AppUser> {
  private val RESPONSE_NAMES: List<String> = listOf(
     "name",
     "id",
     "guid"
  )

  /**
   * name is optional and may stay null, but id and guid must both appear, or the !! in the
   * constructor call throws NullPointerException. A later duplicate key overwrites the earlier
   * value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerOverview.AppUser {
    var name: String? = null
    var id: String? = null
    var guid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return BorrowerOverview.AppUser(
        name,
        id!!,
        guid!!
    )
  }

  /**
   * Writes the three pairs without opening an object, so it must run inside one the caller has
   * started.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: BorrowerOverview.AppUser) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
