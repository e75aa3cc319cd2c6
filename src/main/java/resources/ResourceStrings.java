package resources;

/**
 * Texts of the credit order flow (com.ralmetia.creditV2.controllers; values/money_cycle_strings.xml).
 * The two report types are the same texts that LoanCreditViewModel compares the chosen type with.
 */
public abstract class ResourceStrings {
    public static int creditReportType = app.R.string.money_soft_credit_report;
    public static int alternateReportType = app.R.string.money_hard_credit_report;
    public static int statusErrorTitle = app.R.string.money_status_error_title;
    public static int statusErrorSubtitle = app.R.string.money_status_error_subtitle;
    public static int pendingAuthorizationDialogTitle = app.R.string.money_pending_authorization_title;
    public static int pendingAuthorizationDialogMessage = app.R.string.money_pending_authorization_message;
    public static int pendingAuthorizationDialogPositive = app.R.string.money_pending_authorization_positive;
    public static int pendingAuthorizationDialogNegative = app.R.string.money_pending_authorization_negative;
}
