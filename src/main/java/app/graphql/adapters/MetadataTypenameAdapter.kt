/*
 * Maps one item of the BorrowerDashboardQuery content list, which carries its __typename plus the
 * fields of a dashboard item fragment. Reading scans the object for __typename, rewinds it, and
 * then lets DashboardItemAdapter read the fragment from the start. Writing emits __typename and
 * then the fragment's fields into the same object.
 */
package app.graphql.adapters

import app.graphql.fragments.DashboardItemAdapter
import app.graphql.queries.BorrowerDashboardQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MetadataTypenameAdapter : Adapter<BorrowerDashboardQuery.Content> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardQuery.Content) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerDashboardQuery.Content {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind needs the buffered reader that ContentAdapter sets up with obj(..., true).
        // Without it, the fragment pass could not see the fields again.
        reader.rewind()
        val borrowerDashboardItemsFragment = DashboardItemAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes the !! throw a NullPointerException.
        return BorrowerDashboardQuery.Content(
            __typename = _typename!!,
            borrowerDashboardItemsFragment = borrowerDashboardItemsFragment
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerDashboardQuery.Content) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // writeItem is called with the writer still inside this object, right after __typename,
        // and no name is written before it.
        DashboardItemAdapter.writeItem(writer, customScalarAdapters, value.borrowerDashboardItemsFragment)

        
    }

}
