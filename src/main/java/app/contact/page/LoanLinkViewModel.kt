/*
 * Checks whether the stored borrower context is still valid and fetches loan application button
 * data, both through Apollo queries run inside launchJob. The borrower context comes from
 * BorrowerContextStore as a flow exposed as LiveData. A successful check writes the same context
 * back and reports true through mutableSaveResult; otherwise it reports false.
 */
package app.contact.page

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.apollographql.apollo3.api.Optional
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextStore
import app.graphql.BorrowerContextCheckQuery
import app.graphql.LoanAppButtonQuery
import app.contact.LoanAppButton
import app.mapping.toOptional
import app.mapping.BannerMappers
import app.mapping.ComponentMappers
import app.util.newMutableLiveData
import app.util.setValueSafe
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel

class LoanLinkViewModel constructor(
    app: Application
) : SNBaseViewModel(app) {
    val repository: BorrowerContextStore

    private val mutableStatus = MutableLiveData<LoanAppButton>()
    val status: LiveData<LoanAppButton> = mutableStatus

    val mutableSaveResult = MutableLiveData<Boolean>()

    val loanLiveData: LiveData<BorrowerContext?>

    init {
        GlobalApplication.get().inject(this)
        repository = BorrowerContextStore.getInstance(app)
        loanLiveData = repository.borrowerContextFlow.asLiveData()
    }

    fun checkLoanEligibility() {
        // Takes whatever value the LiveData holds at this moment; if it holds none, a default
        // BorrowerContext is checked.
        val borrowerContext = loanLiveData.value ?: BorrowerContext()
        launchJob {

            ComponentMappers.toBorrower(serviceProvider.apolloClient.query(
                BorrowerContextCheckQuery(
                    toOptional(userPermissions.currentUser().guid),
                    if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN) Optional.Present(borrowerContext.guid) else Optional.Absent,
                    if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN_APP) Optional.Present(borrowerContext.guid) else Optional.Absent
                )
            ).execute())?.let {
                // Runs only when the mapper returns non-null for the query response.
                repository.saveBorrowerContext(borrowerContext)
                mutableSaveResult.setValueSafe(true)
            } ?: run {
                mutableSaveResult.setValueSafe(false)
            }
        }
    }


    fun submitLoanRequest(loanGuild: String? = null, loanAppGuild: String? = null) {
        launchJob {
            // Null ids become Optional.Absent, so the query can be sent with either id, both or
            // neither.
            mutableStatus.setValueSafe(
                BannerMappers.toBanner(serviceProvider.apolloClient.query(
                    LoanAppButtonQuery(Optional.presentIfNotNull(loanGuild), Optional.presentIfNotNull(loanAppGuild))
                ).execute())
            )
        }
    }
}
