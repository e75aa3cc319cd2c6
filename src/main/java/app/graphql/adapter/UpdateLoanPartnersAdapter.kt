/*
 * Converts the data of UpdateLoanPartnerMutation, whose single field update_loan_partners is
 * handled by LoanWrapperAdapter2 as a nullable object.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanPartnerMutation.Data
import app.graphql.UpdateLoanPartnerMutation.Update_loan_partners
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Response of UpdateLoanPartnerMutation: update_loan_partners, which may be null. */
object UpdateLoanPartnersAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("update_loan_partners")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var update_loan_partners: Update_loan_partners? = null
    // The loop runs while the next selected name is update_loan_partners (index 0). If the field
    // never appears, the value stays null and Data is still built.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      update_loan_partners = LoanWrapperAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
    }
    return Data(update_loan_partners)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    // The name is always written; nullable() turns a null value into a JSON null instead of
    // calling the object adapter.
    writer.name("update_loan_partners")
    LoanWrapperAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.update_loan_partners)
  }
}
