/*
 * Converts a GraphQL artifact object holding one required guid string between JSON and
 * LoanDynamicLettersQuery.Artifact. fromJson scans the object's fields for guid and builds the
 * value, and toJson writes guid back as a single name/value pair.
 */
package app.graphql.adapter

import app.graphql.LoanDynamicLettersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object GuidAdapter : Adapter<LoanDynamicLettersQuery.Artifact> {
    private val RESPONSE_FIELDS: List<String> = listOf(
            "guid"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDynamicLettersQuery.Artifact {
        var guid: String? = null
        while (true) {
            // selectName returns 0 while the next field is guid, and any other result ends the
            // loop. If guid appears twice, the last value read is kept.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without guid leaves it null, and the !! here throws a NullPointerException.
        return LoanDynamicLettersQuery.Artifact(guid!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDynamicLettersQuery.Artifact) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
