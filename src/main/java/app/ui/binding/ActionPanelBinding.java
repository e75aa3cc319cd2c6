/*
 * Gives typed, non-null access to the seven child views of the action panel layout, one of them a
 * nested toolbar binding, all under a LinearLayout root. Callers either inflate the layout through
 * one of the two inflate methods or pass an existing view tree to bind. Both paths end in bind,
 * which looks up each child by id and only then calls the private constructor. If any child is
 * missing, no binding is built, and bind throws with the resource name of the first id that
 * failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.graphql.R;

public final class ActionPanelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ImageView iconImage;

    /**
     * Holds the binding that IncludedToolbarBinding.bind built over the included subtree, not the
     * included View itself.
     */
    @NonNull
    public final IncludedToolbarBinding summarySection;

    @NonNull
    public final Button primaryButton;

    private ActionPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull Button primaryButton, @NonNull Button secondaryButton,
            @NonNull TextView subtitleText, @NonNull TextView amountText,
            @NonNull IncludedToolbarBinding summarySection, @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.summarySection = summarySection;
        this.iconImage = iconImage;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the full overload with no parent, so the inflated root gets no layout params from a
     * parent and is not attached anywhere.
     */
    @NonNull
    public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is what bind needs. The parent only supplies layout params here, and attaching is
        // done by hand below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.actionPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionPanelBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before looking it up, so when a lookup returns null and breaks
        // out of this labelled block, id still names the missing view. The lookups run in this
        // order, not field order: if both buttons were absent, the message would name
        // panelPrimaryButton.
        missingId: {
            id = R.id.panelTitleText;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.panelPrimaryButton;
            Button primaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.panelSecondaryButton;
            Button secondaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.panelSubtitleText;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.panelAmountText;
            TextView amountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.panelSummarySection;
            // Looked up as a plain View because IncludedToolbarBinding.bind does the typed lookups
            // inside the section. Any exception that call throws passes straight out of this
            // method.
            View summarySection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (summarySection == null) {
                break missingId;
            }
            IncludedToolbarBinding binding_summarySection = IncludedToolbarBinding.bind(summarySection);

            id = R.id.panelIconImage;
            ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The root is cast only after every child has been found, so a root that is not a
            // LinearLayout fails here with ClassCastException instead of the missing-view message.
            return new ActionPanelBinding((LinearLayout) rootView, titleText, primaryButton, secondaryButton, subtitleText, amountText, binding_summarySection, iconImage);
        }
        // Reached only by a break; getResourceName turns the numeric id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
