package graphql

import com.apollographql.apollo3.api.ApolloResponse
import generated.LoanContextQuery
import loancontext.LoanContext

/**
 * The loan context that the response names, or null when it names none (no data, no
 * loan_context, or a type that is neither a loan nor a loan application). A missing display
 * name reads as empty.
 */
fun ApolloResponse<LoanContextQuery.Data>.toLoanContext(): LoanContext? {
    val context = data?.loan_context ?: return null
    val type = LoanContext.ContextType.values().firstOrNull { it.name == context.type } ?: return null
    return LoanContext(type, context.guid, context.display_name.orEmpty())
}
