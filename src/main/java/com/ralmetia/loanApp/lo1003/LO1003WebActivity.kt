package com.ralmetia.loanApp.lo1003

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import app.design.Content as ContentScreen
import app.di.ScreenVisitor
import app.session2.EnvironmentManager
import app.forms3.setEdgeToEdgeScrims as setEdgeToEdgeWithScrim
import javax.inject.Inject
import app.loan2.LoanKey
import app.nav.loan.LoanNavigation
import app.nexus.settings.SessionPrefs
import app.util.getParcelableExtraCompat
import app.util.isFeatureEnabled
import com.ralmetia.aus.controllers.AUSActivity
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.creditV2.controllers.CreditActivityV2
import com.ralmetia.loanApp.lo1003.data.LO1003Borrower
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge
import com.ralmetia.loans.client.activities.LetterGenerationMainActivity

class LO1003WebActivity : SNAppCompatActivity() {
    /**
     * Read only when createLoanAppData builds the form URL during onCreate, so both injected
     * fields must be set before then.
     */
    @Inject lateinit var envCache: EnvironmentManager
    @Inject lateinit var sessionStorage: SessionPrefs

    /**
     * Set to the LoanAppState built in onCreate and handed to refreshAll on every resume, so
     * refreshed results can fill the flags that the intent left unset; onCreate runs before
     * onResume, so it is already non-null there.
     */
    private var flagUpdater: FlagUpdater? = null

    private val viewModel: LO1003ViewModel by viewModels()

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeWithScrim()

        // The key comes from the "abstract_loan_id" parcelable extra first, then from
        // LoanNavigation; if both give null the exception ends onCreate. loanKey() repeats this
        // same lookup for onResume.
        val loanKey = intent.getParcelableExtraCompat("abstract_loan_id", LoanKey::class.java)
            ?: LoanNavigation.loanFromIntent(intent) ?: throw Exception("TODO: Handle blank LoanID")
        // The form-saved callback restarts polling on the view model each time the web form
        // reports a save.
        val loanApp = createLoanAppData(
            loanAppID = loanKey,
            borrower = intent.getStringExtra("LO1003_BORROWER"),
            coBorrower = intent.getStringExtra("LO1003_COBORROWER"),
        ) { viewModel.startPolling() }
        // One LoanAppState serves both as the nav host's helper and as the FlagUpdater, so flag
        // changes made through refreshAll show up in the actions the UI reads.
        val appState = LoanAppState(loanApp.loanAppIdValue)

        this.flagUpdater = appState

        setContent {
            ContentScreen {
                LO1003NavHost(
                    webBridge = loanApp,
                    navController = rememberNavController(),
                    navHelper = appState,
                    viewModel = viewModel,
                    checkConnection = { this@LO1003WebActivity.isFeatureEnabled() },
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Polling is stopped only here, yet it is started again on every resume.
        viewModel.stopPolling()
    }

    override fun onResume() {
        super.onResume()
        // This is the same check handed to the nav host as checkConnection; when it fails the
        // failed-to-load error is posted, but refreshAll below still runs.
        if (isFeatureEnabled()) {
            viewModel.startPolling()
        } else {
            viewModel.setFailedToLoadError()
        }
        viewModel.refreshAll(loanKey(), flagUpdater)
    }

    private fun loanKey(): LoanKey {
        return intent.getParcelableExtraCompat("abstract_loan_id", LoanKey::class.java)
            ?: LoanNavigation.loanFromIntent(intent)
            ?: throw Exception("TODO: Handle blank LoanID")
    }

    /**
     * Lets refreshAll fill in feature flags without depending on LoanAppState itself.
     */
    interface FlagUpdater {
        fun updateFlags(creditV1: Boolean, prequal: Boolean, preapproval: Boolean)
    }

    /**
     * Inner, so it can read the activity's intent and userPermissions and call finish and
     * startActivity. Kotlin runs the initializers and init in the order written, so the three
     * permission flags are already computed when init picks ausAction and chatAction.
     */
    inner class LoanAppState(private val loanAppID: LoanKey) : FlagUpdater {
        private val allowDelete = intent.getBooleanExtra("LO1003_ALLOW_DELETE", false)
        private val submitted = intent.getBooleanExtra("LO1003_LOAN_APP_SUBMITTED", false)

        /**
         * ausAction and chatAction are fixed once at construction; the three getter-backed actions
         * below are worked out again on every read, so they change after updateFlags.
         */
        val ausAction: (() -> Unit)?
        val chatAction: ((borrower: LO1003Borrower, loanAppID: LoanKey) -> Unit)?
        val creditAction: (() -> Unit)?
            get() = if (creditV2Enabled) ::openCreditV2
                    else if (creditV1Enabled == true) ::openCreditOrder
                    else null
        val preapprovalAction: (() -> Unit)?
            get() = if (preapprovalEnabled == true) ::openPreApprovalLetter else null
        val prequalAction: (() -> Unit)?
            get() = if (prequalEnabled == true) ::openPrequalLetter else null

        private val chatEnabled: Boolean = userPermissions.hasPermission("chatEnabled")
        private val creditV2Enabled: Boolean = with(userPermissions) {
            hasPermission("update_mobile_credit_view") &&
            hasPermission("order_credit_enabled_for_loan_app")
        }
        private val ausEnabled: Boolean = with(userPermissions) {
            hasPermission("aus_enabled") &&
            hasPermission("du_enabled")
        }

        init {
            this.ausAction = if (ausEnabled) ::openAus else null
            this.chatAction = if (chatEnabled) ::openChat else null
        }

        // Set these on creation if present, else leave null until we fetch them
        private var prequalEnabled: Boolean? = if (intent.hasExtra("LO1003_PREQUAL_ENABLED"))
            intent.getBooleanExtra("LO1003_PREQUAL_ENABLED", false) else null
        private var preapprovalEnabled: Boolean? = if (intent.hasExtra("LO1003_PREAPP_ENABLED"))
            intent.getBooleanExtra("LO1003_PREAPP_ENABLED", false) else null
        private var creditV1Enabled: Boolean? = if (intent.hasExtra("LO1003_CREDIT_V1_ENABLED"))
            intent.getBooleanExtra("LO1003_CREDIT_V1_ENABLED", false) else null

        /**
         * The defaults fill only flags that are still null, so an intent value always wins. For
         * example, an intent with LO1003_PREQUAL_ENABLED=false followed by updateFlags(prequal =
         * true) leaves prequal false.
         */
        override fun updateFlags(creditV1Default: Boolean, prequalDefault: Boolean, preapprovalDefault: Boolean) {
            creditV1Enabled = creditV1Enabled ?: creditV1Default
            preapprovalEnabled = preapprovalEnabled ?: preapprovalDefault
            prequalEnabled = prequalEnabled ?: prequalDefault
        }

        fun close() {
            finish()
        }

        fun getAllowDelete(): Boolean {
            return allowDelete
        }

        /**
         * True if either letter type is on; a flag that is still null counts as off.
         */
        fun hasPreapproval(): Boolean {
            return prequalEnabled == true || preapprovalEnabled == true
        }

        /**
         * True if any of the three credit-related features is on, including AUS.
         */
        fun hasCredit(): Boolean {
            return creditV1Enabled == true || creditV2Enabled || ausEnabled
        }

        fun getSubmitted(): Boolean {
            return submitted
        }

        fun sendEmail(email: String) {
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the address
            // goes in EXTRA_EMAIL as a one-element array.
            Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            }.let(::startActivity)
        }

        fun dialPhone(phoneNumber: String) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed; the number is placed into the tel: URI exactly as given.
            Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }.let(::startActivity)
        }

