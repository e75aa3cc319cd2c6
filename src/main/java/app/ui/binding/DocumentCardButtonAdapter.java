/*
 * Gives typed access to the loan application details screen. A banner holds a title, a status and
 * two image buttons, followed by an error section, a pull-to-refresh layout and the frame for a
 * fragment. The one-argument inflate passes no parent and no attachment to the full inflate. The
 * full inflate creates the layout and hands its root to bind. bind checks seven ids in order and
 * binds the error section through its own binding. It then returns the instance or throws naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binds layout loansa_loan_app_details: the loan application details screen: its banner (title, status, contact and menu buttons), the error section and the pull-to-refresh frame around the review fragment (com.ralmetia.loans.client.activities.LoanAppDetailsActivity).
 */
public final class DocumentCardButtonAdapter implements androidx.viewbinding.ViewBinding {
    /**
     * bind casts the given root to LinearLayout, so the layout root must be that type. getRoot
     * returns it.
     */
    private final LinearLayout rootView;

    public final TextView titleText;
    public final TextView statusText;
    public final ImageView contactButton;
    public final ImageView menuButton;
    public final ErrorSectionBinding errorSection;
    public final SwipeRefreshLayout swipeContainer;
    public final FrameLayout fragmentHolder;

    private DocumentCardButtonAdapter(LinearLayout rootView, TextView titleText, TextView statusText, ImageView contactButton, ImageView menuButton, ErrorSectionBinding errorSection, SwipeRefreshLayout swipeContainer, FrameLayout fragmentHolder) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.statusText = statusText;
        this.contactButton = contactButton;
        this.menuButton = menuButton;
        this.errorSection = errorSection;
        this.swipeContainer = swipeContainer;
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is returned detached and without parent layout params, for the caller to place.
     */
    public static DocumentCardButtonAdapter inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DocumentCardButtonAdapter inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is off during inflation so that the layout root, not the parent, goes to
        // bind. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(app.R.layout.loansa_loan_app_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DocumentCardButtonAdapter bind(View rootView) {
        int id;
        // id is updated before each lookup, so a break reaches the error path knowing which view
        // was absent.
        missingId: {
            id = app.R.id.loanAppTitleText;
            TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = app.R.id.loanAppStatusText;
            TextView statusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = app.R.id.loanAppContactButton;
            ImageView contactButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contactButton == null) {
                break missingId;
            }
            id = app.R.id.menuButton;
            ImageView menuButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }
            // The error section's view is found here like any other child, then handed to its own
            // binding's bind before the later ids are checked.
            id = app.R.id.loanAppErrorSection;
            View errorSectionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorSectionView == null) {
                break missingId;
            }
            // Runs before swipeContainer and fragmentHolder are looked up. A failure inside this
            // nested bind is raised before a missing later view would be reported.
            ErrorSectionBinding errorSection = ErrorSectionBinding.bind(errorSectionView);
            id = app.R.id.loanAppSwipeContainer;
            SwipeRefreshLayout swipeContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }
            id = app.R.id.fragment_holder;
            FrameLayout fragmentHolder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fragmentHolder == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeeded and the error section was bound.
            return new DocumentCardButtonAdapter((LinearLayout) rootView, titleText, statusText, contactButton, menuButton, errorSection, swipeContainer, fragmentHolder);
        }
        // The int id is resolved to its resource name so the exception says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
