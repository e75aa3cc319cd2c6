package app.graphql;

/**
 * Layout ids named as their callers name them (app.graphql.LayoutIds). Layouts whose callers use
 * the file's own name are reached as app.R.layout; these names are not valid resource file names,
 * so each hands on to its layout here. Holds only the members its compiled callers use.
 */
public abstract class LayoutIds {
    /** A contact row: icon, name and e-mail (InfoRowBinding); also the row of a page slot not yet loaded (app.contact.page.ItemAdapter). */
    public static int infoRow = app.R.layout.info_row;
    /** The letter divider row of the contact lists (app.contact.page.InitialsViewHolder). */
    public static int dividerRow = app.R.layout.chat_contact_divider_row;
    /** The PDF viewer's page list (com.ralmetia.pdf.PdfViewerFragmentNew binds it with RecyclerListBinding3). */
    public static int fragmentPdfViewer = app.R.layout.recycler_list3;
    /** One page of that list (ScrollImageBinding). */
    public static int itemPdfPage = app.R.layout.scroll_image;
    /** DocSendActivity's contact spinner: its label rows and contact rows, open and closed. */
    public static int label_dropdown_item = app.R.layout.docs_label_dropdown_item;
    public static int label_spinner_item = app.R.layout.docs_label_spinner_item;
    public static int contact_dropdown_item = app.R.layout.docs_contact_dropdown_item;
    public static int contact_spinner_item = app.R.layout.docs_contact_spinner_item;
    /** The compact contact row: avatar, name, detail line and invite badge (app.contact.page.ContactViewHolder). */
    public static int compactContactRow = app.R.layout.chat_compact_contact_row;
    /** The checkbox list dialog of a multi-choice form field and its rows (com.ralmetia.forms.views.MultiSelectDialog). */
    public static int dialogMultiSelect = app.R.layout.docs_dialog_multi_select;
    public static int itemCheckbox = app.R.layout.docs_item_checkbox;
    /** The loans' partner contact row (app.loans.ui.LoanAdapter) and party row (app.loans.ui.LoanListAdapter). */
    public static int contactItem = app.R.layout.loans_contact_item;
    public static int partyItem = app.R.layout.loans_party_item;
    /** The credit report rows of app.borrower.list.BorrowerAdapter: the add button row, the report row and its score rows. */
    public static int button_layout = app.R.layout.button_layout;
    public static int borrower_row = app.R.layout.home_borrower_row;
    public static int detail_row = app.R.layout.home_detail_row;
    /** The sign-in/registration form's field rows by field type and the option of a radio field (app.auth.AuthenticationFieldAdapter, FieldViewHolder). */
    public static int authFieldText = app.R.layout.auth_field_text;
    public static int authFieldSingleChoice = app.R.layout.auth_field_dropdown;
    public static int authFieldRadio = app.R.layout.radio_group2;
    public static int authFieldAgreement = app.R.layout.switch_row;
    public static int radioOption = app.R.layout.auth_radio_option;
    /** A loan's related-contact row (app.loan.list.ContactAdapter) and milestone event row (app.loan.list.ItemAdapter). */
    public static int p2 = app.R.layout.loans_related_contact_row;
    public static int m2 = app.R.layout.loans_milestone_event_row;
    /** A tab of the loan list (LoanListViewPagerAdapter.createTabView). */
    public static int tab_loan_list = app.R.layout.loans_tab_loan_list;
    /** A loan at a glance (LoanBottomSheet). */
    public static int loanBottomSheet = app.R.layout.loans_loan_bottom_sheet;
    /** The call and call-or-message bottom sheets of a profile (com.ralmetia.contacts.views.CallBottomSheet, CallMessageBottomSheet). */
    public static int call_bottom_sheet = app.R.layout.call_bottom_sheet;
    public static int call_message_bottom_sheet = app.R.layout.call_message_bottom_sheet;
    /** A row of the notification settings list (app.notifications.NotificationAdapter). */
    public static int notificationSettingItem = app.R.layout.chat_notification_setting_item;
    /** A loan officer's row in the chooser (app.experts.ExpertListAdapter). */
    public static int expertItem = app.R.layout.auth_expert_item;
    /** One way of getting the two-factor code (com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog). */
    public static int auth_method_radio_button = app.R.layout.auth_method_radio_button;
    /** A link row of app.util.ActivityHelpersKt's addLinks. */
    public static int F = app.R.layout.start_link_row;
    /** The county picker and its rows (com.ralmetia.forms.views.CountyDialog). */
    public static int searchableListDialog = app.R.layout.searchable_list_dialog;
    public static int countyListItem = app.R.layout.county_list_item;
    /** One choice of the single-choice field's picker (com.ralmetia.forms.views.SingleSelectTextView). */
    public static int itemRow = app.R.layout.start_item_row;
    /** chat-contacts-share: the CRM sync card (CrmSyncFragment, CrmSyncBinding), an inbox message (MessageCard, LoanDocFolder), a profile card and its mockup variant (ProfileView, ProfileViewMockup; ProfileViewBinding), a link of the partner preview (PartnerFlowFragment) and a contact-list tab (ContactsPagerAdapter). */
    public static int fragment_crm_sync = app.R.layout.fragment_crm_sync;
    public static int messageCard = app.R.layout.message_card;
    public static int profileView = app.R.layout.profile_view;
    public static int profileViewMockup = app.R.layout.profile_view_mockup;
    public static int linkRow = app.R.layout.chat_partner_link_row;
    public static int tab_view = app.R.layout.chat_contacts_tab;
    /** One link row of the partner flow's links step (com.ralmetia.contacts.controllers.LinksAdapter binds it with InputCardBinding2). */
    public static int input_card = app.R.layout.input_card2;
}
