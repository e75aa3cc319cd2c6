/*
 * Keeps the root LinearLayout of layout loansa_app_bar_divider and its required divider view. The
 * one-argument inflate makes a detached copy and the three-argument one can add it to parent; both
 * end in bind, which finds the divider or throws NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout loansa_app_bar_divider: a screen's app bar with the divider line under it (RequestedDocsActivity).
 */
public final class AppBarDividerBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final View divider;

    private AppBarDividerBinding(LinearLayout rootView, View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AppBarDividerBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the inflated root are not applied, and the
        // view stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    public static AppBarDividerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.R.layout.loansa_app_bar_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppBarDividerBinding bind(View rootView) {
        int id;
        missingId: {
            id = app.R.id.appBarDivider;
            // Typed as plain View, so any view carrying this id serves as the divider.
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            return new AppBarDividerBinding((LinearLayout) rootView, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
