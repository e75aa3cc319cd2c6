/*
 * Gives the return-loan-application dialog typed access to its reason text field, the label above
 * the options, and the RadioGroup of phases. inflate builds the layout and passes its root to
 * bind. bind looks the three views up in order, then either returns a binding of all three or
 * throws, naming the first absent one.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Binds layout loansa_return_loan_app_dialog: the return-loan-application dialog: the reason and the completed phases to return to (com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog).
 */
public final class ReturnLoanAppDialogBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final EditText reasonInput;
    public final TextView optionsLabel;
    public final RadioGroup optionsGroup;

    private ReturnLoanAppDialogBinding(LinearLayout rootView, EditText reasonInput, TextView optionsLabel, RadioGroup optionsGroup) {
        this.rootView = rootView;
        this.reasonInput = reasonInput;
        this.optionsLabel = optionsLabel;
        this.optionsGroup = optionsGroup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReturnLoanAppDialogBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent: no container supplies layout parameters and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static ReturnLoanAppDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.R.layout.loansa_return_loan_app_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReturnLoanAppDialogBinding bind(View rootView) {
        // id tracks the lookup in progress, so if returnOptionsGroup is missing, for example, the
        // thrown message carries that name.
        int id;
        missingId: {
            id = app.R.id.returnReasonInput;
            EditText reasonInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reasonInput == null) {
                break missingId;
            }
            id = app.R.id.returnOptionsLabel;
            TextView optionsLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (optionsLabel == null) {
                break missingId;
            }
            id = app.R.id.returnOptionsGroup;
            RadioGroup optionsGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (optionsGroup == null) {
                break missingId;
            }
            // The root must be a LinearLayout. The RadioGroup is passed as found, so any buttons
            // it holds are reached through it rather than through fields here.
            return new ReturnLoanAppDialogBinding((LinearLayout) rootView, reasonInput, optionsLabel, optionsGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
