/*
 * Reads and writes ActivityFeedLoanTasksQuery.Loan_task, which pairs a required __typename with
 * the CompleteActivityDetails fragment. fromJson reads __typename in a first pass over the object,
 * rewinds, and then lets ActivityFeedItemAdapter read the same object a second time for the
 * fragment. writeValue writes __typename and then calls the fragment adapter on the same writer.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.loan.graphql.ActivityFeedItemAdapter
import app.loan.graphql.CompleteActivityDetails

object TypenameNodeAdapter3 : Adapter<ActivityFeedLoanTasksQuery.Loan_task> {
  private val RESPONSE_NAMES = listOf(
    "__typename",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ActivityFeedLoanTasksQuery.Loan_task) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      ActivityFeedLoanTasksQuery.Loan_task {
    // Stays null if the object has no __typename key, which makes the !! in the constructor call
    // throw.
    var __typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object again
    reader.rewind()
    // Relies on the rewind above. The first loop has already passed over the object's keys, so
    // without the rewind the fragment adapter would find none to read.
    val completeActivityDetails_0: CompleteActivityDetails = ActivityFeedItemAdapter.fromJson(reader,
        customScalarAdapters)
    return ActivityFeedLoanTasksQuery.Loan_task(
      __typename = __typename!!,
      completeActivityDetails = completeActivityDetails_0
    )
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedLoanTasksQuery.Loan_task,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No key or obj wrapper comes before this call, so the fragment adapter writes straight into
    // the object that already holds __typename.
    ActivityFeedItemAdapter.toJson(writer, customScalarAdapters,
        value.completeActivityDetails)
  }
}
