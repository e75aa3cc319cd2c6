/*
 * Maps a Seller_agent of GetPartnersForLoanQuery, keeping its __typename alongside a loanAgent
 * value that BorrowerAdapter builds from the same JSON object. Reading scans once for __typename,
 * rewinds, then lets BorrowerAdapter read the object again. Writing puts both sets of fields into
 * one object, with no nested key for loanAgent.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import app.loan.graphql.BorrowerAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentOtherAdapter : Adapter<GetPartnersForLoanQuery.Seller_agent> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.Seller_agent) {
      write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPartnersForLoanQuery.Seller_agent {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has already consumed the object's fields, so rewind() is needed before
      // BorrowerAdapter can see them.
      reader.rewind()
      val borrower = BorrowerAdapter.fromJson(reader, customScalarAdapters)
      // If __typename was absent, the !! throws NullPointerException, but only after
      // BorrowerAdapter has already run.
      return GetPartnersForLoanQuery.Seller_agent(
        __typename = __typename!!,
        loanAgent = borrower
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.Seller_agent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      BorrowerAdapter.toJson(writer, customScalarAdapters, value.loanAgent)
    }
  }
