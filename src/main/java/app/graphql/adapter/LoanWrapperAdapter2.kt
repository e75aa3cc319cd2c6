/*
 * Converts UpdateLoanPartnerMutation.Update_loan_partners between JSON and Kotlin. Its one field,
 * a nullable loan, is read and written through AgentsAdapter2, wrapped by obj() and nullable(). A
 * JSON null or a missing loan key leaves loan null, and toJson always writes the loan key, as null
 * when there is no loan.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanPartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanWrapperAdapter2 : Adapter<UpdateLoanPartnerMutation.Update_loan_partners> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanPartnerMutation.Update_loan_partners {
        var loan: UpdateLoanPartnerMutation.Loan? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> loan = AgentsAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return UpdateLoanPartnerMutation.Update_loan_partners(
            loan = loan,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanPartnerMutation.Update_loan_partners) {
        writer.name("loan")
        AgentsAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
    }

    private val NAMES: List<String> = listOf("loan")
}
