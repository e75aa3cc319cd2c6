/*
 * Converts the data of a borrower dashboard tasks query between JSON and
 * BorrowerDashboardTasksQuery.Data. Its only key, dashboardTasklist, holds a list whose elements
 * are each handled by TaskNodeAdapter. Each element is wrapped with obj(true), which buffers it;
 * TaskNodeAdapter needs that because it rewinds the reader to read its fragment.
 */
package app.graphql.adapters

import app.graphql.queries.BorrowerDashboardTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

// Defines adaption operations for the dashboardTasklist field in the BorrowerDashboardTasksQuery Class
object DashboardTasklistAdapter : Adapter<BorrowerDashboardTasksQuery.Data> {
    private val RESPONSE_NAMES = listOf("dashboardTasklist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardTasksQuery.Data {
        var dashboardTasklist: List<BorrowerDashboardTasksQuery.DashboardTasklist>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> dashboardTasklist = TaskNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without dashboardTasklist leaves the variable null, and the !! then throws
        // NullPointerException.
        return BorrowerDashboardTasksQuery.Data(dashboardTasklist = dashboardTasklist!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardTasksQuery.Data) { write(writer, customScalarAdapters, value) }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardTasksQuery.Data) {
        // Null entries are dropped with filterNotNull before the list is written.
        with (writer) { name("dashboardTasklist"); TaskNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.dashboardTasklist.filterNotNull()) }
    }
}
