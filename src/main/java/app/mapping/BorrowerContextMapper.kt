package app.mapping

import app.borrower.BorrowerContext
import app.graphql.BorrowerContextCheckQuery
import com.apollographql.apollo3.api.ApolloResponse

/**
 * The context that the server picked for the user: a loan application when it names one, else a
 * loan, else the user. Null when the response holds no context; the loan's active flag defaults
 * to active when the response does not say.
 */
fun ApolloResponse<BorrowerContextCheckQuery.Data>.toBorrowerContext(): BorrowerContext? {
    val context = data?.contextPickerContext ?: return null
    val (type, guid) = when {
        context.loanAppGuid != null -> BorrowerContext.ContextType.LOAN_APP to context.loanAppGuid
        context.loanGuid != null -> BorrowerContext.ContextType.LOAN to context.loanGuid
        else -> BorrowerContext.ContextType.USER to context.appUserGuid.orEmpty()
    }
    return BorrowerContext(
        title = context.sideMenuTitle.orEmpty(),
        subtitle = context.sideMenuSubtitle.orEmpty(),
        guid = guid,
        contextType = type,
        showSwitchLoan = context.showSwitchLoan ?: false,
        isActive = data?.loan?.active ?: true,
    )
}
