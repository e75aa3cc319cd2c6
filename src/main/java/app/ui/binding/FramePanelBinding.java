/*
 * Binds the framePanel layout, a FrameLayout with a header LinearLayout, an action button, an
 * avatar image, and name and status text, to typed fields. inflate builds the tree and calls bind,
 * which needs all five children present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class FramePanelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    /**
     * The constructor receives the header first and the avatar third, following bind's search
     * order rather than the field order.
     */
    private FramePanelBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout headerLayout,
            @NonNull Button actionButton, @NonNull ImageView avatarView, @NonNull TextView nameText,
            @NonNull TextView statusText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.headerLayout = headerLayout;
        this.actionButton = actionButton;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument inflate exists here. To inflate standalone, pass a null parent with
     * attachToParent false.
     */
    @NonNull
    public static FramePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation does not attach; addView below does that. A true flag with a null parent
        // throws NullPointerException there.
        View root = inflater.inflate(R.layout.framePanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FramePanelBinding bind(@NonNull View rootView) {
        int id;
        // Searches header, button, avatar, name and status, in that order. If only the status view
        // is absent, four lookups succeed, id ends as R.id.framePanelStatus, and the thrown
        // message names it.
        missingId: {
            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.framePanelButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.framePanelAvatar;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.framePanelName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.framePanelStatus;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Casting the root to FrameLayout fails with ClassCastException for any other root
            // type.
            return new FramePanelBinding((FrameLayout) rootView, headerLayout, actionButton, avatarView, nameText,
                    statusText);
        }
        // Resolves the failing ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
