/*
 * Binds an existing search bar view. bind locates the leading button, the trailing button and the
 * query input by id, in that order, and wraps them with the LinearLayout root. bind is the only
 * way to create an instance, so the caller inflates the layout elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binding for the search bar — a leading button, a trailing button and the
 * query edit text inside a linear layout.
 */
public final class SearchBarBinding2 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * leadingButton and trailingButton share type ImageButton and differ only in the id used to
     * find each.
     */
    @NonNull
    public final ImageButton leadingButton;

    @NonNull
    public final ImageButton trailingButton;

    @NonNull
    public final EditText queryInput;

    private SearchBarBinding2(
        @NonNull LinearLayout rootView,
        @NonNull ImageButton leadingButton,
        @NonNull ImageButton trailingButton,
        @NonNull EditText queryInput
    ) {
        this.rootView = rootView;
        this.leadingButton = leadingButton;
        this.trailingButton = trailingButton;
        this.queryInput = queryInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding2 bind(@NonNull View rootView) {
        // Holds the id being searched; after a break it names the missing view, for example
        // search_bar_query_input when both buttons exist but the input does not.
        int id;
        missingId: {
            id = R.id.search_bar_leading_button;
            ImageButton leadingButton = ViewBindings.findChildViewById(rootView, id);
            if (leadingButton == null) {
                break missingId;
            }

            id = R.id.search_bar_trailing_button;
            ImageButton trailingButton = ViewBindings.findChildViewById(rootView, id);
            if (trailingButton == null) {
                break missingId;
            }

            id = R.id.search_bar_query_input;
            // The view must be an EditText or a subclass; any other widget under this id raises
            // ClassCastException instead of the missing-id message.
            EditText queryInput = ViewBindings.findChildViewById(rootView, id);
            if (queryInput == null) {
                break missingId;
            }

            return new SearchBarBinding2(
                (LinearLayout) rootView,
                leadingButton,
                trailingButton,
                queryInput
            );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
