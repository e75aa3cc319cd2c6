/*
 * Converts the Buyer_agent object of RemoveLoanPartnerMutation between JSON and its Kotlin class,
 * which holds its own __typename plus the fields of the LoanAgent fragment. fromJson reads
 * __typename, rewinds to the start of the same JSON object and hands it to BorrowerAdapter, so
 * both passes read one object. writeValue mirrors this: it writes __typename, then BorrowerAdapter
 * adds its fields to the same open object, since no name is written before that call.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import app.loan.graphql.BorrowerAdapter
import app.loan.graphql.LoanAgent

object FragmentTypeAdapter: Adapter<RemoveLoanPartnerMutation.Buyer_agent> {
  private val responseNames: List<String> = listOf(
  		"__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanPartnerMutation.Buyer_agent {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> {
          // __typename
          __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    val loanAgentFragment: LoanAgent = BorrowerAdapter.fromJson(reader, customScalarAdapters)
    // The fragment has already been read by this point, yet __typename!! still throws
    // NullPointerException if the object had no __typename key.
    return RemoveLoanPartnerMutation.Buyer_agent(
      __typename = __typename!!,
      loanAgent = loanAgentFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RemoveLoanPartnerMutation.Buyer_agent
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RemoveLoanPartnerMutation.Buyer_agent
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    BorrowerAdapter.toJson(writer, customScalarAdapters, value.loanAgent)
  }
}
