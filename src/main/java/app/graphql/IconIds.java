package app.graphql;

/**
 * Drawable ids that the list rows and screens name (app.graphql.IconIds). Holds only the members
 * its compiled callers use.
 */
public abstract class IconIds {
    /** The avatar shown for a contact whose name is empty (app.contact.page.ContactViewHolder2). */
    public static int defaultAvatar = app.R.drawable.contact_default_avatar;
    /** The loan list's tab backgrounds, selected and not. */
    public static int tab_background_selected = app.R.drawable.loans_tab_background_selected;
    public static int tab_background_unselected = app.R.drawable.loans_tab_background_unselected;
    /** The avatar of a compact contact row whose contact has no name (app.contact.page.ContactViewHolder). */
    public static int M = app.R.drawable.M;
    /** Chat notifications' small icon and reply action (com.ralmetia.chat.utils.ChatNotificationUtils). */
    public static int notificationIcon = app.R.drawable.chat_notification_icon;
    public static int replyIcon = app.R.drawable.chat_reply_icon;
    /** The custom tab's close icon (app.util.ActivityHelpersKt; a bitmap, as it is decoded). */
    public static int A = app.R.drawable.A;
    /** The camera's flash button, flash on and off (com.ralmetia.scanner.controllers.AbstractScannerActivity). */
    public static int flashOn = app.R.drawable.docs_flash_on;
    public static int flashOff = app.R.drawable.docs_flash_off;
    /** The single-choice field's background, plain and in error (com.ralmetia.forms.views.SingleSelectTextView). */
    public static int inputBackground = app.R.drawable.start_input_background;
    public static int inputErrorBackground = app.R.drawable.start_input_error_background;
    /** The contact lists' tab backgrounds (com.ralmetia.contacts.controllers.TabbedContactsActivity): the loan list's tab art. */
    public static int tabBackgroundSelected = app.R.drawable.loans_tab_background_selected;
    public static int tabBackgroundUnselected = app.R.drawable.loans_tab_background_unselected;
    /** The partner flow's preview images, one a slot (com.ralmetia.contacts.controllers.PartnerFlowFragment; chat_drawables.xml). */
    public static int primary = app.R.drawable.chat_partner_preview_primary;
    public static int secondary = app.R.drawable.chat_partner_preview_secondary;
    public static int tertiary = app.R.drawable.chat_partner_preview_tertiary;
    public static int quaternary = app.R.drawable.chat_partner_preview_quaternary;
    /** The CRM sync card's logos of the Surefire and Total Expert CRMs (com.ralmetia.contacts.views.CrmSyncFragment). */
    public static int ic_crm_surefire = app.R.drawable.chat_crm_surefire;
    public static int ic_crm_total_expert = app.R.drawable.chat_crm_total_expert;
    /** A document card's status badge (com.ralmetia.borrower.valvoRio.views.ValvoRioDocCard), tinted by the card. */
    public static int badgeBackground = app.R.drawable.home_badge_background;
    /** The credit order notification's small icon (app.credit.flow.CreditOrderFlow). */
    public static int NOTIFICATION_ICON = app.R.drawable.money_notification_icon;
    /** The document upload screen: its action buttons' art and tint, and a document row's layout and views (DocUploadFragment; layout loansa_doc_upload_item, loansa_colors.xml) */
    public static int ic_camera = app.R.drawable.loansa_ic_camera;
    public static int ic_file = app.R.drawable.loansa_ic_file;
    public static int ic_upload = app.R.drawable.loansa_ic_upload;
    /** The loan application review's rows: layouts, views and the phase header's marks (LoanAppReviewFragment; layouts loansa_review_*) */
    public static int collapsedIndicator = app.R.drawable.loansa_collapsed_indicator;
    public static int expandedIndicator = app.R.drawable.loansa_expanded_indicator;
    /** The round backdrop of an activity feed card's icon (com.ralmetia.activityFeed.views.BasicActivityCard). */
    public static int iconBackground = app.R.drawable.afl_icon_background;
    /** The Day 1 Certainty badge of a DU message (app.summary.ReportItem2.ReportKind). */
    public static int DAY1_CERTAINTY = app.R.drawable.loans_day1_certainty;
    /** The frame of a custom form's choice field (CustomFormFragment). */
    public static int selection_background = app.R.drawable.docs_selection_background;
    /** The review screen's zoom menu icon, closed and open (DocReviewActivity). */
    public static int iconZoom = app.R.drawable.docs_icon_zoom;
    public static int iconZoomClose = app.R.drawable.docs_icon_zoom_close;
    /** The contact lists' tab backgrounds in ContactsPagerAdapter: the loan list's tab art. */
    public static int tab_selected = app.R.drawable.loans_tab_background_selected;
    public static int tab_unselected = app.R.drawable.loans_tab_background_unselected;
    /** The partner preview's logo while it loads (com.ralmetia.contacts.controllers.PartnerFlowFragment; chat_drawables.xml). */
    public static int placeholder = app.R.drawable.chat_placeholder;
    /** The launcher's app shortcut icons (app.loan3.AppShortcuts). */
    public static int shortcutShare = app.R.drawable.loans_shortcut_share;
    public static int shortcutLoans = app.R.drawable.loans_shortcut_loans;
    public static int shortcutCalc = app.R.drawable.loans_shortcut_calc;
    public static int shortcutScanner = app.R.drawable.loans_shortcut_scanner;
    /** A loan row's rate lock indicator (app.loan.list.LoanViewHolder): its background, and the pending icon. */
    public static int N = app.R.drawable.N;
    public static int R = app.R.drawable.R;
}
