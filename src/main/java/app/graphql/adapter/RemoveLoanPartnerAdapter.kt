/*
 * Reads and writes the result data of RemoveLoanPartnerMutation. It maps the JSON key
 * remove_loan_partner to the property removeLoanPartner and delegates that object to LoanAdapter3.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RemoveLoanPartnerAdapter : Adapter<RemoveLoanPartnerMutation.RemoveLoanPartnerData> {

    /**
     * Holds the snake_case key as it appears in the response, not the property name.
     */
    val RESPONSE_NAMES = listOf("remove_loan_partner")

    /**
     * Runs inside the open data object. A missing key or a JSON null gives a null
     * removeLoanPartner rather than an error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanPartnerMutation.RemoveLoanPartnerData {
        var _removeLoanPartner: RemoveLoanPartnerMutation.RemoveLoanPartner? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _removeLoanPartner = LoanAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return RemoveLoanPartnerMutation.RemoveLoanPartnerData(
                removeLoanPartner = _removeLoanPartner
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoanPartnerMutation.RemoveLoanPartnerData) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * The same snake_case key is written as fromJson reads, so toJson output carries the key the
     * reader looks for. The caller owns the surrounding object.
     */
    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoanPartnerMutation.RemoveLoanPartnerData) {
        writer.name("remove_loan_partner")
        LoanAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.removeLoanPartner)
    }
}
