/*
 * Drives the new-application screen: it holds the form state, allows only servicer profiles to
 * create an application, sends the loan-app request and reports failures as snackbars. Coroutines
 * run in viewModelScope through the CoroutineScope implementation, so they are cancelled with the
 * view model. On success the screen's onSuccess callback receives the trimmed email and the new
 * loan's guid, then the form is reset.
 */
package binding

import kotlinx.coroutines.Dispatchers
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.flow.first
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.animation.SnackbarDisplayData
import app.animation.SNUISnackbarData as SnuiSnackbarData
import app.animation.showSnackbar
import app.api.ServiceProvider
import app.contacts.model.ContactType
import app.dashboard.LoanId
import app.dashboard.NewApplicationScreenState
import app.loan.network.requestLoanApp
import app.loan.network.NetworkLoanApp
import app.nexus.settings.UserPermissions
import app.util.getString
import app.util.launchCatching
import com.ralmetia.GlobalApplication
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import report.mapping.toLoanAppEntry
import strings.StringIds

class NewApplicationViewModel(private val app: Application) : AndroidViewModel(app), CoroutineScope {
    @Inject
    lateinit var snServiceProvider: ServiceProvider

    @Inject
    lateinit var userPermissions: UserPermissions

    /**
     * showMessage queues every snackbar on this host state.
     */
    val dataStore = SnackbarHostState()

    /**
     * Must run before newApplicationState is initialised, because that initialiser reads
     * userPermissions; a lateinit read before injection would throw.
     */
    init {
        GlobalApplication.appComponent.inject(this)
    }

    /**
     * The permission flag is read once, when the view model is constructed.
     */
    val newApplicationState: NewApplicationScreenState = NewApplicationScreenState(
        mobileLO1003Enabled = userPermissions.hasPermission(
            "has_mobile_lo_1003_enabled"
        ),
        onCreateApplication = { useLOAnswers, onSuccess ->
            // The screen is told the e-mail and the new application's guid once it is created.
            createNewApplication(useLOAnswers) { loanId ->
                if (loanId != null) onSuccess(newApplicationState.emailState.text.trim(), loanId.guid)
            }
        }
    )

    /**
     * Delegating to viewModelScope means the plain launch in showMessage is cancelled when the
     * view model is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /**
     * Non-servicer profiles get an error snackbar and no request; an invalid form is skipped
     * without a message.
     */
    private fun createNewApplication(useLOAnswers: Boolean, onLoanCreated: suspend (LoanId?) -> Unit) {
        val profile = userPermissions.profile
        if (profile.contactType != ContactType.SERVICER) {
            showMessage(getString(this, StringIds.servicerOnly), false)
            return
        }
        with(newApplicationState) {
            if (isValid()) {
                loading.value = true
                // Both block and onError set loading back to false, so the form leaves its busy
                // state whichever way the request ends.
                launchCatching(
                    context = Dispatchers.IO,
                    block = {
                        val response = snServiceProvider.networkClient.requestLoanApp(
                            servicerID = profile.id,
                            email = emailState.text.trim(),
                            firstName = firstNameState.text.trim(),
                            lastName = lastNameState.text.trim(),
                            createWithExistingAppUser = useLOAnswers
                        ).first()
                        val loanEntry = (response.value as? NetworkLoanApp)?.toLoanAppEntry()
                        if (response.items.contains("That email is already in use")) {
                            // The "That email is already in use" text in response.items takes
                            // priority, so even a parsed entry is ignored in that case.
                            showCustomerAlreadyExists()
                        } else if (loanEntry == null) {
                            // Reached when response.value is not a NetworkLoanApp or its
                            // conversion gives null.
                            showMessage(getString(this@NewApplicationViewModel, StringIds.applicationCreateFailed), false)
                        } else {
                            // The callback runs before reset because it reads emailState;
                            // resetting first could clear the email it passes on.
                            onLoanCreated(loanEntry.loanID)
                            reset()
                        }
                        loading.value = false
                    },
                    onError = {
                        showMessage(getString(this@NewApplicationViewModel, StringIds.applicationCreateFailed), false)
                        loading.value = false
                    }
                )
            }
        }
    }

    private fun showMessage(message: String, success: Boolean) {
        // Every caller in this class passes false, so messages show at ERROR level.
        val level = if (success) SnackbarDisplayData.SnackbarLevel.SUCCESS else SnackbarDisplayData.SnackbarLevel.ERROR
        val data = SnackbarDisplayData(message = message, showLevelIcon = false, snackbarLevel = level)
        val snackbarData = SnuiSnackbarData(
            data
        )
        // Launched in viewModelScope so showMessage returns at once to callers on any dispatcher.
        launch {
            dataStore.showSnackbar(snackbarData)
        }
    }
}
