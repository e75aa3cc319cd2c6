/*
 * Holds a LinearLayout root with an inner content layout and a label text. inflate builds
 * R.layout.titled_linear and hands its root to bind, which finds the content layout and then the
 * label by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binding for a LinearLayout holding a content layout and a label.
 */
public final class TitledLinearBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView labelText;

    private TitledLinearBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout contentLayout,
        @NonNull TextView labelText
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitledLinearBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false so that inflate returns the new layout root, which bind requires;
        // addView then attaches it when asked.
        View root = inflater.inflate(R.layout.titled_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitledLinearBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw can name the view that came back null; with the
        // content layout missing, id is titled_linear_content_layout and the label is never
        // searched.
        int id;
        missingId: {
            id = R.id.titled_linear_content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.titled_linear_label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new TitledLinearBinding(
                (LinearLayout) rootView,
                contentLayout,
                labelText
            );
        }
        // getResourceName maps the int id to its resource name, so the message shows the view's
        // XML id rather than a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
