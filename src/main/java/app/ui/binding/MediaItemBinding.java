/*
 * Binds the mediaItem layout, a ConstraintLayout with a close button, a title, two dividers, and
 * three Group helpers with their icons and texts, to typed fields. Both inflate overloads end in
 * bind, which resolves twelve children in one pass and throws if any is absent. Setting a Group's
 * visibility applies it to each view that Group references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class MediaItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    /**
     * Filled from R.id.firstDivider; see the mapping in bind.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final Group actionGroup;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView titleText;

    /**
     * The third group has an icon but no text field, unlike the other two groups.
     */
    @NonNull
    public final Group thirdGroup;

    @NonNull
    public final ImageView thirdIcon;

    /**
     * Filled from R.id.secondDivider.
     */
    @NonNull
    public final View topDivider;

    /**
     * Parameter order differs from bind's search order: topDivider comes last here, although bind
     * finds it third.
     */
    private MediaItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
            @NonNull View bottomDivider, @NonNull Group actionGroup, @NonNull ImageView actionIcon,
            @NonNull TextView actionText, @NonNull Group secondGroup, @NonNull ImageView secondIcon,
            @NonNull TextView secondText, @NonNull TextView titleText, @NonNull Group thirdGroup,
            @NonNull ImageView thirdIcon, @NonNull View topDivider) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.bottomDivider = bottomDivider;
        this.actionGroup = actionGroup;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.secondGroup = secondGroup;
        this.secondIcon = secondIcon;
        this.secondText = secondText;
        this.titleText = titleText;
        this.thirdGroup = thirdGroup;
        this.thirdIcon = thirdIcon;
        this.topDivider = topDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and unparented, so the caller must add the root to a hierarchy.
     */
    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches. addView below attaches only on request, and then it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.mediaItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its ID in id before searching, so a break leaves the absent view's ID
        // for the message. Example: if mediaSecondGroup is absent, id is R.id.mediaSecondGroup,
        // the four later lookups are skipped, and the exception names it.
        missingId: {
            // ComposerBinding searches the same R.id constants closeButton, firstDivider and
            // secondDivider.
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // firstDivider is stored as bottomDivider and secondDivider as topDivider. Keep this
            // mapping in mind when editing the layout.
            id = R.id.firstDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.secondDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.mediaTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.mediaActionGroup;
            Group actionGroup = ViewBindings.findChildViewById(rootView, id);
            if (actionGroup == null) {
                break missingId;
            }

            id = R.id.mediaActionIcon;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            id = R.id.mediaActionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.mediaSecondGroup;
            Group secondGroup = ViewBindings.findChildViewById(rootView, id);
            if (secondGroup == null) {
                break missingId;
            }

            id = R.id.mediaSecondIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.mediaSecondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.mediaThirdGroup;
            Group thirdGroup = ViewBindings.findChildViewById(rootView, id);
            if (thirdGroup == null) {
                break missingId;
            }

            id = R.id.mediaThirdIcon;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            // ClassCastException is thrown here if the root is not a ConstraintLayout, even when
            // every child was found.
            return new MediaItemBinding((ConstraintLayout) rootView, closeButton, bottomDivider, actionGroup,
                    actionIcon, actionText, secondGroup, secondIcon, secondText, titleText, thirdGroup, thirdIcon,
                    topDivider);
        }
        // Converts the failing ID to its resource name, so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
