/*
 * Maps the data of BorrowerDashboardLoanProgressQuery: a required dashboardProgress list whose
 * elements TypenameFragmentAdapter3 reads and writes.
 */
package app.graphql.adapters

import app.graphql.queries.BorrowerDashboardLoanProgressQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DashboardProgressAdapter : Adapter<BorrowerDashboardLoanProgressQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("dashboardProgress")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardLoanProgressQuery.Data) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardLoanProgressQuery.Data {
        var _dashboardProgress: List<BorrowerDashboardLoanProgressQuery.DashboardProgress>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike the dashboard content list, this list is not wrapped in nullable. Each
                // element is buffered so TypenameFragmentAdapter3 can rewind over it.
                0 -> _dashboardProgress = Adapters.list(Adapters.obj(TypenameFragmentAdapter3, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without dashboardProgress makes the !! throw a NullPointerException instead
        // of returning data without the list.
        return BorrowerDashboardLoanProgressQuery.Data(
            dashboardProgress = _dashboardProgress!!
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardLoanProgressQuery.Data) {
        writer.name("dashboardProgress")
        // The list is written as given, with no filtering of its elements.
        Adapters.list(Adapters.obj(TypenameFragmentAdapter3, true)).toJson(writer, customScalarAdapters, value.dashboardProgress)

        
    }

}
