/*
 * Wraps a LinearLayout root that holds a title and a RadioGroup. inflate creates the layout from
 * R.layout.radio_group and passes it to bind, which finds both children by id and throws naming
 * the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binding for the radio group preceded by a title text.
 */
public final class RadioGroupBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RadioGroup optionGroup;

    private RadioGroupBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView titleText,
        @NonNull RadioGroup optionGroup
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.optionGroup = optionGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioGroupBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated detached so that the returned view is the layout root; it is attached to parent
        // only when attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.radio_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioGroupBinding bind(@NonNull View rootView) {
        // id is set before each lookup; if the title is found but the group is not, id remains
        // radio_group_option_group and the exception reports that name.
        int id;
        missingId: {
            id = R.id.radio_group_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.radio_group_option_group;
            RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionGroup == null) {
                break missingId;
            }

            // The root's type is not checked before this cast, so a root that is not a
            // LinearLayout fails here, after both children were found.
            return new RadioGroupBinding(
                (LinearLayout) rootView,
                titleText,
                optionGroup
            );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
