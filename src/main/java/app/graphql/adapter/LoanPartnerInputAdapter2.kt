/*
 * Writes the variables of UpdateLoanPartnerMutation as one loan_partner object field; fromJson
 * always throws IllegalStateException because this adapter only serializes.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanPartnerMutation
import app.graphql.adapter2.LoanFilterInputAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LoanPartnerInputAdapter2 : Adapter<UpdateLoanPartnerMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanPartnerMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanPartnerMutation
    ) {
        writer.name("loan_partner")
        // obj() makes LoanFilterInputAdapter2 write loan_partner as a nested JSON object, opening
        // and closing it around that adapter's own fields.
        LoanFilterInputAdapter2.obj().toJson(writer, customScalarAdapters, value.loan_partner)
    }
}
