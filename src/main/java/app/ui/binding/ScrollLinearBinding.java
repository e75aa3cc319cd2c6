/*
 * Binds the scrollLinear layout, a ScrollView root wrapping one LinearLayout, to typed fields.
 * inflate builds the tree and bind resolves the inner layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class ScrollLinearBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * A ScrollView accepts only one direct child, so further rows belong in this LinearLayout
     * rather than in getRoot().
     */
    @NonNull
    public final LinearLayout contentLayout;

    private ScrollLinearBinding(@NonNull ScrollView rootView, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation does not attach. addView below attaches only on request and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.scrollLinear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollLinearBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one child is required. If scrollContent is absent, the block exits and its
            // resource name goes into the exception.
            id = R.id.scrollContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // A root that is not a ScrollView fails this cast.
            return new ScrollLinearBinding((ScrollView) rootView, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
