/*
 * Binds the composer layout, a ConstraintLayout holding buttons, a title, an input field, dividers
 * and several Group sections with icons and text, to typed fields. Callers can inflate it with or
 * without a parent, and each path runs bind, which resolves fifteen children in one pass. The
 * Group fields are ConstraintLayout helpers: setting a Group's visibility applies it to every view
 * that Group references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.ralmetia.snui.widget.SNUIInput;

public final class ComposerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group attachGroup;

    @NonNull
    public final ImageView attachIcon;

    @NonNull
    public final ImageButton closeButton;

    /**
     * The three dividers are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final Group extraGroup;

    @NonNull
    public final ImageView extraIcon;

    @NonNull
    public final Group footerGroup;

    @NonNull
    public final ImageView footerIcon;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView hintText;

    /**
     * Typed as the SNUIInput widget, so its own methods are usable without casting the found view.
     */
    @NonNull
    public final SNUIInput inputField;

    @NonNull
    public final Button sendButton;

    @NonNull
    public final TextView titleText;

    /**
     * Takes the views in the order bind finds them. The assignments below match by name, so this
     * order is free to differ from the field declarations.
     */
    private ComposerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
            @NonNull Button sendButton, @NonNull TextView titleText, @NonNull Group attachGroup,
            @NonNull ImageView attachIcon, @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
            @NonNull TextView hintText, @NonNull SNUIInput inputField, @NonNull Group footerGroup,
            @NonNull ImageView footerIcon, @NonNull TextView footerText, @NonNull Group extraGroup,
            @NonNull ImageView extraIcon) {
        this.rootView = rootView;
        this.attachGroup = attachGroup;
        this.attachIcon = attachIcon;
        this.closeButton = closeButton;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.extraGroup = extraGroup;
        this.extraIcon = extraIcon;
        this.footerGroup = footerGroup;
        this.footerIcon = footerIcon;
        this.footerText = footerText;
        this.hintText = hintText;
        this.inputField = inputField;
        this.sendButton = sendButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so a container does not turn the root's layout attributes into layout
     * params. Set params yourself if the root is added to a parent later.
     */
    @NonNull
    public static ComposerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComposerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflation from attaching. The explicit addView below attaches only
        // when asked, and then it needs a non-null parent.
        View root = inflater.inflate(R.layout.composer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComposerBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being searched, and on the first null the block exits with that
        // ID intact. Example: if closeButton, sendButton and the title exist but attachGroup does
        // not, id is R.id.attachGroup, the remaining eleven lookups never run, and the error names
        // attachGroup.
        missingId: {
            // MediaItemBinding also searches the R.id constants closeButton, firstDivider and
            // secondDivider.
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.sendButton;
            Button sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.composerTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.attachGroup;
            Group attachGroup = ViewBindings.findChildViewById(rootView, id);
            if (attachGroup == null) {
                break missingId;
            }

            id = R.id.attachIcon;
            ImageView attachIcon = ViewBindings.findChildViewById(rootView, id);
            if (attachIcon == null) {
                break missingId;
            }

            // firstDivider, secondDivider and thirdDivider fill divider1, divider2 and divider3,
            // in that order.
            id = R.id.firstDivider;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.secondDivider;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.thirdDivider;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.inputField;
            SNUIInput inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.footerGroup;
            Group footerGroup = ViewBindings.findChildViewById(rootView, id);
            if (footerGroup == null) {
                break missingId;
            }

            id = R.id.footerIcon;
            ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
            if (footerIcon == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.extraGroup;
            Group extraGroup = ViewBindings.findChildViewById(rootView, id);
            if (extraGroup == null) {
                break missingId;
            }

            id = R.id.extraIcon;
            ImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
            if (extraIcon == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException, and
            // only after all fifteen lookups succeed.
            return new ComposerBinding((ConstraintLayout) rootView, closeButton, sendButton, titleText, attachGroup,
                    attachIcon, divider1, divider2, divider3, hintText, inputField, footerGroup, footerIcon,
                    footerText, extraGroup, extraIcon);
        }
        // The label and this local share the name missingId. Java keeps labels and variables in
        // separate namespaces, so they do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
