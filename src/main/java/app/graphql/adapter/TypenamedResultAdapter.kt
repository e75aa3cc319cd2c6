/*
 * Reads and writes the AusFindingRecord of AusFindingQuery, which holds a __typename and fragment
 * data decoded by LoanDetailsAdapter4. Decoding takes two passes over one JSON object: the first
 * collects __typename, and after rewinding the fragment adapter reads the fields again. Encoding
 * writes __typename and then the fragment fields side by side.
 */
package app.graphql.adapter

import app.graphql.AusFindingQuery.AusFindingRecord
import app.loan.graphql.LoanDetailsAdapter4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenamedResultAdapter : Adapter<AusFindingRecord> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AusFindingRecord {
        // typename is the only field this adapter reads itself; all others are skipped in this
        // pass.
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Goes back to the start of the object so the fragment adapter reads it whole.
        reader.rewind()
        // LoanDetailsAdapter4 gets the reader positioned back at the start of the object, so its
        // fields come from the same JSON that was just scanned.
        val ausFinding = LoanDetailsAdapter4.fromJson(reader, customScalarAdapters)
        // The !! makes __typename mandatory, and a missing one throws NullPointerException after
        // the fragment has been parsed.
        return AusFindingRecord(
            typename!!,
            ausFinding
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AusFindingRecord
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // LoanDetailsAdapter4 adds its fields to the object already holding __typename, without
        // opening a nested object.
        LoanDetailsAdapter4.toJson(writer, customScalarAdapters, value.ausFinding)
    }

    private val RESPONSE_NAMES = listOf(
        "__typename"
    )
}
