/*
 * Binds the web content layout, rooted at a ConstraintLayout, to four ComposeView slots and a
 * WebView. Both inflate overloads create the tree detached, add it to the parent on request and
 * pass it to bind. bind looks up the five children in order and throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.graphql.R;

public final class WebContentBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ComposeView footerCompose;

    @NonNull
    public final ComposeView headerCompose;

    @NonNull
    public final ComposeView bodyCompose;

    /**
     * Found under the extraPanel id rather than an id matching its name. The view there must be a
     * ComposeView for the cast in bind to succeed.
     */
    @NonNull
    public final ComposeView sidebarCompose;

    private WebContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView headerCompose, @NonNull ComposeView bodyCompose,
            @NonNull ComposeView footerCompose, @NonNull ComposeView sidebarCompose,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.headerCompose = headerCompose;
        this.bodyCompose = bodyCompose;
        this.footerCompose = footerCompose;
        this.sidebarCompose = sidebarCompose;
        this.webView = webView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the layout's own root is returned. parent only supplies layout
        // params, unless attachToParent adds the root to it afterwards, which requires parent to
        // be non-null.
        View root = inflater.inflate(R.layout.webContent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned ahead of each lookup so that a break leaves the failing id in place.
            // If bodyCompose and webView were both absent, webBodyCompose would be reported.
            id = R.id.webHeaderCompose;
            ComposeView headerCompose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerCompose == null) {
                break missingId;
            }

            id = R.id.webBodyCompose;
            ComposeView bodyCompose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bodyCompose == null) {
                break missingId;
            }

            id = R.id.webFooterCompose;
            ComposeView footerCompose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerCompose == null) {
                break missingId;
            }

            id = R.id.extraPanel;
            ComposeView sidebarCompose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sidebarCompose == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only once all five children exist.
            return new WebContentBinding((ConstraintLayout) rootView, headerCompose, bodyCompose, footerCompose, sidebarCompose, webView);
        }
        // Reached only by a break; it turns the stored id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
