package app.res;

/** The texts of the loan details screen's cards (app.loan.ui; values/ldetails_strings.xml). */
public abstract class ResourceIds {
    /** The borrower card: the borrower's first name and role. */
    public static int borrowerFirstName = app.R.string.ldetails_borrower_first_name;
    public static int borrowerRole = app.R.string.ldetails_borrower_role;
    public static int coBorrowerRole = app.R.string.ldetails_co_borrower_role;
    /** The activity log card (CardComposables.content). */
    public static int cardTitle = app.R.string.ldetails_activity_log_title;
    public static int cardSubtitle = app.R.string.ldetails_activity_log_subtitle;
    /** The tasks card and the date its tasks were last updated. */
    public static int lastUpdatedTitle = app.R.string.ldetails_tasks_title;
    public static int lastUpdatedDate = app.R.string.ldetails_tasks_last_updated;
    /** The documents card and the date of the last upload. */
    public static int loanDocsTitle = app.R.string.ldetails_docs_title;
    public static int loanDocsNoDate = app.R.string.ldetails_docs_no_date;
    public static int loanDocsDate = app.R.string.ldetails_docs_date;
}
