/*
 * Converts LoanAppUserFragment.ServicerProfile to and from a JSON object holding a single required
 * "guid" string. fromJson collects the key in a loop and checks it is present only after the loop
 * ends.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object GuidAdapter : Adapter<LoanAppUserFragment.ServicerProfile> {
  private val GUID_KEYS: List<String> = listOf("guid")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanAppUserFragment.ServicerProfile {
    var guid: String? = null
    do {
      // Any key other than guid stops the loop, so keys that come after it are not read by this
      // adapter.
      when (reader.selectName(GUID_KEYS)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    } while (true)
    // guid!! throws a NullPointerException if the object never contained guid, for example {}.
    return LoanAppUserFragment.ServicerProfile(
      guid = guid!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanAppUserFragment.ServicerProfile,
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
