/*
 * Binds a ConstraintLayout root to a title text, an icon and a value text found under it by id.
 * The inflate overloads inflate status_item_layout and end in bind. bind checks status_title,
 * status_icon and status_value in that order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.graphql.R;

public final class StatusItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView valueView;

    /**
     * Parameter order is title, icon, value, the order bind finds them in; bind passes them
     * positionally.
     */
    private StatusItemBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
            @NonNull ImageView iconView, @NonNull TextView valueView) {
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.valueView = valueView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StatusItemBinding bind(@NonNull View view) {
        int id;
        // A null from any lookup leaves the block with id naming that view; finding all three
        // returns from inside.
        missingId:
        {
            id = R.id.status_title;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                id = R.id.status_icon;
                ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (iconView != null) {
                    id = R.id.status_value;
                    TextView valueView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (valueView != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException after all three lookups have succeeded.
                        return new StatusItemBinding((ConstraintLayout) view, titleView, iconView,
                                valueView);
                    }
                }
            }
            break missingId;
        }
        // Example: with only status_icon missing, id is R.id.status_icon and status_value is never
        // looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StatusItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the layout root itself. attachToParent true needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.status_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
