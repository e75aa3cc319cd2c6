/*
 * Wraps a LinearLayout that holds a RecyclerView, title and subtitle text and an action button,
 * and exposes them as typed fields. There is no inflate method, so the caller inflates the layout
 * and passes the root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    /**
     * Only the RecyclerView reference is held here; nothing in this class sets its adapter or
     * layout manager.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Takes the views in bind's search order, with the list first and the button last.
     */
    private RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        int id;
        // Searches list, title, subtitle, then button. If the subtitle is absent, id is
        // R.id.listSubtitleText at the break, the button is never searched, and the thrown message
        // names the subtitle.
        missingId: {
            id = R.id.listRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.listTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.listSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.listActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // A root other than a LinearLayout fails this cast with ClassCastException.
            return new RecyclerListBinding((LinearLayout) rootView, recyclerView, titleText, subtitleText, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
