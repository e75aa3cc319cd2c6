/*
 * Holds int string-resource ids as public static fields: a block of letter-named literals, plus a
 * block copied from app.R.string entries. The fields are not final, so they are not compile-time
 * constants. Each read goes to the field, and the R-backed values are copied when this class is
 * first initialised.
 */
package app.resources2;

public abstract class StringResourceIds {
    /**
     * The upper-case ids run consecutively from 2132017889 (A) to 2132017908 (T), twenty values,
     * so each letter's id is A's id plus its offset in the alphabet. For example, stringIdUpperE
     * is 2132017889 + 4 = 2132017893.
     */
    public static int stringIdUpperA = 2132017889;
    public static int stringIdUpperB = 2132017890;
    public static int stringIdUpperC = 2132017891;
    public static int stringIdUpperD = 2132017892;
    public static int stringIdUpperE = 2132017893;
    public static int stringIdUpperF = 2132017894;
    public static int stringIdUpperG = 2132017895;
    public static int stringIdUpperH = 2132017896;
    public static int stringIdUpperI = 2132017897;
    public static int stringIdUpperJ = 2132017898;
    public static int stringIdUpperK = 2132017899;
    public static int stringIdUpperL = 2132017900;
    public static int stringIdUpperM = 2132017901;
    public static int stringIdUpperN = 2132017902;
    public static int stringIdUpperO = 2132017903;
    public static int stringIdUpperP = 2132017904;
    public static int stringIdUpperQ = 2132017905;
    public static int stringIdUpperR = 2132017906;
    public static int stringIdUpperS = 2132017907;
    public static int stringIdUpperT = 2132017908;
    /**
     * The lower-case ids are also consecutive, from 2132017863 (a) to 2132017888 (z). The z id
     * sits exactly one below stringIdUpperA, so the two blocks form one unbroken range of 46 ids,
     * with lower case first.
     */
    public static int stringIdLowerA = 2132017863;
    public static int stringIdLowerB = 2132017864;
    public static int stringIdLowerC = 2132017865;
    public static int stringIdLowerD = 2132017866;
    public static int stringIdLowerE = 2132017867;
    public static int stringIdLowerF = 2132017868;
    public static int stringIdLowerG = 2132017869;
    public static int stringIdLowerH = 2132017870;
    public static int stringIdLowerI = 2132017871;
    public static int stringIdLowerJ = 2132017872;
    public static int stringIdLowerK = 2132017873;
    public static int stringIdLowerL = 2132017874;
    public static int stringIdLowerM = 2132017875;
    public static int stringIdLowerN = 2132017876;
    public static int stringIdLowerO = 2132017877;
    public static int stringIdLowerP = 2132017878;
    public static int stringIdLowerQ = 2132017879;
    public static int stringIdLowerR = 2132017880;
    public static int stringIdLowerS = 2132017881;
    public static int stringIdLowerT = 2132017882;
    public static int stringIdLowerU = 2132017883;
    public static int stringIdLowerV = 2132017884;
    public static int stringIdLowerW = 2132017885;
    public static int stringIdLowerX = 2132017886;
    public static int stringIdLowerY = 2132017887;
    public static int stringIdLowerZ = 2132017888;

