/*
 * Binds the buttonPanel layout, a FrameLayout with two buttons, a row layout, an icon and two
 * labels, to typed fields. The single inflate method creates the tree and hands it to bind, which
 * checks all six children and fails on the first one that is absent.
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

public final class ButtonPanelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final Button secondButton;

    /**
     * Parameter order follows the lookup order in bind, not the field order. Arguments are
     * assigned by name, so adding a view means keeping the call in bind and this signature in
     * step.
     */
    private ButtonPanelBinding(@NonNull FrameLayout rootView, @NonNull Button firstButton,
            @NonNull LinearLayout buttonRow, @NonNull Button secondButton, @NonNull ImageView iconView,
            @NonNull TextView labelOne, @NonNull TextView labelTwo) {
        this.rootView = rootView;
        this.buttonRow = buttonRow;
        this.firstButton = firstButton;
        this.iconView = iconView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not forwarded here. Passing false lets a non-null parent supply layout
        // params, and the view is attached at most once, by addView below.
        View root = inflater.inflate(R.layout.buttonPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        int id;
        // Searches six IDs in a fixed order: first button, button row, second button, icon, then
        // both labels. If the icon is absent, id is R.id.panelIcon at the break, the labels are
        // skipped, and the exception names panelIcon.
        missingId: {
            id = R.id.panelFirstButton;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.panelButtonRow;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = R.id.panelSecondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.panelIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.panelLabelOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.panelLabelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            return new ButtonPanelBinding((FrameLayout) rootView, firstButton, buttonRow, secondButton, iconView,
                    labelOne, labelTwo);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the
        // NullPointerException message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
