package app.common.theme;

/**
 * Int holders set once in the static block when the class first initializes. Not final, so callers
 * read the field at run time and see any reassignment.
 */
public abstract class StringIds {
    /** The one tile colour of contact letter tiles drawn in the theme's colour (app.contacts.cards.TileProvider; chat_colors.xml). */
    public static int DEFAULT_TILE_COLOR = app.R.color.contact_default_tile;
    /** The pricing results' spinner tint and a product shown as unavailable (OBQuoteFragment, QuoteItemAdapter; money_ob_values.xml). */
    public static int spinnerTint = app.R.color.money_ob_spinner_tint;
    public static int comparison_unavailable_product = app.R.string.comparison_unavailable_product;
    /** The sign-in form's field HTML background and the agreement toggle's hint colour (app.auth.FieldViewHolder; auth_colors.xml). */
    public static int background = app.R.color.auth_field_background;
    public static int hintColor = app.R.color.auth_hint_color;
    /** Chat notifications' accent colour (com.ralmetia.chat.utils.ChatNotificationUtils; chat_colors.xml). */
    public static int notificationColor = app.R.color.chat_notification_color;
    /** The PDF viewer's status and navigation bar colour (com.ralmetia.pdf.TEMPpdfViewerActivity; docs_colors.xml). */
    public static int themeBackground = app.R.color.docs_theme_background;
    /** The status and navigation bar colour behind the new-loan-app dialog (app.loan.NewLoanAppDialog; loansb_values.xml). */
    public static int systemBarColor = app.R.color.loans_system_bar_color;
    /** A loan row's task progress colours: all done, waiting, open, no tasks (app.loan.list.DetailedLoanViewHolder; loansb_values.xml). */
    public static int colorComplete = app.R.color.loans_color_complete;
    public static int colorPending = app.R.color.loans_color_pending;
    public static int colorIncomplete = app.R.color.loans_color_incomplete;
    public static int colorNoTasks = app.R.color.loans_color_no_tasks;
    /** A loan document's status colours and the detail divider (app.loans.ui.LoanDetailViewHolder). */
    public static int rejectedColor = app.R.color.loans_rejected_color;
    public static int completeColor = app.R.color.loans_complete_color;
    public static int dividerColor = app.R.color.loans_divider_color;
    /**
     * Declared uppercase first but assigned lowercase first; a field added without a matching
     * assignment reads as 0, Java's default for int.
     */
    public static int A;
    public static int B;
    public static int C;
    public static int D;
    public static int E;
    public static int F;
    public static int G;
    public static int H;
    public static int I;
    public static int J;
    public static int K;
    public static int L;
    public static int M;
    public static int N;
    public static int O;
    public static int P;
    public static int a;
    public static int b;
    public static int c;
    public static int d;
    public static int e;
    public static int f;
    public static int g;
    public static int h;
    public static int i;
    public static int j;
    public static int k;
    public static int l;
    public static int m;
    public static int n;
    public static int o;
    public static int p;
    public static int q;
    public static int r;
    public static int s;
    public static int t;
    public static int u;
    public static int v;
    public static int w;
    public static int x;
    public static int y;
    public static int z;

    /** Row backgrounds of a linked and an unlinked loan party (app.loans.ui.PartyViewHolder; values/loans_colors.xml). */
    public static int linkedBackground = app.R.color.loans_linked_background;
    public static int defaultBackground = app.R.color.loans_default_background;
    /** The theme's seed colour, read by app.design.ColorTokens' updateColors (ui-kit_colors.xml). */
    public static int seedColor = app.R.color.design_seed_color;
    /** The loan list's tab titles, selected and not (LoanListViewPagerAdapter, LoanListActivity). */
    public static int tab_text_selected = app.R.color.loans_tab_text_selected;
    public static int tab_text_unselected = app.R.color.loans_tab_text_unselected;
    /** The single-choice field's text colours, in error and plain (com.ralmetia.forms.views.SingleSelectTextView; start-core_forms_colors.xml). */
    public static int errorColor = app.R.color.start_field_error;
    public static int normalColor = app.R.color.start_field_normal;

