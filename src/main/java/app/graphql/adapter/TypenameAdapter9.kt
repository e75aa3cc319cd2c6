/*
 * Decodes an AUS finding in two passes over the same JSON object. First it reads only __typename;
 * then it rewinds and lets LoanFragmentAdapter2 read the object again to build the AusFindingLite
 * fragment. toJson does the same in reverse: it writes __typename and then lets the fragment
 * adapter add its own fields to the same object.
 */
package app.graphql.adapter

import app.graphql.AusFindingsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.loan.graphql.AusFindingLite
import app.loan.graphql.LoanFragmentAdapter2

/**
 * Adapter for [AusFindingsQuery.AusFinding].
 *
 * @see AusFindingsQuery.AusFinding
 */
object TypenameAdapter9 : Adapter<AusFindingsQuery.AusFinding> {
    private val RESPONSE_NAMES = listOf("__typename")

    const val STABILITY = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsQuery.AusFinding {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Returns the reader to the start of the current object, so LoanFragmentAdapter2 sees
        // every field, including those the __typename scan passed over.
        reader.rewind()
        val ausFindingLite: AusFindingLite = LoanFragmentAdapter2.fromJson(reader, customScalarAdapters)
        // A missing __typename throws NullPointerException through !!, after the fragment has
        // already been read.
        return AusFindingsQuery.AusFinding(
            typename = typename!!,
            ausFindingLite = ausFindingLite
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsQuery.AusFinding) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        LoanFragmentAdapter2.toJson(writer, customScalarAdapters, value.ausFindingLite)
    }
}
