/*
 * Reads and writes the loan object of GetPartnersForLoanQuery, imported here under the alias
 * GetPartnersThroughLoanQuery, and covers only its partners list. Each partner goes through
 * UserDetailsAdapter, and the JSON may hold null entries or a null list.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery as GetPartnersThroughLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object PartnersAdapter2 : Adapter<GetPartnersThroughLoanQuery.Loan> {
  private val RESPONSE_FIELDS: List<String> = listOf(
    "partners"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersThroughLoanQuery.Loan {
    var __partners: List<GetPartnersThroughLoanQuery.Partner?>? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> __partners =
            UserDetailsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // buyer_agent and seller_agent are always set to null whatever the JSON holds, and toJson
    // never writes them. Null partner entries are dropped, so [p, null] becomes [p].
    return GetPartnersThroughLoanQuery.Loan(
      buyer_agent = null,
      seller_agent = null,
      partners = __partners?.filterNotNull()
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersThroughLoanQuery.Loan) {
    writer.name("partners")
    UserDetailsAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.partners)
  }
}
