/*
 * Parses the Du object of GetServicesScreenQuery in two passes over one JSON object. The first
 * pass reads its __typename; after a rewind, LoanFragmentAdapter2 reads the full object, and the
 * result becomes ausFindingLite. Writing mirrors this: it emits __typename and then lets the
 * fragment adapter add its fields to the same object.
 */
package app.graphql.adapter

import app.graphql.GetServicesScreenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The DU finding of the services screen: __typename, then the AusFindingLite fields read from the
 * same object after a rewind.
 */
internal object TypenameEntityAdapter2 : Adapter<GetServicesScreenQuery.Du> {
    private val RESPONSE_FIELDS: List<String> = listOf(
            "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.Du {
        var __typename: String? = null
        // This first pass keeps only __typename and leaves every other field to
        // LoanFragmentAdapter2 in the second pass.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding returns the reader to the start of this object, so the fragment adapter sees
        // every field, __typename included. This needs a reader that can replay the object.
        reader.rewind()
        val ausFindingLite = app.loan.graphql.LoanFragmentAdapter2.fromJson(reader, customScalarAdapters)
        // A missing __typename fails here with a NullPointerException, before any Du is built.
        return GetServicesScreenQuery.Du(__typename!!, ausFindingLite)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Du) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        app.loan.graphql.LoanFragmentAdapter2.toJson(writer, customScalarAdapters, value.ausFindingLite)
    }
}
