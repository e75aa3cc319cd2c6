/*
 * Base activity for contact lists that turns a contact pick into one of three outcomes: a share
 * flow when no contact is given, a result returned to the caller when the launching intent asks
 * for selection, or a visit to the contact page. The contact page is opened through a result
 * launcher, and a finish message it sends back is shown as a success snackbar on snackbarEvents,
 * which subclasses can reach. The injected cache and loan repository must be set before
 * onContactSelected runs.
 */
package com.ralmetia.contacts.controllers

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.animation.SnackbarDisplayData
import app.animation.SnuiSnackbarData
import app.animation.showSnackbar
import app.contacts.cards.ContactCache
import app.contact.AppUserContact
import app.contacts.model.Contact
import app.contacts.model.ContactSource
import app.core.binding.ContactSelector
import app.graphql.ColorResources
import app.loan3.LoanRepository
import app.prospect.ShareFlowRole
import app.prospect.ShareRequest
import androidx.compose.material.SnackbarHostState
import app.util.overrideTransitionDefaults
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.controllers.LoanDocFolderChooser
import javax.inject.Inject
import kotlinx.coroutines.launch

abstract class AbstractContactActivity : SNAppCompatActivity(), ContactSelector, ContactsFragment.ContactSelectionListener {
    @Inject
    lateinit var contactSelectionCache: ContactCache
    @Inject
    lateinit var loanUtils: LoanRepository
    protected val snackbarEvents = SnackbarHostState()

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started.
     */
    private val contactPageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val message = result.data?.getStringExtra("SNACKBAR_FINISH_MESSAGE")
        if (message != null) {
            // showSnackbar is a suspend call, so it runs in lifecycleScope and is cancelled if the
            // activity is destroyed first.
            lifecycleScope.launch {
                snackbarEvents.showSnackbar(
                    SnuiSnackbarData(
                        SnackbarDisplayData(
                            "CheckCircle",
                            message = message,
                            snackbarLevel = SnackbarDisplayData.SnackbarLevel.SUCCESS
                        )
                    )
                )
            }
        }
    }

    override fun onContactSelected(contact: Contact?, source: ContactSource) {
        // A null contact starts a share request whose role follows the source: PARTNERS gives
        // PARTNER, BORROWERS and APP_USERS give BORROWER, and any other source gets the default
        // request.
        if (contact == null) {
            when(source) {
                ContactSource.PARTNERS -> {
                    ShareRequest(shareType = ShareFlowRole.PARTNER).launch(this, userPermissions)
                }
                ContactSource.BORROWERS,
                ContactSource.APP_USERS ->
                    ShareRequest(shareType = ShareFlowRole.BORROWER).launch(this, userPermissions)
                else ->
                    ShareRequest().launch(this, userPermissions)
            }
            return
        }
        // Every non-null pick touches the cache entry before either branch runs.
        contactSelectionCache.touchContact(contact.contactID)
        // Selection mode comes from the launching intent; a missing extra counts as false, so the
        // contact page opens by default.
        if (intent.getBooleanExtra("EXTRA_SELECT_CONTACT", false)) {
            // Without this permission nothing happens and the activity stays open.
            if (userPermissions.canSelectContact()) {
                val intent = Intent()
                // For app-user contacts, setResult and finish run inside the chooser callback, so
                // the folder and contact id are returned together only once a folder is picked.
                if (userPermissions.canSelectLoanDocs()
                    && contact is AppUserContact) {
                    LoanDocFolderChooser.showForLoans(
                        supportFragmentManager,
                        loanUtils.fetchUserLoans(contact.contactID.guid),
                        userPermissions.canCreateFolders()
                    ) { folder ->
                        intent.putExtra("loan_doc_folder_guid", folder)
                        intent.putExtra("EXTRA_SELECTED_CONTACT_ID", contact.contactID)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                } else {
                    intent.putExtra("EXTRA_SELECTED_CONTACT_ID", contact.contactID)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        } else {
            // Delete is enabled here, and the page's result comes back to contactPageLauncher.
            val intent = Intent(this, ContactPageActivity::class.java)
            intent.putExtra("CONTACT_ID", contact.contactID)
            intent.putExtra("ALLOW_CONTACT_DELETE", true)
            contactPageLauncher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideTransitionDefaults(ColorResources.enterAnim, ColorResources.exitAnim)
    }

    protected fun openPartnerFlow() {
        val intent = Intent(this, PartnerFlowActivity::class.java)
        startActivity(intent)
    }

    companion object
}
