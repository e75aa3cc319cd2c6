/*
 * Reads and writes a services-screen report whose only field is the employers list, with each
 * element handled by GrossMonthlyIncomeAdapter.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object EmployersAdapter : Adapter<GetServicesScreenQuery.Report> {

    private val RESPONSE_NAMES = listOf("employers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.Report {
        var employers: List<GetServicesScreenQuery.Employer>? = null

        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // list() walks the JSON array, and obj() opens each element object before
            // GrossMonthlyIncomeAdapter reads its fields; a repeated employers key replaces the
            // earlier list.
            employers = GrossMonthlyIncomeAdapter.obj().list().fromJson(reader, customScalarAdapters)
        }

        // The employers key must be present, otherwise the !! throws a NullPointerException.
        return GetServicesScreenQuery.Report(
            employers = employers!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Report) {
        writer.name("employers")
        GrossMonthlyIncomeAdapter.obj().list().toJson(writer, customScalarAdapters, value.employers)
    }
}
