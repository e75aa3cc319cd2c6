/*
 * Maps LoanAppUserFragment.Partner, an object with two required strings, "id" and "guid", which
 * are read in either order and written back as id then guid.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object IdGuidAdapter : Adapter<LoanAppUserFragment.Partner> {
  private val ID_GUID_KEYS: List<String> = listOf("id", "guid")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanAppUserFragment.Partner {
    var id: String? = null
    var guid: String? = null
    do {
      // Index 0 is id and index 1 is guid, matching ID_GUID_KEYS. StringAdapter is used for both
      // because neither may be null.
      when (reader.selectName(ID_GUID_KEYS)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    } while (true)
    // The !! checks run in argument order, so an object holding only guid fails on id first. A
    // repeated key keeps its last value.
    return LoanAppUserFragment.Partner(
      id = id!!,
      guid = guid!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanAppUserFragment.Partner,
  ) {
    // toJson expects the enclosing object to be open already and only emits the two name/value
    // pairs.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
