/*
 * Converts the loan object of RemoveLoanPartnerMutation between JSON and its Kotlin model, which
 * holds a buyer agent, a seller agent and a list of partners. fromJson reads the keys in any order
 * into local variables and builds the Loan once the object ends. toJson writes all three keys
 * back, including nulls, and hands each nested object to its own adapter.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AgentsAdapter: Adapter<RemoveLoanPartnerMutation.Loan> {
  /**
   * Each position here is matched by a when branch in fromJson. For example, "seller_agent"
   * resolves to 1, so reordering this list without also reordering the branches would store values
   * in the wrong variables.
   */
  private val FIELD_NAMES = listOf(
    "buyer_agent",
    "seller_agent",
    "partners"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveLoanPartnerMutation.Loan {
    var buyerAgent: RemoveLoanPartnerMutation.Buyer_agent? = null
    var sellerAgent: RemoveLoanPartnerMutation.Seller_agent? = null
    var partners: List<RemoveLoanPartnerMutation.Partner?>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the nested object before the inner adapter reads it, and nullable()
        // turns a JSON null into a null agent.
        0 -> buyerAgent = FragmentTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> sellerAgent = TypedWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // There are two nullable() layers. The outer one allows the whole array to be null and the
        // inner one allows each element to be null, so [null, {...}] yields a two-item list whose
        // first item is null.
        2 -> partners = UserProfileAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    // Any key that never appeared stays null, so an object without "partners" produces partners =
    // null rather than an empty list.
    return RemoveLoanPartnerMutation.Loan(
      buyerAgent = buyerAgent,
      sellerAgent = sellerAgent,
      partners = partners
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoanPartnerMutation.Loan) {
    writer.name("buyer_agent")
    FragmentTypeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.buyerAgent)
    writer.name("seller_agent")
    TypedWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.sellerAgent)
    writer.name("partners")
    UserProfileAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.partners)
  }
}
