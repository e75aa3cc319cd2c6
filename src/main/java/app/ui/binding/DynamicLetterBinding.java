/*
 * Holds the views of the dynamic letter screen under a LinearLayout root: a toolbar row bound
 * through ToolbarLayoutBinding, a SwipeRefreshLayout, and a FrameLayout for the web view. inflate
 * builds loansa_dynamic_letter and calls bind, which looks up the three children in order and
 * throws naming the first that is missing. The constructor also stores the toolbar binding and the
 * refresh layout a second time under other field names, so both sets of names reach the same
 * objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binds layout loansa_dynamic_letter: the dynamic letter screen: its toolbar row and the pull-to-refresh frame that holds the shared letter web view (DynamicLetterWebViewActivity).
 */
public final class DynamicLetterBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final ToolbarLayoutBinding toolbarLayout;
    public final SwipeRefreshLayout dlWebviewSwipeRefreshContainer;
    public final FrameLayout webViewContainer;
    /** The toolbar row and the pull-to-refresh frame under the names that the shared letter web view reads them by. */
    public final ToolbarLayoutBinding toolbar;
    public final SwipeRefreshLayout swipeRefreshLayout;

    private DynamicLetterBinding(LinearLayout rootView, ToolbarLayoutBinding toolbarLayout, SwipeRefreshLayout dlWebviewSwipeRefreshContainer, FrameLayout webViewContainer) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.dlWebviewSwipeRefreshContainer = dlWebviewSwipeRefreshContainer;
        this.webViewContainer = webViewContainer;
        // These two assignments alias the fields above rather than create new views, so anything
        // done through toolbar or swipeRefreshLayout acts on toolbarLayout or
        // dlWebviewSwipeRefreshContainer.
        this.toolbar = toolbarLayout;
        this.swipeRefreshLayout = dlWebviewSwipeRefreshContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DynamicLetterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DynamicLetterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.R.layout.loansa_dynamic_letter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DynamicLetterBinding bind(View rootView) {
        int id;
        missingId: {
            // The toolbar's view id is dynamicLetterToolbar, while the field holding its binding
            // is named toolbarLayout.
            id = app.R.id.dynamicLetterToolbar;
            View toolbarLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayoutView == null) {
                break missingId;
            }
            // Binding the toolbar here means a missing view inside the included row throws before
            // the refresh container is checked.
            ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);
            id = app.R.id.dlWebviewSwipeRefreshContainer;
            SwipeRefreshLayout dlWebviewSwipeRefreshContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dlWebviewSwipeRefreshContainer == null) {
                break missingId;
            }
            id = app.R.id.webViewContainer;
            FrameLayout webViewContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (webViewContainer == null) {
                break missingId;
            }
            return new DynamicLetterBinding((LinearLayout) rootView, toolbarLayout, dlWebviewSwipeRefreshContainer, webViewContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