        /**
         * Each destination gets the same loan key under its own extra name: CREDIT_LOAN_APP_ID
         * here, abstract_loan_id for credit orders and letters, and AUS_LOAN_APP_ID for AUS.
         */
        private fun openCreditV2() {
            Intent(this@LO1003WebActivity, CreditActivityV2::class.java).apply {
                putExtra("CREDIT_LOAN_APP_ID", loanAppID)
            }.let(::startActivity)
        }

        private fun openCreditOrder() {
            Intent(this@LO1003WebActivity, CreditOrderActivity::class.java).apply {
                putExtra("abstract_loan_id", loanAppID)
            }.let(::startActivity)
        }

        private fun openPreApprovalLetter() {
            // Both letter actions open the same activity and differ only in the letter_type extra.
            Intent(this@LO1003WebActivity, LetterGenerationMainActivity::class.java).apply {
                putExtra("letter_type", "pre_approval")
                putExtra("abstract_loan_id", loanAppID)
            }.let(::startActivity)
        }

        private fun openPrequalLetter() {
            Intent(this@LO1003WebActivity, LetterGenerationMainActivity::class.java).apply {
                putExtra("letter_type", "prequal")
                putExtra("abstract_loan_id", loanAppID)
            }.let(::startActivity)
        }

        private fun openAus() {
            Intent(this@LO1003WebActivity, AUSActivity::class.java).apply {
                putExtra("AUS_LOAN_APP_ID", loanAppID)
            }.let(::startActivity)
        }

        /**
         * The loanAppID parameter shadows the class field, so chat uses whatever key the caller
         * passes.
         */
        private fun openChat(
            borrower: LO1003Borrower,
            loanAppID: LoanKey
        ) {
            Intent(this@LO1003WebActivity, ChatActivity::class.java).apply {
                val userID = borrower.appUserGuid
                // When the borrower has no appUserGuid, none of the three preselection extras are
                // added and chat opens with nothing preselected.
                if (userID != null) {
                    putExtra("preselected_loan_id", loanAppID.guid)
                    putExtra("preselected_user_id", userID)
                    putExtra("preselected_name", borrower.name)
                }
            }.let(::startActivity)
        }
    }

    private fun createLoanAppData(
        loanAppID: LoanKey,
        borrower: String?,
        coBorrower: String?,
        formSavedCallback: () -> Unit,
    ): LO1003WebBridge {
        val contactId = sessionStorage.getContactRef().id
        // The URL is envName, then /servicer_loans/, then the contact id, /loan_app/, the loan
        // guid and /edit. For example, contact id 42 and guid abc give
        // ".../servicer_loans/42/loan_app/abc/edit".
        val baseURL = "${envCache.envName}/servicer_loans/$contactId/loan_app/${loanAppID.guid}/edit"
        // The bridge sends its errors straight to the view model's setters, so the UI reads bridge
        // failures from the same place as the onResume connection failure.
        return LO1003WebBridge(
            loanAppID = loanAppID,
            url = baseURL,
            borrowerName = borrower,
            coBorrowerName = coBorrower,
            formSavedCallback = formSavedCallback,
            postGenericError = viewModel::setGenericError,
            postNotConnectedError = viewModel::setNotConnectedError,
            failedToLoad = viewModel::setFailedToLoadError,
        )
    }

    companion object {}
}
