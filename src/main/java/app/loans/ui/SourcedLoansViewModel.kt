/*
 * Holds one label string per LoanGroup in LiveData, each set once at construction from the group's
 * label through getString3. liveDataFor returns the stream for a group.
 */
package app.loans.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.loans3.LoanGroup
import app.util.getString3
import app.util.setValueSafe
import kotlinx.coroutines.CoroutineScope

class SourcedLoansViewModel(application: Application) : SNBaseViewModel(application), CoroutineScope {

    private val loanAppsLiveData = MutableLiveData<String>()
    private val loansLiveData = MutableLiveData<String>()

    init {
        loanAppsLiveData.setValueSafe(this.getString3(LoanGroup.LOAN_APPS.label))
        loansLiveData.setValueSafe(this.getString3(LoanGroup.LOANS.label))
        GlobalApplication.appComponent().inject(this)
    }

    fun liveDataFor(source: LoanGroup): LiveData<String> {
        // A when used as a value with no else must cover every LoanGroup, so adding a group needs
        // a branch here.
        return when (source) {
            LoanGroup.LOAN_APPS -> loanAppsLiveData
            LoanGroup.LOANS -> loansLiveData
        }
    }
}
