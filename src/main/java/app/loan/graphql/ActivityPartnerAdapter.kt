/*
 * Converts CompleteActivityDetails.Partner between JSON and the data class. fromJson collects the
 * id and guid strings by name in a loop, then builds the partner. toJson writes the two fields
 * back in the same order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps CompleteActivityDetails.Partner, the partner of an AppUser action argument. Both "id" and
 * "guid" are required.
 */
public object ActivityPartnerAdapter : Adapter<CompleteActivityDetails.Partner> {
  /**
   * fromJson's branch numbers 0 and 1 are positions in this list, so reordering the list means
   * renumbering those branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompleteActivityDetails.Partner {
    var id: String? = null
    var guid: String? = null
    while (true) {
      // A repeated name overwrites the earlier value. A result other than 0 or 1 ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response with only "id" makes guid!! throw a NullPointerException before any partner is
    // built.
    return CompleteActivityDetails.Partner(
      id = id!!,
      guid = guid!!
    )
  }

  /**
   * Opens no object itself, so the caller must have one open.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompleteActivityDetails.Partner,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
