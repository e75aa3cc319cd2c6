/*
 * Reads and writes the loan_task object of ActivityFeedLoanTaskHomeScreenQuery. That object
 * combines its __typename with fragment fields handled by ActivityFeedItemAdapter. fromJson makes
 * two passes over the same object: the first picks out __typename, then rewind returns to the
 * start so the fragment adapter can read its own fields. toJson writes __typename and lets
 * ActivityFeedItemAdapter add its fields to the same object.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
import app.loan.graphql.ActivityFeedItemAdapter
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter7: Adapter<ActivityFeedLoanTaskHomeScreenQuery.Loan_task> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedLoanTaskHomeScreenQuery.Loan_task {
    var typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Names other than __typename are skipped in this first pass.
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // Without the rewind, this call would start where the first loop ended, with no names left to
    // read.
    val completeActivityDetails = ActivityFeedItemAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required: if it never appeared, typename!! throws NullPointerException.
    return ActivityFeedLoanTaskHomeScreenQuery.Loan_task(
        __typename = typename!!,
        completeActivityDetails = completeActivityDetails
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedLoanTaskHomeScreenQuery.Loan_task) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    ActivityFeedItemAdapter.writeActivityFeedItem(writer, customScalarAdapters, value.completeActivityDetails)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
