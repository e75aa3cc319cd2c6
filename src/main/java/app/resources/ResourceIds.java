package app.resources;

public abstract class ResourceIds {
    public static int firstResId = 2132017788;
    public static int secondResId = 2132017789;
    public static int thirdResId = 2132017790;
    public static int fourthResId = 2132017791;
    public static int fifthResId = 2132017792;
    public static int sixthResId = 2132017793;
    public static int seventhResId = 2132017794;
    public static int eighthResId = 2132017795;
    public static int ninthResId = 2132017796;
    /**
     * The first nine ids are consecutive. This one jumps by 1000 from ninthResId (2132018796 −
     * 2132017796).
     */
    public static int tenthResId = 2132018796;
    public static int eleventhResId = 2132018797;
    /** The toast after a link was copied from a custom tab (CustomTabBroadcastReceiver). */
    public static int linkCopied = app.R.string.link_copied;
    /** The titles of the two loan groups (LoanGroup). */
    public static int loansLabel = app.R.string.loans_label;
    public static int loanAppsLabel = app.R.string.loan_apps_label;
    /** The labels of the contact profile previews (app.contact2 PartnerPreviewLabel*, ProfilePreviewLabel*). */
    public static int partnerTitle = app.R.string.contact_preview_partner_title;
    public static int partnerMessage = app.R.string.contact_preview_partner_message;
    public static int partnerLabel = app.R.string.contact_preview_partner_label;
    public static int loanOfficerTitle = app.R.string.contact_preview_loan_officer_title;
    public static int loanOfficerMessage = app.R.string.contact_preview_loan_officer_message;
    public static int commonLabel = app.R.string.contact_preview_common_label;
}
