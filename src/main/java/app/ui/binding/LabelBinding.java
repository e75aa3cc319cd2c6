/*
 * Binds a LinearLayout root to its single label text view. Its one inflate overload inflates
 * label_layout and hands the root to bind, which throws if label_text is not found under it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.graphql.R;

public final class LabelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView label;

    private LabelBinding(@NonNull LinearLayout root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LabelBinding bind(@NonNull View view) {
        int id;
        // When the label is missing, the block is left with id still equal to R.id.label_text,
        // which the exception message then names.
        missingId:
        {
            id = R.id.label_text;
            TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (label != null) {
                return new LabelBinding((LinearLayout) view, label);
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root for bind. With attachToParent
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.label_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
