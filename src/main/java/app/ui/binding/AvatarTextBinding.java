/*
 * Wraps an already inflated LinearLayout and gives typed access to its SNUIAvatar and name
 * TextView. There is no inflate method, so the view must come from elsewhere and be passed to
 * bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.ralmetia.snui.widget.SNUIAvatar;

public final class AvatarTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SNUIAvatar avatarView;

    @NonNull
    public final TextView nameText;

    private AvatarTextBinding(@NonNull LinearLayout rootView, @NonNull SNUIAvatar avatarView,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarTextBinding bind(@NonNull View rootView) {
        int id;
        // Looks up the avatar first, then the name text. The labelled block is left on the first
        // null and keeps that ID for the error message built after it.
        missingId: {
            id = R.id.avatarView;
            SNUIAvatar avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.avatarNameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast fails even after both children
            // were found.
            return new AvatarTextBinding((LinearLayout) rootView, avatarView, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
