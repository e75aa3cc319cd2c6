/*
 * Holds the filter button image and its count badge text under a LinearLayout root. inflate
 * creates loansa_filter_toolbar and passes the root to bind. bind finds the button, then the
 * badge, and throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds layout loansa_filter_toolbar: the loan list's top toolbar: the filter button with its count badge (LoanListActivity).
 */
public final class FilterToolbarBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final ImageView filterButton;
    /**
     * Filled from the view with id filterBadge, so the field name and the layout id differ.
     */
    public final TextView badge;

    private FilterToolbarBinding(LinearLayout rootView, ImageView filterButton, TextView badge) {
        this.rootView = rootView;
        this.filterButton = filterButton;
        this.badge = badge;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FilterToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilterToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.R.layout.loansa_filter_toolbar, parent, false);
        // parent is dereferenced only here, so a null parent works as long as attachToParent is
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FilterToolbarBinding bind(View rootView) {
        int id;
        missingId: {
            id = app.R.id.filterButton;
            ImageView filterButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }
            id = app.R.id.filterBadge;
            TextView badge = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            // Built only after both lookups succeed, so neither field is ever null.
            return new FilterToolbarBinding((LinearLayout) rootView, filterButton, badge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
