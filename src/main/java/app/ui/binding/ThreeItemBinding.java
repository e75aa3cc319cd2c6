/*
 * Binds the threeItem layout, a ConstraintLayout with a LinearLayout, a label and three included
 * item views, to typed fields. inflate builds the tree and bind resolves each child. Each item
 * view is wrapped by ItemBinding.bind, so those fields hold nested bindings rather than raw views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class ThreeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ItemBinding made from the view found by R.id.firstItem, not that view itself.
     */
    @NonNull
    public final ItemBinding firstItem;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ItemBinding secondItem;

    @NonNull
    public final ItemBinding thirdItem;

    /**
     * Receives the nested bindings, already built by bind, after the layout and the label.
     */
    private ThreeItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearLayout,
            @NonNull TextView labelText, @NonNull ItemBinding firstItem, @NonNull ItemBinding secondItem,
            @NonNull ItemBinding thirdItem) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.labelText = labelText;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation does not attach. addView below attaches when asked and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.threeItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeItemBinding bind(@NonNull View rootView) {
        int id;
        // The plain views come first: layout, then label. Each item view is then found and bound
        // at once, so the items are handled one at a time, in first, second, third order.
        missingId: {
            id = R.id.threeItemLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.threeItemLabel;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.firstItem;
            View firstItem = ViewBindings.findChildViewById(rootView, id);
            if (firstItem == null) {
                break missingId;
            }
            // Runs only after the item view was found, because an absent item view breaks out
            // before ItemBinding.bind is reached. Example: if secondItem is absent, the first item
            // is already bound, id is R.id.secondItem, and the thrown message names it.
            ItemBinding firstItemBinding = ItemBinding.bind(firstItem);

            id = R.id.secondItem;
            View secondItem = ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) {
                break missingId;
            }
            ItemBinding secondItemBinding = ItemBinding.bind(secondItem);

            id = R.id.thirdItem;
            View thirdItem = ViewBindings.findChildViewById(rootView, id);
            if (thirdItem == null) {
                break missingId;
            }
            ItemBinding thirdItemBinding = ItemBinding.bind(thirdItem);

            // The root cast to ConstraintLayout happens last, after all three nested bindings
            // exist.
            return new ThreeItemBinding((ConstraintLayout) rootView, linearLayout, labelText, firstItemBinding,
                    secondItemBinding, thirdItemBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
