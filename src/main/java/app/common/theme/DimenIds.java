package app.common.theme;

/**
 * Nine non-final int holders set once at class initialization; an unassigned field would read as
 * 0.
 */
public abstract class DimenIds {
    public static int a;
    public static int b;
    public static int c;
    public static int d;
    public static int e;
    public static int f;
    public static int g;
    public static int h;
    public static int i;
    /** Space reserved above the first contact of each letter section, where the sticky header is drawn (app.contact.page.StickyHeaderDecoration; chat_dimens.xml). */
    public static int headerOffset = app.R.dimen.contact_header_offset;
    /** Text size of a single initial on a contact's letter tile; two initials are drawn at half of it (app.contacts.cards.TileProvider). */
    public static int TILE_TEXT_SIZE = app.R.dimen.contact_tile_text_size;
    /** Side margin of a PDF page drawn with margins (com.ralmetia.pdf.ScrollableTouchImageView; docs_dimens.xml). */
    public static int pageMargin = app.R.dimen.docs_page_margin;
    /** Avatar size of the contacts list's top row of contacts (app.contact.page.ProfileAdapter; chat_dimens.xml). */
    public static int j = app.R.dimen.j;
    /** Avatar size of the compact and info contact rows (app.contact.page.ItemAdapter). */
    public static int contactImageSize = app.R.dimen.contact_image_size;
    /** Top offset left above each section-header item of the loans' related-contacts lists (loans_dimens.xml). */
    public static int HEADER_TOP_MARGIN = app.R.dimen.loans_header_top_margin;
    /** LoanListActivity: the filter button's end padding while no filter count shows. */
    public static int filter_button_end_padding = app.R.dimen.loans_filter_button_end_padding;
    /** Avatar size of a loan officer's row in the chooser (app.experts.ExpertListAdapter; auth_dimens.xml). */
    public static int itemSize = app.R.dimen.auth_expert_item_size;

    static {
        // Values rise from a to i; f to g jumps from 2131165364 to 2131166063, a gap of 699.
        DimenIds.a = 2131165353;
        DimenIds.b = 2131165355;
        DimenIds.c = 2131165357;
        DimenIds.d = 2131165359;
        DimenIds.e = 2131165360;
        DimenIds.f = 2131165364;
        DimenIds.g = 2131166063;
        DimenIds.h = 2131166064;
        DimenIds.i = 2131166065;
    }
    /** The margin around each profile and licence card (app.contacts.cards.HomeUtils, com.ralmetia.contacts.controllers.LicenseActivity; chat_dimens.xml). */
    public static int CARD_MARGIN = app.R.dimen.contact_card_margin;
    public static int card_margin = app.R.dimen.contact_card_margin;
    /** A profile card's photo size (com.ralmetia.contacts.views.ProfileView), and the partner preview's side inset and the space above each of its link rows (PartnerFlowFragment; chat_dimens.xml). */
    public static int profileImageSize = app.R.dimen.contact_profile_image_size;
    public static int sideInset = app.R.dimen.contact_preview_side_inset;
    public static int topMargin = app.R.dimen.contact_preview_row_top_margin;
}
