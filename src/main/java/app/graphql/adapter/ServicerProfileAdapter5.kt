/*
 * Converts the data object of ActivityFeedLoanTaskHomeScreenQuery, whose single field
 * "servicer_profile" is handled by LoanTasksSummaryAdapter. fromJson reads keys in a selectName
 * loop into a nullable local variable and builds Data from it. toJson writes the key and the
 * nested object back. obj() wraps the nested adapter with the object's braces, and nullable() maps
 * JSON null to Kotlin null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.ActivityFeedLoanTaskHomeScreenQuery

object ServicerProfileAdapter5 : Adapter<ActivityFeedLoanTaskHomeScreenQuery.Data> {

    /**
     * A key's position in this list is the index the when branch tests, so adding keys must keep
     * the list and the branches in step.
     */
    private val RESPONSE_NAMES = listOf("servicer_profile")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ActivityFeedLoanTaskHomeScreenQuery.Data {
        // Left null when the response omits the field or sends null; neither case raises an error.
        var servicerProfile: ActivityFeedLoanTaskHomeScreenQuery.Servicer_profile? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> servicerProfile = LoanTasksSummaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ActivityFeedLoanTaskHomeScreenQuery.Data(servicer_profile = servicerProfile)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityFeedLoanTaskHomeScreenQuery.Data,
    ) {
        writer.name("servicer_profile")
        // The key is always written, with JSON null for a null profile.
        LoanTasksSummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
    }
}