    /** Text colours of a VOA account row: ready and in progress (VOAViewerActivity; loansa_colors.xml) */
    public static int text_primary = app.R.color.loansa_text_primary;
    public static int text_disabled = app.R.color.loansa_text_disabled;
    /** The document upload screen: its action buttons' art and tint, and a document row's layout and views (DocUploadFragment; layout loansa_doc_upload_item, loansa_colors.xml) */
    public static int fab_tint = app.R.color.loansa_fab_tint;
    static {
        // Values rise strictly in assignment order, a to z then A to P, with gaps: b is 2131099683
        // and c is 2131099688, a step of 5.
        StringIds.a = 2131099682;
        StringIds.b = 2131099683;
        StringIds.c = 2131099688;
        StringIds.d = 2131099705;
        StringIds.e = 2131099708;
        StringIds.f = 2131099718;
        StringIds.g = 2131099732;
        StringIds.h = 2131099780;
        StringIds.i = 2131099782;
        StringIds.j = 2131099788;
        StringIds.k = 2131099797;
        StringIds.l = 2131099798;
        StringIds.m = 2131099800;
        // Between m and n the values jump from 2131099800 to 2131100238, a gap of 438.
        StringIds.n = 2131100238;
        StringIds.o = 2131100239;
        StringIds.p = 2131100477;
        StringIds.q = 2131100481;
        StringIds.r = 2131100488;
        StringIds.s = 2131100493;
        StringIds.t = 2131100494;
        StringIds.u = 2131100495;
        StringIds.v = 2131100500;
        StringIds.w = 2131100501;
        StringIds.x = 2131100502;
        StringIds.y = 2131100503;
        StringIds.z = 2131100504;
        StringIds.A = 2131100509;
        StringIds.B = 2131100510;
        StringIds.C = 2131100515;
        StringIds.D = 2131100520;
        StringIds.E = 2131100531;
        StringIds.F = 2131100534;
        StringIds.G = 2131100544;
        StringIds.H = 2131100545;
        StringIds.I = 2131100546;
        StringIds.J = 2131100547;
        StringIds.K = 2131100554;
        StringIds.L = 2131100555;
        StringIds.M = 2131100560;
        StringIds.N = 2131100562;
        StringIds.O = 2131100564;
        // P is the last field assigned; a new field needs its own line in this block.
        StringIds.P = 2131100592;
    }
    /** The contacts screen's title and its share snackbar (com.ralmetia.contacts.controllers.TabbedContactsActivity; chat_share_strings.xml). */
    public static int contactsTitle = app.R.string.chat_share_contacts_title;
    public static int shareSuccessMessage = app.R.string.share_success_message;
    public static int dismiss = app.R.string.dismiss;
    /** The partner flow's preview: its title and subtitle colours and the tint of its link icons (com.ralmetia.contacts.controllers.PartnerFlowFragment; chat_colors.xml). */
    public static int titleColor = app.R.color.chat_partner_preview_title;
    public static int subtitleColor = app.R.color.chat_partner_preview_subtitle;
    public static int themeAttr = app.R.color.chat_partner_preview_icon_tint;
    /** The photo cropper's toolbar, its widgets on the toolbar, and its active controls (com.ralmetia.contacts.controllers.PartnerFlowFragment2; chat_colors.xml). */
    public static int TOOLBAR_COLOR = app.R.color.chat_crop_toolbar;
    public static int TOOLBAR_WIDGET_COLOR = app.R.color.chat_crop_toolbar_widget;
    public static int WIDGET_COLOR = app.R.color.chat_crop_active_widget;
    /** A document card's status colours (com.ralmetia.borrower.valvoRio.views.ValvoRioDocCard; home_colors.xml). */
    public static int successColor = app.R.color.home_doc_success;
    public static int accentColor = app.R.color.home_doc_accent;
    public static int failedColor = app.R.color.home_doc_failed;
    public static int cautionColor = app.R.color.home_doc_caution;

    /** The pricing extra-fields menu's submit text when pushing to the LOS is enabled (OBExtraFieldsFragment). */
    public static int losPushAction = app.R.string.money_los_push_action;
    /** The custom form's colours (com.ralmetia.forms.controllers.CustomFormFragment; docs_colors.xml). */
    public static int background_color = app.R.color.docs_form_background;
    public static int accent_color = app.R.color.docs_form_accent;
    public static int text_color = app.R.color.docs_form_text;
    public static int hint_color = app.R.color.docs_form_hint;
    public static int label_color = app.R.color.docs_form_label;

    /** The loan detail screen's card colours (LoanDetailsV2; values/lv2_colors.xml). */
    public static int card_title = app.R.color.lv2_card_title;
    public static int pending = app.R.color.lv2_pending;
    public static int inactive = app.R.color.lv2_inactive;
    public static int highlight = app.R.color.lv2_highlight;
    /** The unrelate sheet's contact toggle and the agent picker's section headers (loansrc_colors.xml). */
    public static int selectedBackground = app.R.color.loansrc_selected_background;
    public static int unselectedBackground = app.R.color.loansrc_unselected_background;
    public static int sectionHeader = app.R.color.loansrc_section_header;
    /** The VOIE page's letter-named texts (VOIEPageFragment): the snackbar once a report is approved, the progress labels while a report downloads and an order is placed (voie_values.xml). */
    public static int Pn = app.R.string.voie_pn;
    public static int Kn = app.R.string.voie_kn;
    public static int Nn = app.R.string.voie_nn;
    /** The VOIE report's employer rows, verified and not (VOIEReportFragment; voie_values.xml). */
    public static int colorSuccess = app.R.color.voie_color_success;
    public static int colorWarning = app.R.color.voie_color_warning;
    /** The share flow's partner message, the highlighted one and any other (UnifiedShareFlowMainFragment; share_flow_values.xml). */
    public static int share_message_highlight = app.R.color.chat_share_message_highlight;
    public static int share_message_default = app.R.color.chat_share_message_default;
}
