/*
 * Wraps an inflated loans_loan_app_history layout in final, typed references to its header, list
 * and refresh container, so callers need no lookups of their own. Both inflate overloads end in
 * bind, which resolves each required child in a fixed order and either builds the binding or
 * throws, naming the first view it could not find. The header is bound again through
 * ContactListHeaderBinding, so a view missing inside the header fails there rather than here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds layout loans_loan_app_history (LoanAppHistoryActivity): the header (toolbar and empty
 * view), the history list and its refresh wrapper.
 */
public final class SubmitButtonComposables implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a binding of the included header, not the raw view found under loanAppHistoryHeader.
     */
    @NonNull
    public final ContactListHeaderBinding header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    private SubmitButtonComposables(@NonNull LinearLayout rootView, @NonNull ContactListHeaderBinding header,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
        this.swipeContainer = swipeContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubmitButtonComposables inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubmitButtonComposables inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets a non-null parent supply layout params, but keeps the
        // inflated root as the return value; inflating with true would return the parent, and bind
        // would then search the wrong view. The parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.loans_loan_app_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubmitButtonComposables bind(@NonNull View rootView) {
        // id is reset before each lookup, so the throw at the end names the view that was missing;
        // with no recyclerView, for example, id is left at R.id.recyclerView.
        int id = R.id.loanAppHistoryHeader;
        View header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.swipeContainer;
                SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
                if (swipeContainer != null) {
                    // The root must itself be a LinearLayout, or this cast throws
                    // ClassCastException before any binding exists.
                    return new SubmitButtonComposables((LinearLayout) rootView, ContactListHeaderBinding.bind(header),
                            recyclerView, swipeContainer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
