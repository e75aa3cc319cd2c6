/*
 * Wraps layout loansa_embedded_loan_app_header: a LinearLayout root with an ImageView and a
 * ProgressBar. bind fetches both by id, icon first, and throws naming the first one not found;
 * inflate creates the layout and delegates to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Binds layout loansa_embedded_loan_app_header: the header of the embedded loan application: its icon and the step progress (EmbeddedLoanAppActivity).
 */
public final class EmbeddedLoanAppHeaderBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final ImageView headerIcon;
    /**
     * Found under id embeddedStepProgress; the field name drops the prefix, so a search for the id
     * will not match this name.
     */
    public final ProgressBar stepProgress;

    private EmbeddedLoanAppHeaderBinding(LinearLayout rootView, ImageView headerIcon, ProgressBar stepProgress) {
        this.rootView = rootView;
        this.headerIcon = headerIcon;
        this.stepProgress = stepProgress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EmbeddedLoanAppHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Needs a non-null parent when attachToParent is true, since addView is called on it.
     */
    public static EmbeddedLoanAppHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.R.layout.loansa_embedded_loan_app_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmbeddedLoanAppHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            // The ids carry an embedded prefix that the field names drop; if the icon is missing,
            // id stays on embeddedHeaderIcon, that name is reported and the progress bar is never
            // looked up.
            id = app.R.id.embeddedHeaderIcon;
            ImageView headerIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }
            id = app.R.id.embeddedStepProgress;
            ProgressBar stepProgress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (stepProgress == null) {
                break missingId;
            }
            return new EmbeddedLoanAppHeaderBinding((LinearLayout) rootView, headerIcon, stepProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
