package app.graphql;

/**
 * String ids that the request list names (app.graphql.AppStrings). Holds only the members its
 * callers use.
 */
public abstract class AppStrings {
    /** A document folder's status followed by its message (app.loans.ui.RequestListAdapter; loansb_values.xml). */
    public static int docStatusWithMessage = app.R.string.loans_doc_status_with_message;
}
