/*
 * Holds typed references to the views of layout loansa_dialog_loan_requirement that callers use:
 * three text views for a document's name, status and notes, two divider views, eight buttons and a
 * container for form requests. Callers either call inflate, which builds the layout and hands its
 * root to bind, or call bind on a root they already have. bind looks up each child by id in a
 * fixed order and stops at the first one missing, so a returned instance never holds a null field.
 * getRoot returns the LinearLayout under which every other view sits.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds layout loansa_dialog_loan_requirement: a loan requirement's sheet: the document, its actions and the form requests (com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet).
 */
public final class DialogLoanRequirementBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root of the layout; bind casts the supplied view to LinearLayout, so a root of another type
     * fails with ClassCastException only after all fourteen lookups have succeeded.
     */
    private final LinearLayout rootView;

    public final TextView docNameText;
    public final TextView docStatusText;
    public final TextView docNotesText;
    public final View docDivider;
    public final Button approveButton;
    public final Button rejectButton;
    public final Button requestButton;
    public final Button cancelButton;
    public final View actionsDivider;
    public final Button takePictureButton;
    public final Button sendFileButton;
    public final Button assignBorrowerButton;
    public final Button nexusPayButton;
    /**
     * Typed as LinearLayout, so callers can add and remove child views on it without a cast.
     */
    public final LinearLayout formRequestContainer;

    /**
     * Private: instances come only from bind, which passes each view only after checking that it
     * is non-null.
     */
    private DialogLoanRequirementBinding(LinearLayout rootView, TextView docNameText, TextView docStatusText, TextView docNotesText, View docDivider, Button approveButton, Button rejectButton, Button requestButton, Button cancelButton, View actionsDivider, Button takePictureButton, Button sendFileButton, Button assignBorrowerButton, Button nexusPayButton, LinearLayout formRequestContainer) {
        this.rootView = rootView;
        this.docNameText = docNameText;
        this.docStatusText = docStatusText;
        this.docNotesText = docNotesText;
        this.docDivider = docDivider;
        this.approveButton = approveButton;
        this.rejectButton = rejectButton;
        this.requestButton = requestButton;
        this.cancelButton = cancelButton;
        this.actionsDivider = actionsDivider;
        this.takePictureButton = takePictureButton;
        this.sendFileButton = sendFileButton;
        this.assignBorrowerButton = assignBorrowerButton;
        this.nexusPayButton = nexusPayButton;
        this.formRequestContainer = formRequestContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is
     * attached to nothing.
     */
    public static DialogLoanRequirementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because
     * parent.addView is then called on it.
     */
    public static DialogLoanRequirementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater create layout params for the root from
        // parent without attaching it; attaching, if requested, is done only by the addView call
        // below.
        View root = inflater.inflate(app.R.layout.loansa_dialog_loan_requirement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing id; findChildViewById searches below
     * the root's children, so the root itself is never matched by id.
     */
    public static DialogLoanRequirementBinding bind(View rootView) {
        int id;
        // Labeled block: any failed lookup breaks out to the error code after it, with id still
        // holding the id that was not found.
        missingId: {
            // id is set before each lookup so the message built after the block names the exact
            // missing view; for example, if docNotesText is absent, the first two lookups pass, id
            // ends as app.R.id.docNotesText and that name is reported.
            id = app.R.id.docNameText;
            TextView docNameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (docNameText == null) {
                break missingId;
            }
            id = app.R.id.docStatusText;
            TextView docStatusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (docStatusText == null) {
                break missingId;
            }
            id = app.R.id.docNotesText;
            TextView docNotesText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (docNotesText == null) {
                break missingId;
            }
            id = app.R.id.docDivider;
            View docDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (docDivider == null) {
                break missingId;
            }
            id = app.R.id.approveButton;
            Button approveButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (approveButton == null) {
                break missingId;
            }
            id = app.R.id.rejectButton;
            Button rejectButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rejectButton == null) {
                break missingId;
            }
            id = app.R.id.requestButton;
            Button requestButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (requestButton == null) {
                break missingId;
            }
            id = app.R.id.cancelButton;
            Button cancelButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = app.R.id.actionsDivider;
            View actionsDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionsDivider == null) {
                break missingId;
            }
            id = app.R.id.takePictureButton;
            Button takePictureButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (takePictureButton == null) {
                break missingId;
            }
            id = app.R.id.sendFileButton;
            Button sendFileButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sendFileButton == null) {
                break missingId;
            }
            id = app.R.id.assignBorrowerButton;
            Button assignBorrowerButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (assignBorrowerButton == null) {
                break missingId;
            }
            id = app.R.id.nexusPayButton;
            Button nexusPayButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nexusPayButton == null) {
                break missingId;
            }
            id = app.R.id.formRequestContainer;
            LinearLayout formRequestContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (formRequestContainer == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups returned non-null views.
            return new DialogLoanRequirementBinding((LinearLayout) rootView, docNameText, docStatusText, docNotesText, docDivider, approveButton, rejectButton, requestButton, cancelButton, actionsDivider, takePictureButton, sendFileButton, assignBorrowerButton, nexusPayButton, formRequestContainer);
        }
        // getResourceName turns the numeric id into its full resource name, in the form
        // package:type/entry, so the message identifies the view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
