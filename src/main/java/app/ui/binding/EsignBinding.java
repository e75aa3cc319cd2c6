/*
 * Wraps a FrameLayout screen holding one WebView found by the id esignWebView. Either inflate
 * overload ends in bind. bind returns the binding if the web view exists and otherwise throws with
 * that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Binds layout loansa_esign: the e-sign screen: the signing page's web view (com.ralmetia.loans.client.activities.EsignActivity).
 */
public final class EsignBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;

    public final WebView webView;

    private EsignBinding(FrameLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static EsignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EsignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the inflated FrameLayout, which bind
        // then casts.
        View root = inflater.inflate(app.R.layout.loansa_esign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EsignBinding bind(View rootView) {
        int id;
        missingId: {
            id = app.R.id.esignWebView;
            WebView webView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The cast means the root of loansa_esign must be a FrameLayout, or a
            // ClassCastException is thrown.
            return new EsignBinding((FrameLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
