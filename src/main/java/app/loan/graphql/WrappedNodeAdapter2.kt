/*
 * Decodes a BottomSheetLoanFragment's LoanMilestone by reading __typename, rewinding, and passing
 * the same object to LoanMilestoneAdapter for the fragment fields. Unlike the inline-fragment
 * adapters, this one has no type check, so the fragment is read for every __typename.
 */
package app.loan.graphql

import app.loan.graphql.BottomSheetLoanFragment.LoanMilestone
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object WrappedNodeAdapter2 : Adapter<LoanMilestone> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanMilestone {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Read the same object again for the fragment fields
    reader.rewind()
    // The rewind above lets LoanMilestoneAdapter start from the object's first field, and it needs
    // a reader that can replay the object.
    val loanMilestoneFragment = LoanMilestoneAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename surfaces here as a NullPointerException from __typename!!, after the
    // fragment has already been read.
    return LoanMilestone(__typename = __typename!!, loanMilestoneFragment = loanMilestoneFragment)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanMilestone,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    LoanMilestoneAdapter.toJson(writer, customScalarAdapters, value.loanMilestoneFragment)
  }
}
