/*
 * Reads FullLoanFragment.BorrowerPair by taking "__typename" from the object, rewinding, and
 * passing the whole object to LoanPairAdapter to build the fragment; the result combines the two.
 * Writing mirrors this: __typename comes first, then LoanPairAdapter writes its fields into the
 * same JSON object without a key of their own.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object TypenameFragmentAdapter2 : Adapter<FullLoanFragment.BorrowerPair> {
  private val TYPENAME_KEYS: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FullLoanFragment.BorrowerPair {
    var typename: String? = null
    do {
      // The loop expects __typename before any other key. If another key comes first, typename
      // stays null and the !! below throws.
      when (reader.selectName(TYPENAME_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    } while (true)
    // Go back to the start of the object so the fragment adapter reads it whole
    reader.rewind()
    // LoanPairAdapter starts again at the first key of the object, so it also meets __typename and
    // the key the loop above stopped at.
    val loanPairFragment =
        LoanPairAdapter.fromJson(reader, customScalarAdapters)
    // The arguments are positional: typename first, fragment second.
    return FullLoanFragment.BorrowerPair(
      typename!!,
      loanPairFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FullLoanFragment.BorrowerPair,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Both parts write into one object, so the output keeps the flat shape that fromJson reads.
    LoanPairAdapter.toJson(writer, customScalarAdapters, value.borrowerPairFragment)
  }
}
