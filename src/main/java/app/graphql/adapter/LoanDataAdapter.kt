/*
 * Reads and writes the data of the partners-for-loan query as JSON, holding one optional loan
 * object that BuyerSellerAgentsAdapter parses and serializes. Both directions use the same wrapper
 * chain, so a value written by toJson has the shape fromJson expects.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery.Data
import app.graphql.GetPartnersForLoanQuery.Loan
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object LoanDataAdapter : Adapter<Data> {
   val FIELD_NAMES: List<String> = listOf(
      "loan"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var loan: Loan? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> loan = Adapters.nullable(Adapters.nonNull(BuyerSellerAgentsAdapter)).fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // A missing loan key leaves loan null rather than failing.
      return Data(
         loan = loan
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("loan")
      Adapters.nullable(Adapters.nonNull(BuyerSellerAgentsAdapter)).toJson(writer, customScalarAdapters, value.loan)
   }
}
