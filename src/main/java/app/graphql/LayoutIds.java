package app.graphql;

/**
 * Layout ids named as their callers name them (app.graphql.LayoutIds). Layouts whose callers use
 * the file's own name are reached as app.R.layout; these names are not valid resource file names,
 * so each hands on to its layout here. Holds only the members its compiled callers use.
 */
public abstract class LayoutIds {
    /** A contact row: icon, name and e-mail (InfoRowBinding); also the row of a page slot not yet loaded (app.contact.page.ItemAdapter). */
    public static int infoRow = app.R.layout.info_row;
    /** The pricing results' rows (QuoteItemAdapter; a scenario row is item_detail, ItemDetailBinding) and the scenario's adjustment rows (OBScenarioFragment). */
    public static int item_comparison_product = app.R.layout.money_item_comparison_product;
    public static int item_comparison_scenario = app.R.layout.item_detail;
    public static int item_comparison_add = app.R.layout.money_item_comparison_add;
    public static int item_comparison_cancel = app.R.layout.money_item_comparison_cancel;
    public static int item_comparison_dismiss = app.R.layout.money_item_comparison_dismiss;
    public static int adjustmentItem = app.R.layout.money_ob_adjustment_item;
    public static int adjustmentReason = app.R.layout.money_ob_adjustment_reason;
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
    /** chat-contacts-share: the CRM sync card (CrmSyncFragment, CrmSyncBinding), an inbox message (MessageCard, LoanDocFolder), a profile card and its mockup variant (ProfileView, ProfileViewMockup; ProfileViewBinding), a link of the partner preview (PartnerFlowFragment) and a contact-list tab (ContactsPagerAdapter, the loan list's tab layout). */
    public static int fragment_crm_sync = app.R.layout.fragment_crm_sync;
    public static int messageCard = app.R.layout.message_card;
    public static int profileView = app.R.layout.profile_view;
    public static int profileViewMockup = app.R.layout.profile_view_mockup;
    public static int linkRow = app.R.layout.chat_partner_link_row;
    public static int tab_view = app.R.layout.loans_tab_loan_list;
    /** One link row of the partner flow's links step (com.ralmetia.contacts.controllers.LinksAdapter binds it with InputCardBinding2). */
    public static int input_card = app.R.layout.input_card2;
    /** The underwriting summary's rows (com.ralmetia.underwriting.views.SummaryAdapter), each on the layout its row's binding reads (app.viewholder.DUItemViewHolder). */
    public static int summary_header_top = app.R.layout.money_summary_header_top;
    public static int summary_header_item = app.R.layout.money_summary_header_item;
    public static int summary_table = app.R.layout.report_item2;
    public static int summary_recommendation = app.R.layout.recommendation;
    public static int summary_notes = app.R.layout.numeric_entry;
    public static int summary_list = app.R.layout.card_list;
    public static int summary_trend = app.R.layout.named_table;
    public static int summary_score = app.R.layout.score_section;
    public static int summary_table_item = app.R.layout.table_item;
    /** The send-message dialog: its layout, input, prompt, button and results (SendMessageDialog; layout loansa_send_message_dialog, loansa_strings.xml) */
    public static int sendMessageDialog = app.R.layout.loansa_send_message_dialog;
    /** The return-loan-application dialog: its phase button, message, confirm button and results (ReturnLoanAppDialog; loansa_strings.xml) */
    public static int phaseRadioButton = app.R.layout.loansa_phase_radio_button;
    /** The document upload screen: its action buttons' art and tint, and a document row's layout and views (DocUploadFragment; layout loansa_doc_upload_item, loansa_colors.xml) */
    public static int doc_upload_item = app.R.layout.loansa_doc_upload_item;
    /** The loan application review's rows: layouts, views and the phase header's marks (LoanAppReviewFragment; layouts loansa_review_*) */
    public static int reviewPhaseItem = app.R.layout.loansa_review_phase_item;
    public static int reviewPageItem = app.R.layout.loansa_review_page_item;
    public static int reviewFieldItem = app.R.layout.loansa_review_field_item;
    public static int reviewDividerItem = app.R.layout.loansa_review_divider_item;
    /** The activity feed: its task page's empty-state image, its count header and older-items placeholder rows (FragmentActivityFeedTaskPage, app.activityfeed.ui.ActivityFeedAdapter), a card's action row (BasicActivityCard), an onboarding step (OnboardingCard) and a quick link row (QuickActionsCard). */
    public static int emptyStateImage = app.R.layout.afl_empty_state_image;
    public static int header = app.R.layout.afl_feed_header;
    public static int placeholder = app.R.layout.afl_feed_placeholder;
    public static int actionItem = app.R.layout.afl_action_item;
    public static int onboardingItem = app.R.layout.afl_onboarding_item;
    public static int action_menu_item = app.R.layout.item;
    /** The custom form request's bottom sheet (com.ralmetia.forms.controllers.CustomFormRequestBottomSheet binds it with InfoGridBinding). */
    public static int customFormRequestBottomSheet = app.R.layout.info_grid;
    /** The pending custom form request's bottom sheet (com.ralmetia.forms.controllers.PendingCustomFormRequestBottomSheet binds it with StatusBinding). */
    public static int PENDING_FORM_SHEET = app.R.layout.status;
    /** The folder chooser, without and with the borrower's loan context card (com.ralmetia.scanner.controllers.LoanDocFolderChooser). */
    public static int dialog_loan_doc_folder_chooser = app.R.layout.docs_loan_doc_folder_chooser;
    public static int dialog_loan_doc_folder_chooser_context = app.R.layout.docs_loan_doc_folder_chooser_context;
    /** CustomFormFragment's page, its state, multi-choice and verification of assets fields. */
    public static int fragment_custom_form = app.R.layout.scroll_form;
    public static int custom_form_spinner = app.R.layout.spinner_form;
    public static int custom_form_multi_choice = app.R.layout.text_input_form;
    public static int custom_form_verification_of_assets = app.R.layout.docs_custom_form_actions;
    /** The review screen's filter spinner, closed and open, and one page of its list (DocReviewActivity). */
    public static int spinnerItem = app.R.layout.docs_label_spinner_item;
    public static int spinnerDropdownItem = android.R.layout.simple_spinner_dropdown_item;
    public static int scanPageItem = app.R.layout.docs_scan_page_item;
    /** One filter row of the new scan dialog (NewScanFragment). */
    public static int modaldialogpagescandocchooseritem = app.R.layout.docs_scan_filter_item;
    /** The form request sender's borrower list and its rows (CustomFormRequestSenderFragment). */
    public static int CUSTOM_FORM_FRAGMENT = app.R.layout.recycler_panel;
    public static int FORM_REQUEST_ITEM = app.R.layout.checkable_row_view;
    /** The drafts and sent list and one document of it (DocListActivity, DocumentPageViewHolder). */
    public static int docList = app.R.layout.recycler_list;
    public static int docListItem = app.R.layout.docs_doc_list_item;
    /** The loan detail list: its item, and the rows and cards that app.loans.ui.LoanDetailViewHolder adds to an item. */
    public static int loanDetailItem = app.R.layout.simple_root;
    public static int loanDetailRequestInfo = app.R.layout.two_text;
    public static int loanDetailUploadButtons = app.R.layout.circular_buttons;
    public static int taskRow = app.R.layout.loans_task_row;
    public static int complianceFooter = app.R.layout.start_compliance_footer;
    public static int grantOrRevokeText = app.R.layout.loans_grant_or_revoke_text;
    public static int grantOrRevokeCheckbox = app.R.layout.loans_grant_or_revoke_checkbox;
    public static int loanDetailGroup = app.R.layout.loans_detail_group;
    public static int loanDetailHeader = app.R.layout.loans_detail_header;
    public static int loanDetailTitle = app.R.layout.loans_detail_title;
    public static int loanDetailHtml = app.R.layout.loans_detail_html;
    public static int loanDetailAddress = app.R.layout.loans_detail_address;
    public static int loanDetailKeyValue = app.R.layout.guideline;
    public static int loanAppStatus = app.R.layout.button_panel2;
    public static int loanDetailButton = app.R.layout.loans_detail_button;
    public static int loanProgress = app.R.layout.loans_progress;
    public static int loanDocument = app.R.layout.loans_document;
    public static int loanIconLabel = app.R.layout.icon_label;
    /** The loan requests list: its footer button, request rows and section dividers (app.loans.ui.RequestListAdapter). */
    public static int requestButtonItem = app.R.layout.loans_request_button_item;
    public static int requestItem = app.R.layout.loans_request_item;
    public static int requestDividerItem = app.R.layout.single_text2;
    /** The loan detail screen's letter row (app.loan.list.LetterListAdapter). */
    public static int letterItem = app.R.layout.lv2_letter_item;
    /** A tab of the related contacts screen (com.ralmetia.loans.client.controllers.RelatedContactsPagerAdapter). */
    public static int relatedContactsTab = app.R.layout.lv2_related_contacts_tab;
    /** A step of the loan progress timeline (app.loan.list.TimelineAdapter). */
    public static int timelineItem = app.R.layout.lv2_timeline_item;
    /** An appraisal history event and the header of its appraisal's group (app.loan.list.LoanHistoryAdapter). */
    public static int appraisalHistoryItem = app.R.layout.services_appraisal_history_item;
    public static int appraisalHistoryHeader = app.R.layout.services_appraisal_history_header;
    /** One borrower's tab of the VOIE screen (com.ralmetia.verification.controllers.VOIEActivity, binding app.ui.binding.Agent). */
    public static int voieTab = app.R.layout.services_voie_tab;
    /** The unrelate contact sheet and its phone row (UnrelateContactBottomSheet). */
    public static int unrelateContactSheet = app.R.layout.loansrc_unrelate_contact_sheet;
    public static int contactPhoneRow = app.R.layout.loansrc_contact_phone_row;
    /** The VOIE page (VOIEPageFragment; letter-named, layout voie_page) and its child screens (com.ralmetia.verification.controllers): refreshing (letter-named), approval question, refresh question, sent e-mail, loading, ordered, order form with its state spinner's header and rows, and the report chooser sheet. */
    public static int V4 = app.R.layout.voie_page;
    public static int W4 = app.R.layout.voie_refreshing;
    public static int voieConfirmApprove = app.R.layout.voie_confirm_approve;
    public static int voieConfirmRefresh = app.R.layout.button_row;
    public static int voieEmailSent = app.R.layout.action_row;
    public static int VOIE_LOADING = app.R.layout.voie_loading;
    public static int VOIE_ORDERED = app.R.layout.voie_ordered;
    public static int VOIE_FORM = app.R.layout.form2;
    public static int STATE_SPINNER_HEADER = app.R.layout.linear_label;
    public static int STATE_SPINNER_ITEM = app.R.layout.single_text;
    public static int viewReportBottomSheet = app.R.layout.player_control;
    /** One entry of a loan application's history (LoanAppHistoryActivity.LoanAppHistoryAdapter). */
    public static int item_loan_app_history = app.R.layout.loans_loan_app_history_item;
    /** The rate lock's details and the ineligible products' reasons and rows (com.ralmetia.pricing.controllers). */
    public static int rateDetailsFragment = app.R.layout.money_ob_rate_details;
    public static int ineligibleReason = app.R.layout.money_ob_ineligible_reason;
    public static int ineligibleProduct = app.R.layout.money_ob_ineligible_product;
    /** The share flow's main page (com.ralmetia.share.controllers.UnifiedShareFlowMainFragment, FragmentShareFlowMainBinding). */
    public static int fragment_unified_share_flow_main = app.R.layout.fragment_unified_share_flow_main;
}
