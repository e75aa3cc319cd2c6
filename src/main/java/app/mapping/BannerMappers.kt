/*
 * Builds a LoanAppButton from a button query response by walking the nullable path down to the
 * borrower action button. Any missing link yields empty strings and false for opening a new loan
 * application.
 */
package app.mapping

import app.contact.LoanAppButton
import app.graphql.LoanAppButtonQuery
import com.apollographql.apollo3.api.ApolloResponse

object BannerMappers {

    fun toBanner(response: ApolloResponse<LoanAppButtonQuery.Data>): LoanAppButton = LoanAppButton(
        title = response.data?.user?.app_user?.borrower_action_button?.title ?: "",
        buttonMessage = response.data?.user?.app_user?.borrower_action_button?.buttonMessage ?: "",
        openNewLoanApp = response.data?.user?.app_user?.borrower_action_button?.startNewLoanApp ?: false,
        loanAppGuid = response.data?.user?.app_user?.borrower_action_button?.loanAppGuid ?: ""
    )
}
