/*
 * Converts the latest finding object of GetServicesScreenQuery, which holds only the required
 * submissionAt date. The Date adapter is not fixed here. It is fetched from the
 * CustomScalarAdapters argument under DateTimeScalars.type, so both directions use whatever
 * adapter the client registered for that type.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery
import loan.model.DateTimeScalars
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date

internal object SubmissionAtAdapter : Adapter<GetServicesScreenQuery.LatestFinding> {
  private val responseNames: List<String> = listOf("submissionAt")


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.LatestFinding {
    var submissionAt: Date? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // The lookup runs on each read of submissionAt. A response with no submissionAt leaves the
        // variable null, and the !! below then throws NullPointerException.
        0 -> submissionAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetServicesScreenQuery.LatestFinding(
      submissionAt = submissionAt!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetServicesScreenQuery.LatestFinding) {
    writer.name("submissionAt")
    customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters, value.submissionAt)
  }
}
