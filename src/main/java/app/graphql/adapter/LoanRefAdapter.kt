package app.graphql.adapter

import app.graphql.AusFetchNewFindingsSummaryForLoanMutation
import app.graphql.adapter2.TokenScalarAdapter

object LoanRefAdapter : Adapter<AusFetchNewFindingsSummaryForLoanMutation> {
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsSummaryForLoanMutation {
        // Only written as request variables. Reading one back from a response always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsSummaryForLoanMutation) {
        // Both keys are always emitted, in this order.
        writer.name("loanGuid")
        StringAdapter.write(writer, customScalarAdapters, value.loanGuid)
        writer.name("ausType")
        TokenScalarAdapter.write(writer, customScalarAdapters, value.ausType)
    }
}
