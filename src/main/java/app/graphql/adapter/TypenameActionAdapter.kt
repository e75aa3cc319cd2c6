/*
 * Reads and writes a Buyer_agent of GetPartnersForLoanQuery, which pairs the __typename string
 * with fragment data handled by BorrowerAdapter. fromJson makes two passes over one JSON object.
 * The first pass picks out __typename, then the reader rewinds so BorrowerAdapter can parse the
 * whole object from its start.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetPartnersForLoanQuery.Buyer_agent
import app.loan.graphql.BorrowerAdapter

object TypenameActionAdapter : Adapter<Buyer_agent> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Buyer_agent {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields
        reader.rewind()
        // Without the rewind, the reader would sit past the fields the loop already scanned, and
        // BorrowerAdapter would miss them. A missing __typename makes typename!! below throw
        // NullPointerException.
        val loanAgent = BorrowerAdapter.fromJson(reader, customScalarAdapters)
        return Buyer_agent(
            __typename = typename!!,
            loanAgent = loanAgent
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Buyer_agent) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // BorrowerAdapter writes its fields right after __typename, with no new object opened in
        // between. This produces one flat JSON object, matching how fromJson reads it.
        BorrowerAdapter.toJson(writer, customScalarAdapters, value.loanAgent)
    }

    private val RESPONSE_NAMES = listOf("__typename")

}
