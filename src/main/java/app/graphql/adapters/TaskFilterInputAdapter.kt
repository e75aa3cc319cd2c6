/*
 * Writes the variables of a borrower dashboard tasks query, namely loanGuid, loanAppGuid and
 * listType, as JSON keys. Reading is not supported and throws IllegalStateException.
 */
package app.graphql.adapters

import app.graphql.queries.BorrowerDashboardTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.optional

// Defines adaption logic for the BorrowerDashboardTasksQuery Class variables
object TaskFilterInputAdapter : Adapter<BorrowerDashboardTasksQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardTasksQuery = error("Input type used in output position")

    /**
     * Delegates to write, which holds the logic.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardTasksQuery) { write(writer, customScalarAdapters, value) }

    /**
     * Writes the query variables to JSON; each field is only written when present.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardTasksQuery) {
        // A field whose Optional is Absent produces no key at all. A Present value, even
        // Present(null), gets its key and is written through the optional() wrapper of
        // NullableStringAdapter. For example, loanGuid set to Present("x") with the other two
        // Absent yields only a loanGuid key.
        with (writer) {
            // Optional Fields
            if (value.loanGuid is Optional.Present) { name("loanGuid"); NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.loanGuid) }
            if (value.loanAppGuid is Optional.Present) { name("loanAppGuid"); NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.loanAppGuid) }
            if (value.listType is Optional.Present) { name("listType"); NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.listType) }
        }
    }
}
