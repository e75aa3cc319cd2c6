package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery.LoanTask
import app.loan.graphql.ActivityFeedItemAdapter

public object TypenameAndPayloadAdapter : Adapter<LoanTask> {
   public val FIELD_NAMES: List<String> = listOf(
         "__typename"
         )

   /**
    * Only __typename is read before the rewind below; the fragment adapter picks up every other
    * field.
    */
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanTask {
      var typename: String? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> typename = Adapters.STRING.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // go back to the start of the object so the fragment can read its own fields
      reader.rewind()
      // The fragment parses the whole object again, so its fields may appear anywhere relative to
      // __typename.
      val completeActivityDetails = ActivityFeedItemAdapter.fromJson(reader, customScalarAdapters)
      // A missing __typename throws here, after the fragment has already been parsed.
      return LoanTask(
         typename = typename!!,
         completeActivityDetails = completeActivityDetails
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanTask) {
      writer.name("__typename")
      Adapters.STRING.toJson(writer, customScalarAdapters, value.typename)
      // No name is written before the fragment, so its fields share the object with __typename.
      ActivityFeedItemAdapter.toJson(writer, customScalarAdapters, value.completeActivityDetails)
   }
}
