/*
 * Turns the embedded loan layout into typed references to its views. inflate builds the view tree
 * from the layout resource and hands the root to bind. bind looks up the top bar, the web view and
 * the three overlay compose views by id in a fixed order and stores them in final fields. A
 * binding is produced only when all five views are present; otherwise the first missing id is
 * turned into its resource name and reported in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;

/**
 * Binds layout loansa_activity_embedded_loan_app_v2: the embedded loan application (second layout): Compose top bar, the form's web view, and Compose layers for loading, the PDF viewer and dialogs (EmbeddedLoanAppActivity).
 */
public final class ActivityEmbeddedLoanAppV2Binding implements androidx.viewbinding.ViewBinding {
    /**
     * Cast from the view passed to bind; it holds the whole tree that the public fields point
     * into, and getRoot hands it back.
     */
    private final FrameLayout rootView;

    public final ComposeView topBarView;
    public final WebView webView;
    public final ComposeView loadingView;
    public final ComposeView pdfView;
    public final ComposeView dialogView;

    private ActivityEmbeddedLoanAppV2Binding(FrameLayout rootView, ComposeView topBarView, WebView webView, ComposeView loadingView, ComposeView pdfView, ComposeView dialogView) {
        this.rootView = rootView;
        this.topBarView = topBarView;
        this.webView = webView;
        this.loadingView = loadingView;
        this.pdfView = pdfView;
        this.dialogView = dialogView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityEmbeddedLoanAppV2Binding inflate(LayoutInflater inflater) {
        // With no parent the inflater has no container, so the root gets no parent layout params
        // and stays detached.
        return inflate(inflater, null, false);
    }

    public static ActivityEmbeddedLoanAppV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach even when attachToParent is true, so it returns the
        // layout's own root for bind. Attaching is done by hand below, and a true flag with a null
        // parent fails at addView with a NullPointerException.
        View root = inflater.inflate(app.R.layout.loansa_activity_embedded_loan_app_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEmbeddedLoanAppV2Binding bind(View rootView) {
        int id;
        // id is set before each search, so when a lookup returns null and breaks out of this
        // block, id still names the missing view. The order of the lookups decides which view is
        // reported when several are absent.
        missingId: {
            id = app.R.id.embeddedTopBarView;
            ComposeView topBarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topBarView == null) {
                break missingId;
            }
            id = app.R.id.embeddedV2WebView;
            WebView webView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = app.R.id.embeddedLoadingView;
            ComposeView loadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = app.R.id.embeddedPdfView;
            ComposeView pdfView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }
            id = app.R.id.embeddedDialogView;
            ComposeView dialogView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dialogView == null) {
                break missingId;
            }
            // A root that is not a FrameLayout fails here with a ClassCastException rather than
            // the missing-view exception.
            return new ActivityEmbeddedLoanAppV2Binding((FrameLayout) rootView, topBarView, webView, loadingView, pdfView, dialogView);
        }
        // Reached only by a break: getResourceName turns the failing id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
