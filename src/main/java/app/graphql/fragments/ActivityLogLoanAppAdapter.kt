/*
 * Converts an ActivityLogLoanApp to and from GraphQL response JSON. fromJson collects the three
 * keys in whatever order they arrive and then builds the object. toJson writes the keys back under
 * the same names, in list order.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ActivityLogLoanAppAdapter : Adapter<ActivityLogLoanApp> {
    /**
     * A key's position in this list is the branch number that handles it in fromJson, so
     * reordering the list means renumbering those branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "borrower_name")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ActivityLogLoanApp {
        var id: String? = null
        var guid: String? = null
        var borrowerName: String? = null
        while (true) {
            // selectName skips keys that are not in RESPONSE_NAMES. At the end of the object it
            // returns -1, which reaches else and ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> borrowerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without id or guid throws a NullPointerException here, while a missing
        // borrower_name just stays null.
        return ActivityLogLoanApp(id = id!!, guid = guid!!, borrowerName = borrowerName)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityLogLoanApp,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("borrower_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrowerName)
    }
}
