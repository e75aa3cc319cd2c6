/*
 * Reads a loan task of the paged resolved loan tasks query from JSON. It first takes the
 * __typename, then rewinds so ActivityFeedItemAdapter can parse the whole object as
 * completeActivityDetails. On write, __typename is emitted followed by the fragment's own keys in
 * the same object, keeping the layout fromJson expects.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery.Loan_task
import app.loan.graphql.ActivityFeedItemAdapter
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenameAndPayloadAdapter : Adapter<Loan_task> {
   public val FIELD_NAMES: List<String> = listOf(
         "__typename"
         )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Loan_task {
      var typename: String? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> typename = Adapters.STRING.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // go back to the start of the object so the fragment can read its own fields
      reader.rewind()
      val completeActivityDetails = ActivityFeedItemAdapter.fromJson(reader, customScalarAdapters)
      // typename!! throws if the object had no __typename, even when the fragment parsed
      // successfully.
      return Loan_task(
         __typename = typename!!,
         completeActivityDetails = completeActivityDetails
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Loan_task) {
      writer.name("__typename")
      Adapters.STRING.toJson(writer, customScalarAdapters, value.__typename)
      ActivityFeedItemAdapter.toJson(writer, customScalarAdapters, value.completeActivityDetails)
   }
}
