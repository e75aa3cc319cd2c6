/*
 * Gives typed access to a layout whose root view is itself a Button. The one-argument inflate
 * calls the three-argument form with no parent, and that form passes the inflated view to bind.
 * bind casts the view once and stores that single reference in both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.graphql.R;

/**
 * Binding class for a simple button. The inflated button is both
 * the root and the bound view.
 */
public final class ButtonBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    @NonNull
    public final Button button;

    private ButtonBinding(
        @NonNull Button rootView,
        @NonNull Button button
    ) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent, which is the view bind must cast; attaching is then done by hand, so parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonBinding bind(@NonNull View rootView) {
        // This check is needed because casting null to Button succeeds and would store null in
        // both fields; instead the call fails here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        Button button = (Button) rootView;
        return new ButtonBinding(
            button,
            button
        );
    }
}
