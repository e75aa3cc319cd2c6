/*
 * Loads one loan into LiveData by trying an in-memory cache, then disk, then the network, and
 * keeps the first source that yields a Loan. Each source is a Maybe. Filters built from skipCache
 * and the application decide whether the cache and disk steps emit anything. A loaded LoanEntity's
 * guid is saved as the last-shown loan, and later calls without a guid fall back to it. Errors are
 * logged and publish null.
 */
package app.loan

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.keys.StringPreference
import app.loan2.Loan
import app.loan2.LoanKey
import app.loan3.LoanCoordinator
import app.loans2.GetLoanRef
import app.loans2.LoanConnectivityFilter
import app.loans2.LoanIdConnectivityFilter
import app.loans2.LoanRepository2
import app.loans2.StoreLoanRef
import app.loans3.LoanType
import app.logging.AppLogger
import app.util.logMaybe
import app.util.maybeOf
import app.util.setValueSafe as safeSetValue
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoanViewModel(
    app: Application
) : SNBaseViewModel(app) {

    init {
        GlobalApplication.appComponent.inject(this)
    }

    private val mutableLoanLiveData = MutableLiveData<Loan?>()
    val loanLiveData: LiveData<Loan?> = mutableLoanLiveData
    lateinit var loansRepository: LoanRepository2
    lateinit var loanApi: LoanCoordinator

    private fun handleLoadError(e: Throwable) {
        AppLogger.log(e)
        mutableLoanLiveData.safeSetValue(null)
    }

    fun loadLoan(loanID: LoanKey, skipCache: Boolean = false) {
        val realApp = loansRepository.getApp() as GlobalApplication
        // without a guid, fall back to the last loan that was shown
        val guid = if (loanID.hasGuid()) {
            loanID
        } else {
            // If no guid was ever stored, this key carries an empty guid.
            LoanKey(
                loanType = LoanType.LOAN,
                guid = loansRepository.getPrefs().getString(StringPreference.LAST_LOAN_GUID)
                    ?: ""
            )
        }
        val cacheResult = loansRepository.getLoanCache().get(guid.guid).maybeOf
            .filter(LoanConnectivityFilter(skipCache, realApp))
            .logMaybe("LOAN_RETRIEVED", "FROM MEMORY")
        val diskResult = Maybe.just(guid)
            .filter(LoanIdConnectivityFilter(skipCache, realApp))
            .map(GetLoanRef(loansRepository.getCache()))
            .doOnSuccess(StoreLoanRef(loansRepository.getLoanCache()))
            .logMaybe("LOAN_RETRIEVED", "FROM DISK")
        val networkResult = loansRepository.loadLoan(guid).logMaybe("LOAN_RETRIEVED", "FROM NETWORK")

        // concat subscribes to each source only after the previous one completes empty, so the
        // network is reached only when both cache and disk produced nothing. firstElement then
        // stops at the first Loan.
        val disposable = Maybe.concat(cacheResult, diskResult, networkResult)
            .filter { it is Loan }
            .ofType(Loan::class.java)
            .firstElement()
            .doOnSuccess { loan ->
                if (loan is Loan.LoanEntity) {
                    loansRepository.getPrefs().putString(StringPreference.LAST_LOAN_GUID, loan.metadata.guid)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mutableLoanLiveData::safeSetValue) { handleLoadError(it) }
        // Kept through addDisposable so the subscription is tracked by the base view model.
        addDisposable(disposable)
    }
}
