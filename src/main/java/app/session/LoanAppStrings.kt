/*
 * Holds a fixed lookup table from text keys to integer string resource ids and hands it out
 * through a companion accessor. The table is built once, when the companion object is first used,
 * and every call to getStrings returns that same map. Callers resolve a key such as support_phone
 * to its resource id with a plain map lookup. The keys cover loan application screen texts, short
 * terms, support contact entries, two-factor and phone verification prompts, new loan application
 * dialog texts, inactive loan banner texts and information-sharing notice bodies.
 */
package app.session

import app.resources2.StringResourceIds

/**
 * Declared abstract with no members of its own, so it cannot be instantiated and serves only as
 * the owner of the companion below.
 */
abstract class LoanAppStrings {
    /**
     * Named Accessor, so the map is reachable both as LoanAppStrings.getStrings() and as
     * LoanAppStrings.Accessor.getStrings().
     */
    companion object Accessor {
        /**
         * mapOf keeps insertion order, so iteration follows the order written here, and a key
         * listed twice would keep only its last value. Keys are lowercase snake_case names, and
         * values come straight from the StringResourceIds constants.
         */
        private val stringKeyMap: Map<String, Int> = mapOf(
                "continue_loan_app_screen_body" to StringResourceIds.CONTINUE_LOAN_APP_SCREEN_BODY,
                "continue_loan_app_screen_button" to StringResourceIds.CONTINUE_LOAN_APP_SCREEN_BUTTON,
                "continue_loan_app_screen_title" to StringResourceIds.CONTINUE_LOAN_APP_SCREEN_TITLE,
                "finished_loan_app_screen_body" to StringResourceIds.FINISHED_LOAN_APP_SCREEN_BODY,
                "finished_loan_app_screen_title" to StringResourceIds.FINISHED_LOAN_APP_SCREEN_TITLE,
                "loan_officer_term" to StringResourceIds.LOAN_OFFICER_TERM,
                "pre_approval_term" to StringResourceIds.PRE_APPROVAL_TERM,
                "pre_qual_term" to StringResourceIds.PRE_QUAL_TERM,
                "requested_docs_term" to StringResourceIds.REQUESTED_DOCS_TERM,
                "send_loan_app_screen_body" to StringResourceIds.SEND_LOAN_APP_SCREEN_BODY,
                "send_loan_app_screen_button" to StringResourceIds.SEND_LOAN_APP_SCREEN_BUTTON,
                "send_loan_app_screen_title" to StringResourceIds.SEND_LOAN_APP_SCREEN_TITLE,
                "start_loan_app_screen_body" to StringResourceIds.START_LOAN_APP_SCREEN_BODY,
                "start_loan_app_screen_button" to StringResourceIds.START_LOAN_APP_SCREEN_BUTTON,
                "start_loan_app_screen_title" to StringResourceIds.START_LOAN_APP_SCREEN_TITLE,
                "share_this_app_term" to StringResourceIds.SHARE_THIS_APP_TERM,
                "support_email" to StringResourceIds.SUPPORT_EMAIL,
                "support_phone" to StringResourceIds.SUPPORT_PHONE,
                "visit_website_term" to StringResourceIds.VISIT_WEBSITE_TERM,
                "loan_info_access_message" to StringResourceIds.LOAN_INFO_ACCESS_MESSAGE,
                "loan_info_access_button" to StringResourceIds.LOAN_INFO_ACCESS_BUTTON,
                "credit_auth_flow_confirmation" to StringResourceIds.CREDIT_AUTH_FLOW_CONFIRMATION,
                "scanner_take_picture_button" to StringResourceIds.SCANNER_TAKE_PICTURE_BUTTON,
                "scanner_send_file_button" to StringResourceIds.SCANNER_SEND_FILE_BUTTON,
                "scanner_drafts_and_sent_button" to StringResourceIds.SCANNER_DRAFTS_AND_SENT_BUTTON,
                "enter_authentication_code_message" to StringResourceIds.ENTER_AUTHENTICATION_CODE_MESSAGE,
                "get_a_new_code_button" to StringResourceIds.GET_A_NEW_CODE_BUTTON,
                "select_method_of_authentication_message" to StringResourceIds.SELECT_METHOD_OF_AUTHENTICATION_MESSAGE,
                "send_code_button" to StringResourceIds.SEND_CODE_BUTTON,
                "two_factor_auth_needed_message" to StringResourceIds.TWO_FACTOR_AUTH_NEEDED_MESSAGE,
                "verify_code_button" to StringResourceIds.VERIFY_CODE_BUTTON,
                "verify_phone_title" to StringResourceIds.VERIFY_PHONE_TITLE,
                "verify_phone_message" to StringResourceIds.VERIFY_PHONE_MESSAGE,
                "verify_phone_button" to StringResourceIds.VERIFY_PHONE_BUTTON,
                "cancel_verify_phone_button" to StringResourceIds.CANCEL_VERIFY_PHONE_BUTTON,
                "new_loan_app_menu_text" to StringResourceIds.NEW_LOAN_APP_MENU_TEXT,
                "new_loan_app_dialog_title" to StringResourceIds.NEW_LOAN_APP_DIALOG_TITLE,
                "new_loan_app_dialog_text" to StringResourceIds.NEW_LOAN_APP_DIALOG_TEXT,
                "new_loan_app_dialog_checkbox" to StringResourceIds.NEW_LOAN_APP_DIALOG_CHECKBOX,
                "new_loan_app_dialog_confirm_button" to StringResourceIds.NEW_LOAN_APP_DIALOG_CONFIRM_BUTTON,
                "inactive_loan_banner_loan_text" to StringResourceIds.INACTIVE_LOAN_BANNER_LOAN_TEXT,
                "inactive_loan_banner_new_loan_text" to StringResourceIds.INACTIVE_LOAN_BANNER_NEW_LOAN_TEXT,
                "information_sharing_body" to StringResourceIds.INFORMATION_SHARING_BODY,
                "opt_out_notice_body" to StringResourceIds.OPT_OUT_NOTICE_BODY,
                "selling_information_body_one" to StringResourceIds.SELLING_INFORMATION_BODY_ONE,
                "selling_information_body_two" to StringResourceIds.SELLING_INFORMATION_BODY_TWO
        )

        /**
         * Returns the shared map itself rather than a new one. Its read-only Map type offers no
         * mutation, and looking up an unknown key yields null, which callers must handle.
         */
        fun getStrings(): Map<String, Int> {
            return stringKeyMap
        }
    }
}
