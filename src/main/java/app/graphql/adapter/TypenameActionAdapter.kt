package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetPartnersForLoanQuery.BuyerAgent
import app.loan.graphql.BorrowerAdapter

object TypenameActionAdapter : Adapter<BuyerAgent> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BuyerAgent {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields
        reader.rewind()
        val loanAgent = BorrowerAdapter.fromJson(reader, customScalarAdapters)
        return BuyerAgent(
            typename = typename!!,
            loanAgent = loanAgent
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BuyerAgent) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        BorrowerAdapter.toJson(writer, customScalarAdapters, value.loanAgent)
    }

    private val RESPONSE_NAMES = listOf("__typename")

}
