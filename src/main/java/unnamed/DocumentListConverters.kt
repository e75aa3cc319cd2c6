/*
 * Maps the app user's document folders from a query response through mapDocument, skipping null
 * folders or fragments.
 */
package unnamed

import A3.g_2
import app.graphql.LoanDocFoldersForAppUserQuery
import app.loan2.LoanDocFolder

fun extractDocuments(response: g_2<*>): List<LoanDocFolder> {
    return (response.c as LoanDocFoldersForAppUserQuery.Data?)?.appUser?.loanDocFolders
        ?.mapNotNull { it?.loanDocFolderFragment?.let(::mapDocument) }
        ?: emptyList()
}
