/*
 * Binds the refresh-and-loading screen, rooted at a ConstraintLayout, to typed fields for a
 * Compose header, summary card, spinner and SNProgressBar, message text, content container,
 * SwipeRefreshLayout, empty-state layout, overlay frame and a nested error section binding. Both
 * inflate overloads produce a detached tree, add it to the parent if asked, and pass it to bind.
 * bind resolves ten ids in order and hands the error section subtree to ErrorSectionBinding.bind.
 * It calls the constructor only when nothing is missing; otherwise it throws with the first
 * missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.graphql.R;

import com.ralmetia.core.views.SNProgressBar;

public final class RefreshLoadingBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final CardView summaryCard;

    /**
     * Holds the nested binding produced from the view under the extraPanel id, not that view
     * itself.
     */
    @NonNull
    public final ErrorSectionBinding errorSection;

    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * There are two separate progress views: this one is a platform ProgressBar, while progressBar
     * below is an SNProgressBar, and each is found under its own id.
     */
    @NonNull
    public final ProgressBar loadingSpinner;

    @NonNull
    public final ComposeView headerCompose;

    /**
     * A ConstraintLayout child found by id, distinct from the ConstraintLayout root.
     */
    @NonNull
    public final ConstraintLayout emptyState;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final SNProgressBar progressBar;

    private RefreshLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView headerCompose, @NonNull CardView summaryCard,
            @NonNull ProgressBar loadingSpinner, @NonNull TextView messageText,
            @NonNull SNProgressBar progressBar, @NonNull LinearLayout contentContainer,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull ConstraintLayout emptyState,
            @NonNull ErrorSectionBinding errorSection, @NonNull FrameLayout overlayFrame) {
        this.rootView = rootView;
        this.headerCompose = headerCompose;
        this.summaryCard = summaryCard;
        this.loadingSpinner = loadingSpinner;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.contentContainer = contentContainer;
        this.refreshLayout = refreshLayout;
        this.emptyState = emptyState;
        this.errorSection = errorSection;
        this.overlayFrame = overlayFrame;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless overload; the root gets no parent layout params and is not attached.
     */
    @NonNull
    public static RefreshLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is this layout's root. When attachToParent
        // is true, parent must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.refreshLoading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before every lookup, so on a break it names the missing view. With
            // summaryCard and emptyState both missing, summaryCard is reported, because it is
            // checked first.
            id = R.id.headerCompose;
            ComposeView headerCompose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerCompose == null) {
                break missingId;
            }

            id = R.id.summaryCard;
            CardView summaryCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (summaryCard == null) {
                break missingId;
            }

            id = R.id.loadingSpinner;
            ProgressBar loadingSpinner = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner == null) {
                break missingId;
            }

            id = R.id.loadingMessageText;
            TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.loadingProgressBar;
            SNProgressBar progressBar = (SNProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.loadingContentContainer;
            LinearLayout contentContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.emptyState;
            ConstraintLayout emptyState = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.extraPanel;
            // The error section is found under extraPanel as a plain View and then bound by
            // ErrorSectionBinding.bind. An exception from that call propagates, and the overlay
            // frame lookup never runs.
            View errorSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorSection == null) {
                break missingId;
            }
            ErrorSectionBinding binding_errorSection = ErrorSectionBinding.bind(errorSection);

            id = R.id.refreshOverlayFrame;
            FrameLayout overlayFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            // The root is cast after all ten children are found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new RefreshLoadingBinding((ConstraintLayout) rootView, headerCompose, summaryCard, loadingSpinner, messageText, progressBar, contentContainer, refreshLayout, emptyState, binding_errorSection, overlayFrame);
        }
        // Only reached via a break; the stored id is converted to its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
