/*
 * View binding for layout loansa_activity_embedded_loan_app: inflate inflates it and hands the
 * root to bind. bind resolves the header, progress bar, web view and overlay by id into final
 * fields. The header is an included layout, so it is wrapped in its own
 * EmbeddedLoanAppHeaderBinding. The root must be a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Binds layout loansa_activity_embedded_loan_app: the embedded loan application (first layout): header, load progress, the form's web view and the loading overlay (com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity).
 */
public final class ActivityEmbeddedLoanAppBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;

    /**
     * A nested binding rather than a view; its own fields reach the views inside the header
     * layout.
     */
    public final EmbeddedLoanAppHeaderBinding header;
    public final ProgressBar progressBar;
    public final WebView webView;
    public final FrameLayout loadingOverlay;

    private ActivityEmbeddedLoanAppBinding(FrameLayout rootView, EmbeddedLoanAppHeaderBinding header, ProgressBar progressBar, WebView webView, FrameLayout loadingOverlay) {
        this.rootView = rootView;
        this.header = header;
        this.progressBar = progressBar;
        this.webView = webView;
        this.loadingOverlay = loadingOverlay;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityEmbeddedLoanAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEmbeddedLoanAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching to it happens below when
        // asked.
        View root = inflater.inflate(app.R.layout.loansa_activity_embedded_loan_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEmbeddedLoanAppBinding bind(View rootView) {
        int id;
        // id is updated before every lookup, so the error after the block names the first view not
        // found.
        missingId: {
            id = app.R.id.embeddedHeader;
            View headerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Binding the header runs before the progress bar is looked up, so anything this call
            // throws comes ahead of this method's own checks of the remaining three views.
            EmbeddedLoanAppHeaderBinding header = EmbeddedLoanAppHeaderBinding.bind(headerView);
            id = app.R.id.embeddedProgressBar;
            ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = app.R.id.embeddedWebView;
            WebView webView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = app.R.id.embeddedLoadingOverlay;
            FrameLayout loadingOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }
            return new ActivityEmbeddedLoanAppBinding((FrameLayout) rootView, header, progressBar, webView, loadingOverlay);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
