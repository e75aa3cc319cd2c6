/*
 * Converts a loan from the loan-partner update mutation between JSON and its model, which has
 * three nullable fields: a buyer agent, a seller agent and a list of partners. fromJson reads the
 * fields by name in whatever order they arrive and passes each nested object to its own adapter
 * (TypenameRefAdapter, TypedLinkAdapter, UserProfileAdapter3). toJson writes the same three keys
 * in a fixed order through the same adapter chains, so the read and write sides must be changed
 * together.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanPartnerMutation
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [UpdateLoanPartnerMutation.Loan].
 *
 * @see UpdateLoanPartnerMutation.Loan
 */
object AgentsAdapter2 : Adapter<UpdateLoanPartnerMutation.Loan> {
    /**
     * The position in this list is the index that selectName returns, so 0 means buyer_agent, 1
     * means seller_agent and 2 means partners. Reordering the list without changing the when
     * branches sends values to the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("buyer_agent", "seller_agent", "partners")

    const val STABILITY = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateLoanPartnerMutation.Loan {
        var buyerAgent: UpdateLoanPartnerMutation.Buyer_agent? = null
        var sellerAgent: UpdateLoanPartnerMutation.Seller_agent? = null
        var partners: List<UpdateLoanPartnerMutation.Partner?>? = null
        // Any result other than 0, 1 or 2 breaks the loop. A key that never appears leaves its
        // variable null, and a key that repeats overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    buyerAgent =
                        Adapters.nullable(Adapters.obj(TypenameRefAdapter, true)).fromJson(
                            reader,
                            customScalarAdapters
                        )
                1 ->
                    sellerAgent =
                        Adapters.nullable(Adapters.obj(TypedLinkAdapter, true)).fromJson(
                            reader,
                            customScalarAdapters
                        )
                // Both the list and each element may be null, so [null, {...}] decodes to a
                // two-item list whose first item is null.
                2 ->
                    partners =
                        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(UserProfileAdapter3)))).fromJson(
                            reader,
                            customScalarAdapters
                        )
                else -> break
            }
        }
        return UpdateLoanPartnerMutation.Loan(buyerAgent, sellerAgent, partners)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateLoanPartnerMutation.Loan,
    ) {
        // Every key is written even when its value is null, so null fields go out as explicit JSON
        // nulls rather than being left out.
        writer.name("buyer_agent")
        Adapters.nullable(Adapters.obj(TypenameRefAdapter, true)).toJson(
            writer,
            customScalarAdapters,
            value.buyer_agent
        )
        writer.name("seller_agent")
        Adapters.nullable(Adapters.obj(TypedLinkAdapter, true)).toJson(
            writer,
            customScalarAdapters,
            value.seller_agent
        )
        writer.name("partners")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(UserProfileAdapter3)))).toJson(
            writer,
            customScalarAdapters,
            value.partners
        )
    }
}