    /** The bundled defaults of the server-customisable strings (app.session.LoanAppStrings). */
    public static int CONTINUE_LOAN_APP_SCREEN_BODY = app.R.string.continue_loan_app_screen_body;
    /**
     * Like the field above it, this and every following field copies an app.R.string id rather
     * than holding a literal, so its value follows the generated resource table.
     */
    public static int CONTINUE_LOAN_APP_SCREEN_BUTTON = app.R.string.continue_loan_app_screen_button;
    public static int CONTINUE_LOAN_APP_SCREEN_TITLE = app.R.string.continue_loan_app_screen_title;
    public static int FINISHED_LOAN_APP_SCREEN_BODY = app.R.string.finished_loan_app_screen_body;
    public static int FINISHED_LOAN_APP_SCREEN_TITLE = app.R.string.finished_loan_app_screen_title;
    /**
     * The *_TERM fields each point at a single term as a string resource, so changing the wording
     * means editing the resource files, not this class.
     */
    public static int LOAN_OFFICER_TERM = app.R.string.loan_officer_term;
    public static int PRE_APPROVAL_TERM = app.R.string.pre_approval_term;
    public static int PRE_QUAL_TERM = app.R.string.pre_qual_term;
    public static int REQUESTED_DOCS_TERM = app.R.string.requested_docs_term;
    public static int SEND_LOAN_APP_SCREEN_BODY = app.R.string.send_loan_app_screen_body;
    public static int SEND_LOAN_APP_SCREEN_BUTTON = app.R.string.send_loan_app_screen_button;
    public static int SEND_LOAN_APP_SCREEN_TITLE = app.R.string.send_loan_app_screen_title;
    public static int START_LOAN_APP_SCREEN_BODY = app.R.string.start_loan_app_screen_body;
    public static int START_LOAN_APP_SCREEN_BUTTON = app.R.string.start_loan_app_screen_button;
    public static int START_LOAN_APP_SCREEN_TITLE = app.R.string.start_loan_app_screen_title;
    public static int SHARE_THIS_APP_TERM = app.R.string.share_this_app_term;
    /**
     * These are ids of the support contact texts, not the email or phone text itself; pass them to
     * Resources.getString to obtain the text.
     */
    public static int SUPPORT_EMAIL = app.R.string.support_email;
    public static int SUPPORT_PHONE = app.R.string.support_phone;
    public static int VISIT_WEBSITE_TERM = app.R.string.visit_website_term;
    public static int LOAN_INFO_ACCESS_MESSAGE = app.R.string.loan_info_access_message;
    public static int LOAN_INFO_ACCESS_BUTTON = app.R.string.loan_info_access_button;
    public static int CREDIT_AUTH_FLOW_CONFIRMATION = app.R.string.credit_auth_flow_confirmation;
    public static int SCANNER_TAKE_PICTURE_BUTTON = app.R.string.scanner_take_picture_button;
    public static int SCANNER_SEND_FILE_BUTTON = app.R.string.scanner_send_file_button;
    public static int SCANNER_DRAFTS_AND_SENT_BUTTON = app.R.string.scanner_drafts_and_sent_button;
    /**
     * From here down to CANCEL_VERIFY_PHONE_BUTTON, the ids cover code entry, choice of
     * authentication method, two-factor prompts and phone verification.
     */
    public static int ENTER_AUTHENTICATION_CODE_MESSAGE = app.R.string.enter_authentication_code_message;
    public static int GET_A_NEW_CODE_BUTTON = app.R.string.get_a_new_code_button;
    public static int SELECT_METHOD_OF_AUTHENTICATION_MESSAGE = app.R.string.select_method_of_authentication_message;
    public static int SEND_CODE_BUTTON = app.R.string.send_code_button;
    public static int TWO_FACTOR_AUTH_NEEDED_MESSAGE = app.R.string.two_factor_auth_needed_message;
    public static int VERIFY_CODE_BUTTON = app.R.string.verify_code_button;
    public static int VERIFY_PHONE_TITLE = app.R.string.verify_phone_title;
    public static int VERIFY_PHONE_MESSAGE = app.R.string.verify_phone_message;
    public static int VERIFY_PHONE_BUTTON = app.R.string.verify_phone_button;
    public static int CANCEL_VERIFY_PHONE_BUTTON = app.R.string.cancel_verify_phone_button;
    /**
     * The NEW_LOAN_APP_* ids supply a menu entry and a dialog with title, text, checkbox and
     * confirm-button strings; the two INACTIVE_LOAN_BANNER_* ids supply the banner texts.
     */
    public static int NEW_LOAN_APP_MENU_TEXT = app.R.string.new_loan_app_menu_text;
    public static int NEW_LOAN_APP_DIALOG_TITLE = app.R.string.new_loan_app_dialog_title;
    public static int NEW_LOAN_APP_DIALOG_TEXT = app.R.string.new_loan_app_dialog_text;
    public static int NEW_LOAN_APP_DIALOG_CHECKBOX = app.R.string.new_loan_app_dialog_checkbox;
    public static int NEW_LOAN_APP_DIALOG_CONFIRM_BUTTON = app.R.string.new_loan_app_dialog_confirm_button;
    public static int INACTIVE_LOAN_BANNER_LOAN_TEXT = app.R.string.inactive_loan_banner_loan_text;
    public static int INACTIVE_LOAN_BANNER_NEW_LOAN_TEXT = app.R.string.inactive_loan_banner_new_loan_text;
    /**
     * The last four ids point at the information-sharing and opt-out bodies, with the
     * selling-information body split into two separate resources.
     */
    public static int INFORMATION_SHARING_BODY = app.R.string.information_sharing_body;
    public static int OPT_OUT_NOTICE_BODY = app.R.string.opt_out_notice_body;
    public static int SELLING_INFORMATION_BODY_ONE = app.R.string.selling_information_body_one;
    public static int SELLING_INFORMATION_BODY_TWO = app.R.string.selling_information_body_two;
}
