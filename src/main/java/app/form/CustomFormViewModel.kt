/*
 * Holds the borrowers of one loan for a custom form and submits the ones the user picks. loadForm
 * stores the form type and loan key, then subscribes to the loan repository. Each loan it emits is
 * flattened into SelectedBorrower entries and published through LiveData, which views observe
 * through observeBorrowers or read through the index and count accessors. submitBorrowers uploads
 * the GUIDs of the chosen borrowers and shows a toast when the upload completes. It needs loadForm
 * to have run with non-null arguments first, because formType and loanID are lateinit.
 */
package app.form

import timber.log.Timber
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.bridge2.ApplicationNotifier
import app.forms.FormRequestRepository
import app.graphql.ResourceIds2
import app.loan2.Loan
import app.loan2.LoanBorrower
import app.loan2.LoanKey
import app.loan3.LoanRepository
import app.loan2.BorrowerPair
import app.util.setValueSafe
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject

class CustomFormViewModel(app: Application) : SNBaseViewModel(app) {
    @Inject
    lateinit var toaster: ApplicationNotifier

    @Inject
    lateinit var customFormRequestsRepository: FormRequestRepository

    @Inject
    lateinit var loansRepository: LoanRepository

    /**
     * Null until the first loan arrives; the accessors at the end of the class treat that as an
     * empty list with count 0.
     */
    private val selectedBorrowers = MutableLiveData<List<SelectedBorrower>>()

    lateinit var formType: AllowableCustomFormRequest

    private lateinit var loanID: LoanKey

    init {
        GlobalApplication.instance().inject(this)
    }

    private fun updateBorrowers(loan: Loan) {
        // Entries follow party order. For example, two pairs where only the second has a
        // co-borrower give three entries: borrower 1, borrower 2, then co-borrower 2.
        selectedBorrowers.setValueSafe(loan.parties.flatMap(::getBorrowersForPair))
    }

    private fun showToastMessage() {
        toaster.showToast(getApplication<Application>().getString(ResourceIds2.borrowers_submitted))
    }

    /**
     * Adds up to two entries per pair: the borrower with isCoBorrower false, then the co-borrower
     * with true, skipping whichever is null. A null pairId is stored as an empty string.
     */
    private fun getBorrowersForPair(pair: BorrowerPair): List<SelectedBorrower> {
        val ret = mutableListOf<SelectedBorrower>()
        pair.borrower?.also {
            ret.add(
                SelectedBorrower(
                    pair.pairId.orEmpty(),
                    false,
                    it
                )
            )
        }

        pair.coBorrower?.also {
            ret.add(
                SelectedBorrower(
                    pair.pairId.orEmpty(),
                    true,
                    it
                )
            )
        }

        return ret
    }

    fun loadForm(type: AllowableCustomFormRequest?, loanKey: LoanKey?) {
        // If either argument is null, the method returns with no state set. A later
        // submitBorrowers call would then throw, because formType and loanID were never
        // initialized.
        if (type == null || loanKey == null) return
        formType = type
        loanID = loanKey

        // The loan comes from memory, disk or the network, in that order; without a usable key the
        // repository falls back to the last loan that was viewed.
        addDisposable(
            loansRepository.loadLoan(loanKey)
                .subscribe(::updateBorrowers, Timber.Forest::e)
        )
    }

    fun observeBorrowers(
        owner: LifecycleOwner,
        obs: Observer<List<SelectedBorrower>>
    ) = selectedBorrowers.observe(owner, obs)

    /**
     * Only each borrower's loanBorrowerGuid is sent, in the order of the selected list. The toast
     * runs only on completion, not on error.
     */
    fun submitBorrowers(selected: List<SelectedBorrower>) =
        customFormRequestsRepository.uploadBorrowers(
            formType.formType,
            loanID,
            selected.map(SelectedBorrower::borrower).map(LoanBorrower::loanBorrowerGuid).toTypedArray()
        )
            .doOnComplete(::showToastMessage)

    fun getBorrowerAt(index: Int) = selectedBorrowers.value?.getOrNull(index)
    fun getBorrowerCount() = selectedBorrowers.value?.size ?: 0
    fun getBorrowers() = selectedBorrowers.value.orEmpty()

    data class SelectedBorrower(
        private val pairID: String,
        private val isCoBorrower: Boolean,
        val borrower: LoanBorrower
    )

}
