/*
 * Builds FullLoanFragment.BuyerAgent from a JSON object in two passes. It first reads only
 * "__typename", then rewinds the reader and lets PartnerAdapter3 parse the same object for the
 * fragment. toJson writes __typename and then lets PartnerAdapter3 add its fields to the same
 * object.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object TypenameDetailAdapter : Adapter<FullLoanFragment.BuyerAgent> {
  private val TYPENAME_KEYS: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FullLoanFragment.BuyerAgent {
    var typename: String? = null
    do {
      // __typename must come before any other key. If another key comes first, the loop stops
      // early, typename stays null and the !! below throws.
      when (reader.selectName(TYPENAME_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    } while (true)
    // Go back to the start of the object so the fragment adapter reads it whole
    reader.rewind()
    // PartnerAdapter3 starts again from the first key of the object, so it also sees __typename
    // and the key the loop stopped at.
    val loanPartnerFragment =
        PartnerAdapter3.fromJson(reader, customScalarAdapters)
    // The constructor takes typename and the fragment by position, in that order.
    return FullLoanFragment.BuyerAgent(
      typename!!,
      loanPartnerFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FullLoanFragment.BuyerAgent,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No key is written for the fragment itself; its fields sit beside __typename in one flat
    // object.
    PartnerAdapter3.toJson(writer, customScalarAdapters, value.loanPartnerFragment)
  }
}
