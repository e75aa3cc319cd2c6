/*
 * Holds a loan requirement form's name, message and two flags, and sends them either as a new task
 * or as a loan update, reporting the outcome through a toast and a callback. Setting message keeps
 * both flag LiveData values in step with whether the message is blank, until markEdited is called;
 * after that the flags are left as the user set them. submitLoan picks the backend call, registers
 * its subscription with addDisposable, and routes success or failure to handlers that toast and
 * call doneCallback with true or false.
 */
package app.documents

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.bridge2.ApplicationNotifier
import app.common.logging.AppLogger
import app.graphql.R
import app.loan2.Identifier
import app.loan2.LoanRequirementRequest
import app.loan3.LoanCoordinator
import app.loans3.LoanType
import app.nexus.settings.SessionPrefs
import app.util.setIfChanged
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject

class LoanRequestViewModel(app : Application) : SNBaseViewModel(app) {

    init {
        // Fills the @Inject fields below; they are lateinit, so reading one before this call
        // throws.
        GlobalApplication.appComponent.inject(this)
    }

    // DIList
    @Inject lateinit var toaster: ApplicationNotifier
    @Inject lateinit var sessionTracker : SessionPrefs
    // END DIList

    var name : String = ""
    var message : String = ""
        set(v) {
            field = v
            // Until the flags are edited by hand, they follow whether a message was entered.
            if (!edited && !v.isBlank()) {
                // Blank means empty or whitespace-only, so a message of only spaces switches both
                // flags off.
                primaryFlag.setIfChanged(true)
                secondaryFlag.setIfChanged(true)
            }
            else if (!edited && v.isBlank()) {
                primaryFlag.setIfChanged(false)
                secondaryFlag.setIfChanged(false)
            }
        }

    val primaryFlag = MutableLiveData<Boolean>()
    val secondaryFlag = MutableLiveData<Boolean>()

    /**
     * Nothing in this class resets it, so after markEdited the message setter never drives the
     * flags again.
     */
    private var edited = false
    fun markEdited(){
        edited = true
    }

    @Inject
    lateinit var loanRequestUtils : LoanCoordinator

    /**
     * Used only on the update path; the flags go through the read helpers, so a blank message
     * always sends both as false.
     */
    private fun buildParams() : LoanRequirementRequest {
        return LoanRequirementRequest(name, message, readPrimaryFlag(), readSecondaryFlag())
    }

    private fun readSecondaryFlag(): Boolean {
        // A LiveData that was never set (null) counts as false.
        return !message.isBlank() && (secondaryFlag.value ?: false)
    }

    private fun readPrimaryFlag(): Boolean {
        return !message.isBlank() && (primaryFlag.value ?: false)
    }

    fun submitLoan(loanID : Identifier, email : String?, doneCallback : (didSuccess : Boolean)->Unit) {

        // Users who may create tasks get a new task instead. The guid goes in the first slot for
        // LOAN and the fourth for LOAN_APP, and the other slot stays null. A blank email becomes
        // null, and the flags are sent as they are, without the blank-message check.
        val submitter = if (userPermissions.canCreateTasks()) {
            loanRequestUtils.createTask(
                if (loanID.loanType == LoanType.LOAN) loanID.guid else null,
                name,
                email?.takeUnless { it.isBlank() }, // optional email
                if (loanID.loanType == LoanType.LOAN_APP) loanID.guid else null,
                message,
                secondaryFlag.value ?: false,
                primaryFlag.value ?: false) }
            else {
            loanRequestUtils.updateLoan(loanID, buildParams())
        }

        // Each handler shows a toast and then calls doneCallback.
        addDisposable(submitter.subscribe(
                { onSubmitSuccess(doneCallback) },
                { onSubmitError(doneCallback, it) },
        ))
    }

    private fun onSubmitSuccess(doneCallback : (didSuccess : Boolean)->Unit) {
        toaster.showToast(appContext.getString(R.string.FormRequestSentDialog, name))
        doneCallback(true)
    }

    private fun onSubmitError(doneCallback : (didSuccess : Boolean)->Unit,
                              throwable: Throwable) {
        AppLogger.log(throwable)
        toaster.showToast(appContext.getString(R.string.FormRequestFailed))
        doneCallback(false)
    }
}
