/*
 * Converts the loan object of GetPartnersForLoanQuery between JSON and
 * GetPartnersForLoanQuery.Loan. fromJson collects the three known fields into nullable locals and
 * builds the Loan once the loop ends. toJson writes the same three fields in the same order, using
 * the adapter that reads each one. The buyer and seller agents go through obj(true), which buffers
 * the nested object before passing it to its adapter.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BuyerSellerAgentsAdapter : Adapter<GetPartnersForLoanQuery.Loan> {
    private val RESPONSE_NAMES = listOf<String>(
      "buyer_agent",
      "seller_agent",
      "partners",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.Loan {
      var buyerAgent: GetPartnersForLoanQuery.Buyer_agent? = null
      var sellerAgent: GetPartnersForLoanQuery.Seller_agent? = null
      var partners: List<GetPartnersForLoanQuery.Partner?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> buyerAgent = TypenameActionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> sellerAgent = TypenameFragmentOtherAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Partners may arrive as null or as a list that contains null entries, and both are
          // accepted here.
          2 -> partners = UserAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPartnersForLoanQuery.Loan(
          buyer_agent = buyerAgent,
          seller_agent = sellerAgent,
          partners = partners?.filterNotNull()
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.Loan) {
        writer.name("buyer_agent")
        TypenameActionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.buyer_agent)
        writer.name("seller_agent")
        TypenameFragmentOtherAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.seller_agent)
        writer.name("partners")
        UserAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.partners)
    }
}
