/*
 * Gives typed access to a row layout under a ConstraintLayout root, made up of a checkbox, several
 * buttons, texts and a divider. inflate builds the row, optionally adds it to a parent, and passes
 * the root to bind. bind resolves each child by id and constructs the binding only after every
 * lookup succeeds. The resulting fields are final and refer into that one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.ralmetia.snui.widget.SNUICheckbox;

/**
 * Binding for the checkable row — an item row that also carries a
 * {@link com.ralmetia.snui.widget.SNUICheckbox}.
 */
public final class CheckableRowBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton actionButton;

    /**
     * Typed as SNUICheckbox, so the view carrying this id must be that class or a subclass;
     * otherwise the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final SNUICheckbox selectCheckbox;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView subtitleText;

    private CheckableRowBinding2(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageButton actionButton,
        @NonNull SNUICheckbox selectCheckbox,
        @NonNull View divider,
        @NonNull TextView titleText,
        @NonNull Button primaryButton,
        @NonNull Button secondaryButton,
        @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.selectCheckbox = selectCheckbox;
        this.divider = divider;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckableRowBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build layout params, so the
        // XML layout attributes of the row's root are not applied until the row is placed in a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckableRowBinding2 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false so that the call returns the row's root, which bind needs; the
        // optional addView that follows performs the attaching instead.
        View root = inflater.inflate(R.layout.checkable_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckableRowBinding2 bind(@NonNull View rootView) {
        // Lookups run in a fixed order and stop at the first null, and id is updated before each
        // one so the throw after the block names the missing view; with the divider absent, for
        // instance, the action button and checkbox have been found, id equals
        // checkable_row_divider, and the four later views are never searched.
        int id;
        missingId: {
            id = R.id.checkable_row_action_button;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.checkable_row_select_checkbox;
            SNUICheckbox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (selectCheckbox == null) {
                break missingId;
            }

            id = R.id.checkable_row_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.checkable_row_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.checkable_row_primary_button;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.checkable_row_secondary_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.checkable_row_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list: primaryButton and
            // secondaryButton share type Button, and titleText and subtitleText share TextView, so
            // a swap would still compile and bind the wrong views.
            return new CheckableRowBinding2(
                (ConstraintLayout) rootView,
                actionButton,
                selectCheckbox,
                divider,
                titleText,
                primaryButton,
                secondaryButton,
                subtitleText
            );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
