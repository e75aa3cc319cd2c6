/*
 * Converts a loan task's guid and three timestamps between JSON and
 * CompleteActivityDetails.OnLoanTask. fromJson stores each value in a local as selectName matches
 * its name in RESPONSE_NAMES, then builds the object. toJson writes the same four names in the
 * same order. Neither method opens or closes the JSON object, so the caller must already be
 * positioned inside it. Every date goes through the adapter registered in customScalarAdapters for
 * DateTimeScalars.type.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date
import loan.model.DateTimeScalars

@Suppress(names = ["NAME_SHADOWING", "UNCHECKED_CAST"])
object DocumentTimestampsAdapter : Adapter<CompleteActivityDetails.OnLoanTask> {

    /**
     * Fields are matched by name, so their order in the JSON does not matter; the loop stops once
     * selectName returns an index with no case here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetails.OnLoanTask {
      var guid: String? = null
      var createdAt: Date? = null
      var viewedAt: Date? = null
      var completedAt: Date? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null through as null, so viewed_at and completed_at may be
          // null, while created_at has no such wrapper.
          2 -> viewedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> completedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
          else ->  break@loop
        }
      }
      // guid and created_at must have been read; if either was missing, !! throws a
      // NullPointerException here.
      return CompleteActivityDetails.OnLoanTask(
      guid = guid!!,
      created_at = createdAt!!,
      viewed_at = viewedAt,
      completed_at = completedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetails.OnLoanTask) {
    value.apply {
          writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, guid)

          writer.name("created_at")
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters, created_at)

          writer.name("viewed_at")
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, viewed_at)

          writer.name("completed_at")
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, completed_at)

        }
    }


    /**
     * Positions in this list are the indices the when in fromJson matches on, so reordering it
     * means changing those cases too.
     */
    private val RESPONSE_NAMES = listOf("guid",
      "created_at",
      "viewed_at",
      "completed_at")
  
}
