package app.mapping

import app.contact.LoanAppButton
import app.graphql.LoanAppButtonQuery
import com.apollographql.apollo.api.ApolloResponse

object BannerMappers {

    /**
     * Without a borrower action button, title, text and guid fall back to empty strings and
     * startNewApp to false.
     */
    fun toBanner(response: ApolloResponse<LoanAppButtonQuery.Data>): LoanAppButton = LoanAppButton(
        title = response.data?.user?.appUser?.borrowerActionButton?.title ?: "",
        text = response.data?.user?.appUser?.borrowerActionButton?.buttonMessage ?: "",
        startNewApp = response.data?.user?.appUser?.borrowerActionButton?.startNewLoanApp ?: false,
        guid = response.data?.user?.appUser?.borrowerActionButton?.loanAppGuid ?: ""
    )
}
