/*
 * Keeps the app's customizable text. Each key has a default, resolved from string resources once
 * at construction, and may also have a server value that fetchStrings writes into preferences.
 * Reads go through getString, and getTerm makes the same call. getString hands
 * BasePrefs.getStringOrDefault the key and that key's resource default. fetchStrings must run in a
 * coroutine, and each snapshot with data rewrites every key it covers.
 */
package app.nexus.settings

import android.app.Application
import app.network.ApolloClientHolder
import app.session.LoanAppStrings
import app.nexus.settings.observeSnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

/**
 * Owns one preferences store, named by PREFS_NAME through the BasePrefs constructor. networkClient
 * is used only by fetchStrings, to read the server's custom strings.
 */
class CustomStringsStore(
    application: Application,
    private val networkClient: ApolloClientHolder
) : BasePrefs(application, prefsName = PREFS_NAME) {

    // Default values of the custom strings, keyed by string name
    private val strings =
        LoanAppStrings.getStrings().mapValues { application.getString(it.value) }

    /**
     * The default comes from the strings map built at construction, so a key that LoanAppStrings
     * does not list gets an empty default. For example, getString("support_phone") passes that
     * key's resource text as the default if LoanAppStrings lists it, and the empty string
     * otherwise.
     */
    fun getString(key: String) = getStringOrDefault(key, strings[key].orEmpty())

    /** A configured term (the name that the lender gives a thing), as [getString] reads it. */
    fun getTerm(key: String) = getString(key)

    /**
     * Suspends for as long as the snapshot flow is collected, because collectLatest returns only
     * when the flow completes. A caller that awaits this call waits on that flow, and cancelling
     * the caller stops it. Each emission with data overwrites all the keys below. An emission
     * whose dataOrNull is null leaves the stored values as they were.
     */
    suspend fun fetchStrings() {
        // The preference writes run on the IO dispatcher rather than on the caller's dispatcher.
        withContext(Dispatchers.IO) {
            networkClient.observeSnapshot().collectLatest { result ->
                result.dataOrNull?.let { customStrings ->
                    putString("continue_loan_app_screen_body", customStrings.continueLoanAppScreenBody)
                    putString("continue_loan_app_screen_button", customStrings.continueLoanAppScreenButton)
                    putString("continue_loan_app_screen_title", customStrings.continueLoanAppScreenTitle)
                    putString("finished_loan_app_screen_body", customStrings.finishedLoanAppScreenBody)
                    putString("finished_loan_app_screen_title", customStrings.finishedLoanAppScreenTitle)
                    // The *_term keys are the ones getTerm reads. Each key string here must match
                    // the one callers pass to getString, or the read gets only the default.
                    putString("loan_officer_term", customStrings.loanOfficerTerm)
                    putString("pre_approval_term", customStrings.preApprovalTerm)
                    putString("pre_qual_term", customStrings.preQualTerm)
                    putString("requested_docs_term", customStrings.requestedDocsTerm)
                    putString("send_loan_app_screen_body", customStrings.sendLoanAppScreenBody)
                    putString("send_loan_app_screen_button", customStrings.sendLoanAppScreenButton)
                    putString("send_loan_app_screen_title", customStrings.sendLoanAppScreenTitle)
                    putString("share_this_app_term", customStrings.shareThisAppTerm)
                    putString("start_loan_app_screen_body", customStrings.startLoanAppScreenBody)
                    putString("start_loan_app_screen_button", customStrings.startLoanAppScreenButton)
                    putString("start_loan_app_screen_title", customStrings.startLoanAppScreenTitle)
                    putString("support_email", customStrings.supportEmail)
                    putString("support_phone", customStrings.supportPhone)
                    putString("visit_website_term", customStrings.visitWebsiteTerm)
                    putString("loan_info_access_message", customStrings.loanInfoAccessMessage)
                    putString("loan_info_access_button", customStrings.loanInfoAccessButton)
                    putString("credit_auth_flow_confirmation", customStrings.creditAuthFlowConfirmation)
                    putString("scanner_take_picture_button", customStrings.scannerTakePictureButton)
                    putString("scanner_send_file_button", customStrings.scannerSendFileButton)
                    putString("scanner_drafts_and_sent_button", customStrings.scannerDraftsAndSentButton)
                    putString("enter_authentication_code_message", customStrings.enterAuthenticationCodeMessage)
                    putString("get_a_new_code_button", customStrings.getANewCodeButton)
                    putString("select_method_of_authentication_message", customStrings.selectMethodOfAuthenticationMessage)
                    putString("send_code_button", customStrings.sendCodeButton)
                    putString("two_factor_auth_needed_message", customStrings.twoFactorAuthNeededMessage)
                    putString("verify_code_button", customStrings.verifyCodeButton)
                    putString("verify_phone_title", customStrings.verifyPhoneTitle)
                    putString("verify_phone_message", customStrings.verifyPhoneMessage)
                    putString("verify_phone_button", customStrings.verifyPhoneButton)
                    putString("cancel_verify_phone_button", customStrings.cancelVerifyPhoneButton)
                    putString("new_loan_app_menu_text", customStrings.newLoanAppMenuText)
                    putString("new_loan_app_dialog_title", customStrings.newLoanAppDialogTitle)
                    putString("new_loan_app_dialog_text", customStrings.newLoanAppDialogText)
                    putString("new_loan_app_dialog_checkbox", customStrings.newLoanAppDialogCheckbox)
                    putString(
                        "new_loan_app_dialog_confirm_button",
                        customStrings.newLoanAppDialogConfirmButton
                    )
                    putString(
                        "inactive_loan_banner_loan_text",
                        customStrings.inactiveLoanBannerLoanText
                    )
                    putString(
                        "inactive_loan_banner_new_loan_text",
                        customStrings.inactiveLoanBannerNewLoanText
                    )
                    putString("information_sharing_body", customStrings.informationSharingBody)
                    putString("opt_out_notice_body", customStrings.optOutNoticeBody)
                    putString("selling_information_body_one", customStrings.sellingInformationBodyOne)
                    putString("selling_information_body_two", customStrings.sellingInformationBodyTwo)
                }
            }
        }
    }

    companion object {
        /**
         * Passed to BasePrefs as prefsName, so the writes in fetchStrings and the reads in
         * getString both go through the store with this name.
         */
        private const val PREFS_NAME = "com.ralmetia_custom_strings"
    }
}
