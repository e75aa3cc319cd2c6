/*
 * Reads a loan milestone of the app-users query in two passes over one JSON object. The first pass
 * collects __typename, and after the rewind LoanMilestoneAdapter reads the fragment fields from
 * the start. toJson writes __typename and lets the fragment adapter add its keys to the same
 * object.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery
import app.loan.graphql.LoanMilestoneAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenamedFieldAdapter : Adapter<AppUsersQuery.Loan_milestone> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AppUsersQuery.Loan_milestone {
    var __typename: String? = null

    // The scan stops at the first result other than 0, and __typename!! below throws if no match
    // was ever read.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // Read the same object again for the fragment's fields
    reader.rewind()
    val loanMilestoneFragment = LoanMilestoneAdapter.fromJson(reader, customScalarAdapters)

    return AppUsersQuery.Loan_milestone(
      __typename = __typename!!,
      loanMilestoneFragment = loanMilestoneFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AppUsersQuery.Loan_milestone
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment adapter writes into the object already opened by the caller, and no braces are
    // written here.
    LoanMilestoneAdapter.toJson(writer, customScalarAdapters, value.loanMilestoneFragment)
  }
}
