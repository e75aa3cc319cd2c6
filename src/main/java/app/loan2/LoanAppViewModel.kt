/*
 * Holds the selected loan app and an edit flag for the screen. selectLoanApp sets both, seeding
 * the flag from isAllowEdit. It then subscribes to the repository's stream for that loan, so later
 * Boolean emissions update the flag. Only one subscription lives at a time, and onCleared ends it.
 */
package app.loan2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.form.CustomFormPhaseLabel
import app.loans2.LoanRepository
import app.util.setValueSafe
import com.ralmetia.GlobalApplication
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class LoanAppViewModel(app: Application) : AndroidViewModel(app) {
    @Inject lateinit var loanAppsRepository: LoanRepository
    private val selectedLoanApp = MutableLiveData<LoanApp>()
    private var flag: MutableLiveData<Boolean> = MutableLiveData()
    private var subscription: Disposable? = null

    init {
        // Must run before selectLoanApp, since loanAppsRepository is lateinit and reading it
        // earlier throws.
        GlobalApplication.component().inject(this)
    }

    fun isFlag(): Boolean = flag.value ?: false

    fun getSelectedLoanApp(): LoanApp? = selectedLoanApp.value

    /**
     * Prefers the loan's phaseLabels; otherwise builds phaseCount labels indexed from 0, so
     * phaseCount 3 gives CustomFormPhaseLabel(0), (1) and (2). With nothing selected the list is empty.
     */
    fun getLoanApps(): List<CustomFormPhaseLabel> = selectedLoanApp.value?.phaseLabels
            ?: List(selectedLoanApp.value?.phaseCount ?: 0, { CustomFormPhaseLabel(it) })

    fun observeSelectedLoanApp(
        owner: LifecycleOwner,
        observer: Observer<in LoanApp>
    ) {
        selectedLoanApp.observe(owner, observer)
    }

    fun selectLoanApp(newLoanApp: LoanApp) {
        selectedLoanApp.setValueSafe(newLoanApp)
        flag.setValueSafe(newLoanApp.isAllowEdit)
        // A null subscription compares as null, not false, so the first selection skips dispose.
        if (subscription?.isDisposed == false) {
            subscription?.dispose()
        }
        subscription = loanAppsRepository.observeLoanById(newLoanApp.metadata)
            .subscribe(
                { setFlag(it) },
                { logError(it) }
            )
    }

    private fun setFlag(b: Boolean) {
        // Skips equal values so observers of flag are not notified again with the same state.
        if (flag.value != b) flag.setValueSafe(b)
    }

    private fun logError(e: Throwable?) {
        // Errors only print; the flag keeps its last value.
        e?.printStackTrace()
    }

    override fun onCleared() {
        subscription?.dispose()
        super.onCleared()
    }
}
