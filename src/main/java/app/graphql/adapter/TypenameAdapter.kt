/*
 * Converts a loan task from the mark-completed mutation by reading __typename first and then the
 * ActivityFeedItemAdapter fragment over the same JSON object. The fragment read needs a rewind, so
 * the reader must be able to go back to the object's start. When writing, __typename and the
 * fragment's fields land flat in one object.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkLoanTasksCompletedMutation
import app.loan.graphql.ActivityFeedItemAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenameAdapter : Adapter<ActivityFeedMarkLoanTasksCompletedMutation.Loan_task> {
  private val responseNames: List<String> = listOf("__typename")


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedMarkLoanTasksCompletedMutation.Loan_task {
    var typename: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The first pass has consumed the object's fields, so rewind returns to its start and the
    // fragment adapter can parse every field again.
    reader.rewind()
    val completeActivityDetails = ActivityFeedItemAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws NullPointerException if the object has no __typename.
    return ActivityFeedMarkLoanTasksCompletedMutation.Loan_task(
      __typename = typename!!,
      completeActivityDetails = completeActivityDetails
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ActivityFeedMarkLoanTasksCompletedMutation.Loan_task) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ActivityFeedItemAdapter.toJson(writer, customScalarAdapters, value.completeActivityDetails)
  }
}
