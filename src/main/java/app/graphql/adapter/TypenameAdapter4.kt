/*
 * Builds the lpa object of GetServicesScreenQuery by reading one JSON object twice. The loop takes
 * __typename, and after a rewind LoanFragmentAdapter2 parses the ausFindingLite fragment from the
 * same fields. On write, __typename and the fragment's own fields sit side by side in one object.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenameAdapter4 : Adapter<GetServicesScreenQuery.Lpa> {
    private val RESPONSE_FIELDS: List<String> = listOf(
            "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.Lpa {
        var __typename: String? = null
        while (true) {
            // Every other key is skipped on this pass and picked up afterwards by the fragment
            // adapter.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Re-read the same object for the fragment fields
        reader.rewind()
        // The fragment adapter starts again from the first field, which needs a reader that kept
        // the object, such as one from obj(true).
        val ausFindingLite = app.loan.graphql.LoanFragmentAdapter2.fromJson(reader, customScalarAdapters)
        // __typename is required, and !! throws if it never appeared.
        return GetServicesScreenQuery.Lpa(__typename!!, ausFindingLite)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Lpa) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written without a key of their own, merging them into the lpa
        // object.
        app.loan.graphql.LoanFragmentAdapter2.toJson(writer, customScalarAdapters, value.ausFindingLite)
    }
}
