/*
 * Decodes LoanStrengthsWeakness in two passes over the same JSON object. First it extracts
 * __typename, then it rewinds and lets LenderMessageAdapter read the fragment fields from that
 * same object. toJson mirrors this by writing __typename and then the fragment's fields into one
 * object, with no nested wrapper.
 */
package app.loan.graphql

import graphql.AusFindingsType.LoanStrengthsWeakness
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedAppUserAdapter : Adapter<LoanStrengthsWeakness> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanStrengthsWeakness {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The name loop has already run to the end of the object, so the rewind is needed for
        // LenderMessageAdapter to see its fields again.
        reader.rewind()
        val _ausFindingMessageType = LenderMessageAdapter.fromJson(reader, customScalarAdapters)
        return LoanStrengthsWeakness(
            typename!!,
            _ausFindingMessageType
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: LoanStrengthsWeakness,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LenderMessageAdapter.toJson(writer, customScalarAdapters,
            value.ausFindingMessageType)
    }
}
