/*
 * Writes a LoanPartnerUpdate as the fields of a GraphQL input object and refuses to parse one.
 * is_buyer_agent is always written, while each of the four id fields appears only when its
 * Optional is Present.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present
import loan.model.LoanPartnerUpdate

object LoanFilterInputAdapter2 : Adapter<LoanPartnerUpdate> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanPartnerUpdate {
        // Reading this input type back from JSON is rejected outright with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanPartnerUpdate) {
    // Only name/value pairs are written, with no beginObject or endObject, so the caller must open
    // and close the surrounding object. For example, isBuyerAgent true with only loanId Present
    // writes is_buyer_agent and loan_id and nothing else.
    writer.name("is_buyer_agent")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isBuyerAgent)
    // An Absent value leaves the key out entirely instead of writing null for it.
    if(value.loanGuid is Optional.Present) {
        writer.name("loan_guid")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if(value.loanId is Optional.Present) {
        writer.name("loan_id")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanId)
    }
    if(value.partnerGuid is Optional.Present) {
        writer.name("partner_guid")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.partnerGuid)
    }
    if(value.partnerId is Optional.Present) {
        writer.name("partner_id")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.partnerId)
    }
    }
}
