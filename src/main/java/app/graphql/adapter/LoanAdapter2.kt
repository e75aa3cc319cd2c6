/*
 * Handles the top-level Data of GetPartnersForLoanQuery, imported here under the alias
 * GetPartnersThroughLoanQuery. Its single nullable loan field is a nested object read and written
 * by PartnersAdapter2.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery as GetPartnersThroughLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanAdapter2: Adapter<GetPartnersThroughLoanQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "loan"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPartnersThroughLoanQuery.Data {
      var loan: GetPartnersThroughLoanQuery.Loan? = null
      // Reads names until selectName returns something other than 0. A loan that is absent or JSON
      // null stays null in Data.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> loan = PartnersAdapter2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetPartnersThroughLoanQuery.Data(
        loan = loan
      )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPartnersThroughLoanQuery.Data
      ) {
        // obj().nullable() mirrors the read path, writing either null or the nested loan object.
        writer.name("loan")
        PartnersAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
          value.loan)
        }
      }
