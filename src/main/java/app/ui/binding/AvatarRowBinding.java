/*
 * Binds the avatarRow layout, a ConstraintLayout with one image and two text views, to typed
 * fields. Both inflate overloads end in bind, which resolves every child by ID once, so callers
 * read the fields instead of searching the tree again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class AvatarRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private AvatarRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller must place the returned root in a
     * hierarchy.
     */
    @NonNull
    public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation itself never attaches, and the parent only lends layout params. Attaching
        // happens below, and with attachToParent true a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.avatarRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarRowBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a miss breaks out with id naming the absent view.
        // Example: the image is found but the title is missing, so the message names
        // avatarRowTitle and the subtitle is never searched.
        missingId: {
            id = R.id.avatarRowImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.avatarRowTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.avatarRowSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new AvatarRowBinding((ConstraintLayout) rootView, imageView, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
