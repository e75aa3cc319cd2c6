/*
 * Converts the remove-loan-partner mutation result to and from JSON. Its only field is a nullable
 * loan, whose contents AgentsAdapter handles.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerMutation.Loan
import app.graphql.RemoveLoanPartnerMutation.RemoveLoanPartner
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanAdapter3 : Adapter<RemoveLoanPartner> {
  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
  ): RemoveLoanPartner {
    var loan: Loan? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() wraps AgentsAdapter so that it reads the nested object, and nullable() maps JSON
        // null to a null loan. A missing field also leaves loan null.
        0 -> loan = AgentsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return RemoveLoanPartner(
        loan = loan
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RemoveLoanPartner
  ) {
    // loan is written even when it is null, so the output always has the key.
    writer.name("loan")
    AgentsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
  }

  private val RESPONSE_NAMES = listOf("loan")
}
