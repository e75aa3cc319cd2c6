/*
 * Maps one element of the dashboardProgress list of BorrowerDashboardLoanProgressQuery, following
 * the same pattern and DashboardItemAdapter fragment as MetadataTypenameAdapter. Reading finds
 * __typename, rewinds, and then reads the fragment from the start of the object. Writing puts
 * __typename and the fragment fields into one object.
 */
package app.graphql.adapters

import app.graphql.fragments.DashboardItemAdapter
import app.graphql.queries.BorrowerDashboardLoanProgressQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter3 : Adapter<BorrowerDashboardLoanProgressQuery.DashboardProgress> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardLoanProgressQuery.DashboardProgress) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardLoanProgressQuery.DashboardProgress {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 stores the typename, and any other selectName result ends the scan
                // before the rewind.
                0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The rewind relies on DashboardProgressAdapter wrapping this adapter with obj(..., true),
        // which buffers the element.
        reader.rewind()
        val borrowerDashboardItemsFragment = DashboardItemAdapter.fromJson(reader, customScalarAdapters)

        // If the element has no __typename, the !! throws a NullPointerException.
        return BorrowerDashboardLoanProgressQuery.DashboardProgress(
            __typename = _typename!!,
            borrowerDashboardItemsFragment = borrowerDashboardItemsFragment
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardLoanProgressQuery.DashboardProgress) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // writeItem is called with the writer still inside this element's object and no name
        // written first, so its output sits beside __typename.
        DashboardItemAdapter.writeItem(writer, customScalarAdapters, value.borrowerDashboardItemsFragment)

        
    }

}
