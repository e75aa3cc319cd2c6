/*
 * Handles a loan task from the activity-feed query of unfinished aggregated tasks. __typename is
 * read in a first pass, and ActivityFeedItemAdapter then reads the same object again after the
 * rewind. Both adapters share one reader and one writer, so on output the fragment fields sit
 * alongside __typename in a single flat object.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery.Loan_task
import app.loan.graphql.ActivityFeedItemAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedResultAdapter3 : Adapter<Loan_task> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Loan_task {
        var typename: String? = null
        while (true) {
            val __typename = reader.selectName(RESPONSE_NAMES)
            // Because __typename is the only name in RESPONSE_NAMES, any result other than 0 means
            // the object has ended.
            if (__typename != 0) break
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Re-read the same object from the start for the fragment
        reader.rewind()
        val completeActivityDetails = ActivityFeedItemAdapter.fromJson(reader, customScalarAdapters)
        return Loan_task(
            __typename = typename!!,
            completeActivityDetails = completeActivityDetails
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Loan_task
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ActivityFeedItemAdapter.toJson(writer, customScalarAdapters, value.completeActivityDetails)
    }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
