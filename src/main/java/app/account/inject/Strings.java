/*
 * Holds Android string resource ids as public static int fields, read by name wherever the ids are
 * needed. Two kinds of initializer appear: fields that copy an id from the generated app.R.string
 * class, set when this class is first initialized, and the AccountSettings_, AccountInputScreen_
 * and AccountLandingScreen_ fields, which hold integer literals. No field is final, so any code
 * may assign a new id and every later reader sees it, and no field is computed from another, so
 * changing one never moves the rest.
 */
package app.account.inject;

/**
 * Declared abstract with only static fields, so it cannot be instantiated directly and every field
 * is read through the class name.
 */
public abstract class Strings {
    /**
     * A literal id rather than an app.R.string reference, so its value is exactly what is written
     * here and does not follow the generated R class.
     */
    public static int AccountSettings_account = 2132017216;
    /** The pay balance screen's title when the balance has no draw type (app.balance.BalanceScreen; values/money_cycle_strings.xml). */
    public static int balance = app.R.string.money_balance;
    /** The settings dialogs' texts: ConfirmDialog's two variants and the slots of LogoutDialog and ConfirmDialog (app.jalrilin). */
    public static int destructiveTitle = app.R.string.money_chat_enable_title;
    /**
     * The destructive pair copies the enable resources and the default pair the disable ones, so a
     * field's name and its resource's name do not match word for word; go by the resource each one
     * copies.
     */
    public static int destructiveSubtitle = app.R.string.money_chat_enable_subtitle;
    public static int defaultTitle = app.R.string.money_chat_disable_title;
    public static int defaultSubtitle = app.R.string.money_chat_disable_subtitle;
    public static int titleText = app.R.string.money_logout_title;
    public static int subtitleText = app.R.string.money_logout_subtitle;
    public static int bodyText = app.R.string.money_dialog_body;
    public static int actionText = app.R.string.money_dialog_action;
    /** A loan milestone's status label (app.home.sections.drawMilestone; values/dash_strings.xml). */
    public static int milestoneStatusInProgress = app.R.string.dash_milestone_status_in_progress;
    public static int milestoneStatusComplete = app.R.string.dash_milestone_status_complete;
    public static int milestoneStatusNext = app.R.string.dash_milestone_status_next;
    public static int milestoneStatusUpcoming = app.R.string.dash_milestone_status_upcoming;
    /**
     * The literal ids in this class run from 2132017190 to 2132017252 in steps of one, with
     * 2132017235 held by no field; each value appears once, so no two fields share one of these
     * ids.
     */
    public static int AccountSettings_accountDetail = 2132017217;
    public static int AccountSettings_accountDetail_accessCodeChanged = 2132017218;
    public static int AccountSettings_accountDetail_accessCodeChanged_body = 2132017219;
    public static int AccountSettings_accountDetail_accessCodeChanged_destructive = 2132017220;
    public static int AccountSettings_accountDetail_accessCodeChanged_title = 2132017221;
    public static int AccountSettings_accountDetail_accessCodeCreate = 2132017222;
    public static int AccountSettings_accountDetail_accessCodeCreate_body = 2132017223;
    public static int AccountSettings_accountDetail_accessCodeCreate_title = 2132017224;
    public static int AccountSettings_accountDetail_accessCodeCurrent = 2132017225;
    public static int AccountSettings_accountDetail_accessCodeCurrent_body = 2132017226;
    public static int AccountSettings_accountDetail_accessCodeCurrent_title = 2132017227;
    public static int AccountSettings_accountDetail_accessCodeCurrent_warn_body = 2132017228;
    public static int AccountSettings_accountDetail_accessType = 2132017229;
    public static int AccountSettings_accountDetail_checkFace = 2132017230;
    public static int AccountSettings_accountDetail_deactivate = 2132017231;
    public static int AccountSettings_accountDetail_deactivate_total = 2132017232;
    public static int AccountSettings_accountDetail_editInvalid = 2132017233;
    public static int AccountSettings_accountDetail_number = 2132017234;
    public static int AccountSettings_accountDetail_strongCode = 2132017236;
    public static int AccountSettings_accountDetail_strongCode_title = 2132017237;
    public static int AccountSettings_accountDetail_updateProfile = 2132017238;
    public static int AccountSettings_fullName = 2132017239;
    public static int AccountSettings_password = 2132017240;
    public static int AccountSettings_phone = 2132017241;
    public static int AccountSettings_requestNotification = 2132017242;
    /**
     * From here to AccountSettings_security_security the lines alternate between two runs, one
     * climbing from 2132017190 and one from 2132017243; each initializer is a constant, so line
     * order changes no value and a field is found by name, not by position.
     */
    public static int AccountInputScreen_currentCodeMismatch = 2132017190;
    public static int AccountSettings_security_changeCodeToEnterApp_disabled = 2132017243;
    public static int AccountInputScreen_description = 2132017191;
    public static int AccountSettings_security_cover_apps = 2132017244;
    public static int AccountInputScreen_title = 2132017192;
    public static int AccountSettings_security_cover_mobile = 2132017245;
    public static int AccountLandingScreen_addAccessCode = 2132017193;
    public static int AccountSettings_security_hideFromAppSwitcher = 2132017246;
    public static int AccountLandingScreen_description = 2132017194;
    public static int AccountSettings_security_loginMethod = 2132017247;
    /**
     * This run, 2132017195 to 2132017215, sits below AccountSettings_account's 2132017216 although
     * its names extend AccountSettings_accountDetail, so a field's prefix tells nothing about its
     * numeric place.
     */
    public static int AccountSettings_accountDetail_accessCode = 2132017195;
    public static int AccountSettings_security_loginMethod_title = 2132017248;
    public static int AccountSettings_accountDetail_accessCode_current = 2132017196;
    public static int AccountSettings_security_notifyCodeChange = 2132017249;
    public static int AccountSettings_accountDetail_accessCode_edit = 2132017197;
    public static int AccountSettings_security_notifyFinalAttempt = 2132017250;
    public static int AccountSettings_accountDetail_accessCode_int = 2132017198;
    public static int AccountSettings_security_recentApps = 2132017251;
    public static int AccountSettings_accountDetail_accessCode_strong = 2132017199;
    public static int AccountSettings_security_security = 2132017252;
    public static int AccountSettings_accountDetail_accessType_edit = 2132017200;
    public static int AccountSettings_accountDetail_activeUser = 2132017201;
    public static int AccountSettings_accountDetail_camera = 2132017202;
    public static int AccountSettings_accountDetail_editProfile = 2132017203;
    public static int AccountSettings_accountDetail_email = 2132017204;
    public static int AccountSettings_accountDetail_faceIdUpdated = 2132017205;
    public static int AccountSettings_accountDetail_incorrectCode = 2132017206;
    public static int AccountSettings_accountDetail_keyNumber = 2132017207;
    public static int AccountSettings_accountDetail_keyNumber_edit = 2132017208;
    public static int AccountSettings_accountDetail_lastUpdated = 2132017209;
    public static int AccountSettings_accountDetail_manageProfile = 2132017210;
    public static int AccountSettings_accountDetail_saveChanges = 2132017211;
    public static int AccountSettings_accountDetail_saved = 2132017212;
    public static int AccountSettings_accountDetail_status = 2132017213;
    public static int AccountSettings_accountDetail_toUpdateAppSessionAccount = 2132017214;
    public static int AccountSettings_biometricChange = 2132017215;
    /** The delete-account page's title and its call and e-mail support labels (app.settings.supportScreen; values/afl_strings.xml). */
    public static int supportTitle = app.R.string.afl_support_title;
    public static int callSupportLabel = app.R.string.afl_call_support_label;
    public static int emailSupportLabel = app.R.string.afl_email_support_label;
    public static int emailSupportAlternativeLabel = app.R.string.afl_email_support_alternative_label;
    /** The privacy settings page's titles (app.settings.SettingsScreens; values/afl_strings.xml). */
    public static int privacy_third_party_title = app.R.string.afl_privacy_third_party_title;
    public static int third_party_sharing_title = app.R.string.afl_third_party_sharing_title;
    public static int privacy_policy_title = app.R.string.afl_privacy_policy_title;
    public static int opt_out_notice_title = app.R.string.afl_opt_out_notice_title;
    public static int selling_information_title = app.R.string.afl_selling_information_title;
    /** The settings page's title, switches, links and buttons (app.settings.SettingsContent; values/afl_strings.xml). */
    public static int SETTINGS_TITLE = app.R.string.afl_settings_title;
    public static int CHAT_TITLE = app.R.string.afl_chat_title;
    public static int CHAT_DESC = app.R.string.afl_chat_desc;
    public static int CALLER_ID_TITLE = app.R.string.afl_caller_id_title;
    public static int CALLER_ID_DESC = app.R.string.afl_caller_id_desc;
    public static int PASSCODE_TITLE = app.R.string.afl_passcode_title;
    public static int PASSCODE_DESC = app.R.string.afl_passcode_desc;
    public static int PASSCODE_SETTINGS = app.R.string.afl_passcode_settings;
    public static int ADVANCED_SETTINGS = app.R.string.afl_advanced_settings;
    public static int LOG_OUT = app.R.string.afl_log_out;
    public static int DELETE_ACCOUNT = app.R.string.afl_delete_account;
    /** The profile page's entry to the dev tools, in a developer build and as the SNUI catalog (app.settings.ProfileScreen). */
    public static int devToolsLabel = app.R.string.afl_dev_tools_label;
    public static int debugMenuLabel = app.R.string.afl_debug_menu_label;
    /** The profile page's menus: its categories and the entries of both menus (app.jalrilin.SettingsScreen, NavigationMenu; values/afl_strings.xml). */
    public static int account_categories = app.R.string.afl_account_categories;
    /**
     * categoriesTitle copies the same resource as account_categories, so both start with one id;
     * they are separate fields, so assigning either leaves the other unchanged.
     */
    public static int categoriesTitle = app.R.string.afl_account_categories;
    public static int personal_info = app.R.string.afl_personal_info;
    public static int licenses = app.R.string.afl_licenses;
    public static int quick_links = app.R.string.afl_quick_links;
    /**
     * settings reads afl_settings, a different resource from SETTINGS_TITLE's afl_settings_title,
     * so the two fields hold different ids although their names match apart from case.
     */
    public static int settings = app.R.string.afl_settings;
    public static int shareApp = app.R.string.afl_share_app;
    public static int messages = app.R.string.afl_messages;
    public static int compensation = app.R.string.afl_compensation;
    public static int calculator = app.R.string.afl_calculator;
    public static int scanner = app.R.string.afl_scanner;
    public static int learn = app.R.string.afl_learn;
    /**
     * support reads afl_support, not the afl_support_title copied by supportTitle, so the two
     * names point at separate resources.
     */
    public static int support = app.R.string.afl_support;
}
