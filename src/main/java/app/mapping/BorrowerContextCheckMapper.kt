package app.mapping

import app.borrower.BorrowerContext
import app.graphql.BorrowerContextCheckQuery
import com.apollographql.apollo3.api.ApolloResponse

/**
 * The borrower context that the server checked (RalmeTiaMain's start): its loan, else its loan
 * application, else the user, inactive when its loan is. Null when the server holds none.
 */
fun ApolloResponse<BorrowerContextCheckQuery.Data>.toBorrowerContext(): BorrowerContext? {
    val context = data?.contextPickerContext ?: return null
    val loanGuid = context.loanGuid
    val loanAppGuid = context.loanAppGuid
    val (guid, type) = when {
        loanGuid != null -> loanGuid to BorrowerContext.ContextType.LOAN
        loanAppGuid != null -> loanAppGuid to BorrowerContext.ContextType.LOAN_APP
        else -> (context.appUserGuid ?: "") to BorrowerContext.ContextType.USER
    }
    return BorrowerContext(
        title = context.sideMenuTitle.orEmpty(),
        subtitle = context.sideMenuSubtitle.orEmpty(),
        guid = guid,
        contextType = type,
        showSwitchLoan = context.showSwitchLoan == true,
        isActive = data?.loan?.active != false,
    )
}
