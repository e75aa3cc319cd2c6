package app.loans.ui

import kotlinx.coroutines.Dispatchers
import android.app.Application
import androidx.lifecycle.LiveData
import app.loans2.LoanCache
import app.loans2.LoanRepository
import app.loans3.LoanType
import app.nexus.settings.AppPrefs
import app.util.SafeLiveData
import app.util.setValueSafe
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject

class LoanListViewModel(application: Application) : SNBaseViewModel(application) {

    @Inject
    lateinit var loanAppsRepo: LoanRepository

    @Inject
    lateinit var session: AppPrefs

    @Inject
    lateinit var loansCache: LoanCache
    private val loansLiveData = SafeLiveData<List<*>>()

    init {
        GlobalApplication.appComponent().inject(this)
    }

    fun getLoansLiveData(): LiveData<List<*>> = loansLiveData

    /**
     * When useRepo is true, loans are synced through the repository; otherwise cached loan apps
     * and loans are read together.
     */
    fun refreshLoans(useRepo: Boolean) {
        // Overlapping calls are not cancelled; whichever finishes last sets the value. Off the main
        // thread: the sync writes its Room caches on the caller's thread (setValueSafe posts).
        launchCoroutine(Dispatchers.Default) {
            val result = if (useRepo) {
                loanAppsRepo.syncAllLoans()
            } else {
                loansCache.getLoans(listOf(LoanType.LOAN_APP, LoanType.LOAN))
            }
            loansLiveData.setValueSafe(result)
        }
    }
}
