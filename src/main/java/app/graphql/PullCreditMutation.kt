/*
 * Sends the pullCredit mutation with loan identifiers, borrower information types and a credit
 * type. CreditSearchInputAdapter writes the four constructor values as variables, and
 * PullCreditWrapperAdapter reads the reply into Data, which carries a single success flag.
 */
package app.graphql

import app.graphql.adapter.CreditSearchInputAdapter
import app.graphql.adapter.PullCreditWrapperAdapter
import loan.model.BorrowerInformationType
import loan.model.CreditType as CreditTypeEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * loanGuid and loanAppGuid are Optional nullable IDs, so either can be omitted or sent as null.
 * The borrower list and credit type are required; the list may be empty but cannot hold nulls,
 * matching [BorrowerInformationType!]!.
 */
data class PullCreditMutation(
    val loanGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>,
    val creditBorrowerInformationType: List<BorrowerInformationType>,
    val creditType: CreditTypeEnum
) : Mutation<PullCreditMutation.Data> {
    override fun rootField() = A3.rootOf("Mutation")
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CreditSearchInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = PullCreditWrapperAdapter.obj()

    override fun document() = PullCreditMutation.document()

    override fun id() = "9e22435d1bb7eaece22bad8a45e4f15eabf90c5a0d7297ef0cd12f1cedbd559e"

    override fun name() = "pullCredit"

    /**
     * pullCredit may be null, but when it is present its success field is never null.
     */
    data class Data(val pullCredit: PullCredit?) : Mutation.Data

    data class PullCredit(val success: Boolean)

    companion object PullCreditCompanion {
        /**
         * The variable names differ from the argument names. $creditBorrowerInformationType feeds
         * borrowersInformation, and $creditType, of GraphQL type CreditTypeEnum, feeds
         * creditCheckType.
         */
        fun document(): String = "mutation pullCredit(\$loanGuid: ID, \$loanAppGuid: ID, \$creditBorrowerInformationType: [BorrowerInformationType!]!, \$creditType: CreditTypeEnum!) { pullCredit(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, borrowersInformation: \$creditBorrowerInformationType, creditCheckType: \$creditType) { success } }"
    }
}
