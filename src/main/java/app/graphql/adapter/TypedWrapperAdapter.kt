/*
 * Maps the seller agent returned by the remove-loan-partner mutation, combining its __typename
 * with an agent fragment that BorrowerAdapter reads from the same JSON object. fromJson scans for
 * __typename, rewinds to the object's start and hands the reader to BorrowerAdapter. toJson writes
 * __typename and lets BorrowerAdapter write the remaining fields into the same object.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerMutation.Seller_agent
import app.loan.graphql.BorrowerAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedWrapperAdapter : Adapter<Seller_agent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Seller_agent {
        var typename: String? = null
        while (true) {
            val __typename = reader.selectName(RESPONSE_NAMES)
            if (__typename != 0) break
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Re-read the same object from the start for the fragment
        reader.rewind()
        val loanAgent = BorrowerAdapter.fromJson(reader, customScalarAdapters)
        // A JSON object without __typename leaves typename null, and typename!! then throws before
        // a Seller_agent is built.
        return Seller_agent(
            __typename = typename!!,
            loanAgent = loanAgent
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Seller_agent
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        BorrowerAdapter.toJson(writer, customScalarAdapters, value.loanAgent)
    }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
