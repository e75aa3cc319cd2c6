package app.form

import timber.log.Timber
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.bridge2.ApplicationNotifier
import app.config.keys.StringPreference
import app.forms.FormRequestRepository
import app.graphql.ResourceIds2
import app.loan2.Loan
import app.loan2.LoanBorrower
import app.loan2.LoanKey
import app.loan2.LoanParticipant
import app.loans2.GetLoanRef
import app.loans2.LoanConnectivityFilter
import app.loans2.LoanIdConnectivityFilter
import app.loans2.LoanRepository2
import app.loans2.StoreLoanRef
import app.loans3.LoanType
import app.util.logMaybe
import app.util.maybeOf
import app.util.setValueSafe
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CustomFormViewModel(app: Application) : SNBaseViewModel(app) {
    @Inject
    lateinit var toaster: ApplicationNotifier

    @Inject
    lateinit var customFormRequestsRepository: FormRequestRepository

    @Inject
    lateinit var loansRepository: LoanRepository2

    private val selectedBorrowers = MutableLiveData<List<SelectedBorrower>>()

    lateinit var formType: AllowableCustomFormRequest

    private lateinit var loanID: LoanKey

    init {
        GlobalApplication.instance().inject(this)
    }

    private fun updateBorrowers(loan: Loan) {
        // A pair with both roles filled adds two entries, borrower first.
        selectedBorrowers.setValueSafe(loan.parties.flatMap(::getBorrowersForPair))
    }

    private fun showToastMessage() {
        toaster.showToast(appContext.getString(ResourceIds2.borrowers_submitted))
    }

    /**
     * A participant yields its borrower, then its co-borrower, each tagged with the pair ID (empty
     * when null); a participant with neither yields an empty list.
     */
    private fun getBorrowersForPair(pair: LoanParticipant): List<SelectedBorrower> {
        val ret = mutableListOf<SelectedBorrower>()
        pair.borrower?.also {
            ret.add(
                SelectedBorrower(
                    pair.pairID.orEmpty(),
                    false,
                    it
                )
            )
        }

        pair.coBorrower?.also {
            ret.add(
                SelectedBorrower(
                    pair.pairID.orEmpty(),
                    true,
                    it
                )
            )
        }

        return ret
    }

    /**
     * Returns without effect when either argument is null, leaving formType and loanID unset;
     * submitBorrowers needs a prior call with both present.
     */
    fun loadForm(type: AllowableCustomFormRequest?, loanKey: LoanKey?) {
        if (type == null || loanKey == null) return
        formType = type
        // loanID keeps the caller's key even when the lookup below falls back to the last viewed
        // loan, so submissions always go to the key that was passed in.
        loanID = loanKey

        val repository = loansRepository
        val application = repository.application as GlobalApplication
        // Without a usable key, fall back to the last loan that was viewed
        val key = if (loanKey.isValid()) {
            loanKey
        } else {
            LoanKey(
                LoanType.LOAN,
                repository.preferences.getString(StringPreference.LAST_LOAN_GUID).orEmpty()
            )
        }

        val fromMemory = logMaybe(
            maybeOf(repository.cache.get(key.guid))
                .filter(LoanConnectivityFilter(false, application)),
            "LOAN_RETRIEVED",
            "FROM MEMORY"
        )
        // A loan read from disk is stored in the cache, so the memory lookup finds it on a later
        // call.
        val fromDisk = logMaybe(
            Maybe.just(key)
                .filter(LoanIdConnectivityFilter(false, application))
                .m(GetLoanRef(repository.loanDao))
                .doOnSuccess(StoreLoanRef(repository.cache)),
            "LOAN_RETRIEVED",
            "FROM DISK"
        )
        val fromNetwork = logMaybe(repository.fetchLoan(key), "LOAN_RETRIEVED", "FROM NETWORK")

        // Sources are given in order: memory, disk, then network.
        addDisposable(
            Maybe.e(fromMemory, fromDisk, fromNetwork)
                .p { it is Loan }
                .c(Loan::class.java)
                .r()
                .doOnSuccess {
                    // Only a detailed loan becomes the fallback used by later calls with an
                    // invalid key.
                    if (it is Loan.Details) {
                        repository.preferences.putString(StringPreference.LAST_LOAN_GUID, it.key.guid)
                    }
                }
                .y(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::updateBorrowers, Timber.Forest::e)
        )
    }

    fun observeBorrowers(
        owner: LifecycleOwner,
        obs: Observer<List<SelectedBorrower>>
    ) = selectedBorrowers.observe(owner, obs)

    /**
     * Only each selected borrower's loanBorrowerGuid is sent. The toast appears when the upload
     * completes, not when it fails.
     */
    fun submitBorrowers(selected: List<SelectedBorrower>) =
        customFormRequestsRepository.uploadBorrowers(
            formType.formType,
            loanID,
            selected.map(SelectedBorrower::borrower).map(LoanBorrower::loanBorrowerGuid).toTypedArray()
        )
            .doOnComplete(::showToastMessage)

    /**
     * These read the latest list and return null, 0 or an empty list before any loan has loaded.
     */
    fun getBorrowerAt(index: Int) = selectedBorrowers.value?.getOrNull(index)
    fun getBorrowerCount() = selectedBorrowers.value?.size ?: 0
    fun getBorrowers() = selectedBorrowers.value.orEmpty()

    /**
     * Equality covers pairID and the co-borrower flag, so one borrower in two roles gives two
     * distinct entries.
     */
    data class SelectedBorrower(
        private val pairID: String,
        private val isCoBorrower: Boolean,
        val borrower: LoanBorrower
    )

}
