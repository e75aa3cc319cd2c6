/*
 * Converts the latest finding's submissionAt timestamp between JSON and a java.util.Date, using
 * the custom scalar adapter registered for DateTimeScalars.type.
 */
package app.graphql.adapter

import app.graphql.ExtraLoanAppDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import loan.model.DateTimeScalars

object SubmissionAtAdapter2 : Adapter<ExtraLoanAppDataQuery.LatestFinding> {
    private val RESPONSE_NAMES = listOf("submissionAt")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ExtraLoanAppDataQuery.LatestFinding {
        var submissionAt: Date? = null

        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // The Date adapter is looked up from customScalarAdapters on each call, so the client
            // must register one for DateTimeScalars.type, and that adapter decides the text
            // format.
            submissionAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).fromJson(reader, customScalarAdapters)
        }

        // A finding with no submissionAt key makes the !! throw.
        return ExtraLoanAppDataQuery.LatestFinding(
            submissionAt = submissionAt!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ExtraLoanAppDataQuery.LatestFinding
    ) {
        writer.name("submissionAt")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).toJson(writer, customScalarAdapters, value.submissionAt)
    }
}
