package app.graphql.adapter

import app.graphql.RemoveLoanPartnerMutation.SellerAgent
import app.loan.graphql.BorrowerAdapter

object TypedWrapperAdapter : Adapter<SellerAgent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SellerAgent {
        var typename: String? = null
        while (true) {
            val __typename = reader.selectName(RESPONSE_NAMES)
            // Any key other than __typename ends the loop.
            if (__typename != 0) break
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Re-read the same object from the start for the fragment
        reader.rewind()
        // BorrowerAdapter re-reads the object from its start and picks out its own fields.
        val loanAgent = BorrowerAdapter.fromJson(reader, customScalarAdapters)
        // Throws when __typename was absent.
        return SellerAgent(
            typename = typename!!,
            loanAgent = loanAgent
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SellerAgent
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Agent fields are written inline alongside __typename.
        BorrowerAdapter.toJson(writer, customScalarAdapters, value.loanAgent)
    }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
