package resources;

/**
 * String ids named as their callers name them (resources.StringIds); each hands on to a string of
 * values/docs_strings.xml or ui-kit_strings.xml. Holds only the members its callers use.
 */
public abstract class StringIds {
    /** DocReviewActivity: progress text, the upload button, the page texts and the page load error. */
    public static int loadingText = app.R.string.docs_loading_text;
    public static int uploadDocumentsText = app.R.string.docs_upload_documents;
    public static int pageCountText = app.R.string.docs_page_count_text;
    public static int currentPageText = app.R.string.docs_current_page_text;
    public static int pageLoadErrorText = app.R.string.docs_page_load_error;
    /** LoanDocFolderChooser: its load error, titles and cancel button. */
    public static int folder_load_error = app.R.string.docs_folder_load_error;
    public static int folder_chooser_title = app.R.string.docs_folder_chooser_title;
    public static int loan_chooser_title = app.R.string.docs_loan_chooser_title;
    public static int cancel = app.R.string.cancel;
    /** CustomFormRequestSenderFragment: the labels of a sent form request's states. */
    public static int REQUESTED_LABEL = app.R.string.docs_form_requested;
    public static int ACCEPTED_LABEL = app.R.string.docs_form_accepted;
    public static int REJECTED_LABEL = app.R.string.docs_form_rejected;
    /** PendingCustomFormRequestBottomSheet: the status line and its label when none is given. */
    public static int DEFAULT_STATUS_LABEL = app.R.string.docs_status_pending;
    public static int STATUS_FORMAT = app.R.string.docs_status_format;
}
