/*
 * Wraps layout loansa_fragment_loan_requests: a LinearLayout root holding a header, a progress
 * bar, a placeholder text, a NestedScrollView and a RecyclerView. bind looks them up in that order
 * and throws naming the first id not found. The header is a nested layout, so its root is found by
 * id and wrapped by ScreenHeaderBinding.bind rather than stored as a plain view. inflate builds
 * the layout and passes its root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds layout loansa_fragment_loan_requests: the requested documents list (com.ralmetia.loans.client.fragments.LoanRequestsFragment).
 */
public final class FragmentLoanRequestsBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    /**
     * Binding of the header found under id requestsHeader, not a raw View.
     */
    public final ScreenHeaderBinding header;
    public final ProgressBar requestedDocsProgress;
    public final TextView placeholderView;
    public final NestedScrollView nestedScrollView;
    public final RecyclerView requestsRecycler;

    private FragmentLoanRequestsBinding(LinearLayout rootView, ScreenHeaderBinding header, ProgressBar requestedDocsProgress, TextView placeholderView, NestedScrollView nestedScrollView, RecyclerView requestsRecycler) {
        this.rootView = rootView;
        this.header = header;
        this.requestedDocsProgress = requestedDocsProgress;
        this.placeholderView = placeholderView;
        this.nestedScrollView = nestedScrollView;
        this.requestsRecycler = requestsRecycler;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentLoanRequestsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent for addView.
     */
    public static FragmentLoanRequestsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.R.layout.loansa_fragment_loan_requests, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLoanRequestsBinding bind(View rootView) {
        int id;
        missingId: {
            // Several field names drop the requests prefix of their ids: placeholderView uses
            // requestsPlaceholderView and nestedScrollView uses requestsNestedScrollView.
            id = app.R.id.requestsHeader;
            View headerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The header view is wrapped only after it is found, so a missing header breaks out
            // before ScreenHeaderBinding.bind is called; id then moves on to the progress bar.
            ScreenHeaderBinding header = ScreenHeaderBinding.bind(headerView);
            id = app.R.id.requestedDocsProgress;
            ProgressBar requestedDocsProgress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (requestedDocsProgress == null) {
                break missingId;
            }
            id = app.R.id.requestsPlaceholderView;
            TextView placeholderView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }
            id = app.R.id.requestsNestedScrollView;
            NestedScrollView nestedScrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }
            id = app.R.id.requestsRecycler;
            RecyclerView requestsRecycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (requestsRecycler == null) {
                break missingId;
            }
            // Reached only when the header and all four other views were found; the root cast to
            // LinearLayout can still throw.
            return new FragmentLoanRequestsBinding((LinearLayout) rootView, header, requestedDocsProgress, placeholderView, nestedScrollView, requestsRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
