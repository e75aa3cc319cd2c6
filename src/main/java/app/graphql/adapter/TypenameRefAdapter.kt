/*
 * Reads a buyer agent from the loan-partner update mutation in two passes. __typename is captured
 * first, then the reader is rewound and BorrowerAdapter parses the same object into loanAgent.
 * Writing mirrors this: it emits __typename and then BorrowerAdapter's fields into the same
 * object.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanPartnerMutation
import app.loan.graphql.BorrowerAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameRefAdapter : Adapter<UpdateLoanPartnerMutation.Buyer_agent> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanPartnerMutation.Buyer_agent {
    var typename: String? = null

    // This pass looks only for __typename. Other fields are left for the second pass.
    loop@ while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    val typename_ = typename

    // Rewinding needs a buffered reader over this object.
    reader.rewind()
    val loanAgent = BorrowerAdapter.fromJson(reader, customScalarAdapters)

    // If __typename was absent, this throws via !!.
    return UpdateLoanPartnerMutation.Buyer_agent(__typename = typename_!!, loanAgent = loanAgent)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanPartnerMutation.Buyer_agent) {    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    BorrowerAdapter.toJson(writer, customScalarAdapters, value.loanAgent)
  }
}
