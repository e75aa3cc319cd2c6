/*
 * Binds the progress panel. inflate builds its layout and hands the root to bind. bind first binds
 * the included header through HeaderBarBinding, then looks up the list container, progress bar and
 * empty container by id. The first child that cannot be found ends the search with an exception
 * naming its id. footerContainer is not looked up; it receives the root, so it and getRoot() are
 * the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.ralmetia.core.views.SNProgressBar;

/**
 * Binding for the progress panel layout.
 * The progress panel is a linear layout containing an included header,
 * two containers and an SNProgressBar.
 */
public final class ProgressPanelBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeaderBarBinding headerInclude;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final SNProgressBar progressBar;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final LinearLayout footerContainer;

    private ProgressPanelBinding(
        @NonNull LinearLayout rootView,
        @NonNull HeaderBarBinding headerInclude,
        @NonNull LinearLayout listContainer,
        @NonNull SNProgressBar progressBar,
        @NonNull LinearLayout emptyContainer,
        @NonNull LinearLayout footerContainer
    ) {
        this.rootView = rootView;
        this.headerInclude = headerInclude;
        this.listContainer = listContainer;
        this.progressBar = progressBar;
        this.emptyContainer = emptyContainer;
        this.footerContainer = footerContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressPanelBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot false returns the panel's root for bind; the addView below attaches it only
        // when asked, so parent must be set in that case.
        View root = inflater.inflate(R.layout.progress_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progress_panel_header_include;
            // Declared outside the if/else so that the value assigned in the else branch is still
            // in scope for the constructor call below.
            HeaderBarBinding headerInclude;
            View headerInclude_ = ViewBindings.findChildViewById(rootView, id);
            if (headerInclude_ == null) {
                break missingId;
            } else {
                // HeaderBarBinding.bind checks the included layout's own children. It can throw its
                // own NullPointerException naming a nested ID, before any later lookup here runs.
                headerInclude = HeaderBarBinding.bind(headerInclude_);
            }

            // Lookups after the header run only when HeaderBarBinding.bind returned normally; if
            // listContainer is then missing, id holds progress_panel_list_container and that name
            // appears in the message.
            id = R.id.progress_panel_list_container;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.progress_panel_progress_bar;
            SNProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_panel_empty_container;
            LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as footerContainer, so both
            // casts fail with ClassCastException if the root is not a LinearLayout.
            return new ProgressPanelBinding(
                (LinearLayout) rootView,
                headerInclude,
                listContainer,
                progressBar,
                emptyContainer,
                (LinearLayout) rootView
            );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
