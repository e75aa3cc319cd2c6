/*
 * Binds web_panel_layout: a LinearLayout root holding an image button, a title, a bottom
 * LinearLayout, a FrameLayout and a WebView. The inflate overloads inflate the layout and end in
 * bind. bind checks five ids in a fixed order and throws naming the first one missing, so a
 * returned instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.graphql.R;

public final class WebPanelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final WebView webView;

    private WebPanelBinding(@NonNull LinearLayout root, @NonNull ImageButton button,
            @NonNull TextView titleView, @NonNull LinearLayout bottomBar,
            @NonNull FrameLayout contentFrame, @NonNull WebView webView) {
        this.root = root;
        this.button = button;
        this.titleView = titleView;
        this.bottomBar = bottomBar;
        this.contentFrame = contentFrame;
        this.webView = webView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebPanelBinding bind(@NonNull View view) {
        int id;
        // Each level sets id before its lookup. A null at any level exits the block with that id
        // kept for the message.
        missingId:
        {
            id = R.id.panel_button;
            ImageButton button = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.panel_title;
                TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    id = R.id.bottom_bar;
                    LinearLayout bottomBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (bottomBar != null) {
                        id = R.id.content_frame;
                        FrameLayout contentFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (contentFrame != null) {
                            // web_view is resolved only within this root's subtree, so other
                            // layouts using the same id name do not interfere.
                            id = R.id.web_view;
                            WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (webView != null) {
                                // The root is cast to LinearLayout only after all five lookups, so
                                // a wrong root type throws ClassCastException only then.
                                return new WebPanelBinding((LinearLayout) view, button, titleView,
                                        bottomBar, contentFrame, webView);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: with panel_button and panel_title found but bottom_bar absent, the message
        // names id/bottom_bar and content_frame is never checked.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WebPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates standalone: no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root for bind. parent, when given, supplies layout
        // params, and attachToParent true needs it non-null for addView.
        View root = inflater.inflate(R.layout.web_panel_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
