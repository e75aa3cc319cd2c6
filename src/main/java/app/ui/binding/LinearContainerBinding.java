/*
 * Binds the linearContainer layout, a LinearLayout root with one nested LinearLayout for content,
 * to typed fields. inflate builds the tree and bind resolves the inner layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class LinearContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The inner container found by R.id.linearContent. The outer LinearLayout is reached through
     * getRoot instead.
     */
    @NonNull
    public final LinearLayout contentLayout;

    private LinearContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the parent only shapes the layout params. addView then
        // attaches when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.linearContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById looks only among the root's descendants, so the root itself never
            // matches linearContent.
            id = R.id.linearContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            return new LinearContainerBinding((LinearLayout) rootView, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
