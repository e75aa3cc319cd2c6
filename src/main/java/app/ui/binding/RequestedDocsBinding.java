/*
 * Binds the requested documents layout to its app bar, pull-to-refresh container and fragment
 * frame. Both inflate overloads build the view detached and hand it to bind. bind finds the app
 * bar view and wraps it with AppBarDividerBinding.bind, then looks up the swipe container and the
 * frame. It throws a NullPointerException naming the first id it cannot find. The root must be a
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binds layout loansa_requested_docs: the requested documents screen: its app bar and the pull-to-refresh frame around the list fragment (com.ralmetia.loans.client.activities.RequestedDocsActivity).
 */
public final class RequestedDocsBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    /**
     * A nested binding for the included app bar, not a plain View, so its children are reached
     * through this field's own members.
     */
    public final AppBarDividerBinding appBar;
    public final SwipeRefreshLayout swipeContainer;
    public final FrameLayout fragmentContainer;

    private RequestedDocsBinding(LinearLayout rootView, AppBarDividerBinding appBar, SwipeRefreshLayout swipeContainer, FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.swipeContainer = swipeContainer;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RequestedDocsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must place the returned root
        // in a container.
        return inflate(inflater, null, false);
    }

    public static RequestedDocsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent lends only layout parameters. It must be non-null when attachToParent is true,
        // because addView is called on it.
        View root = inflater.inflate(app.R.layout.loansa_requested_docs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RequestedDocsBinding bind(View rootView) {
        // Holds the id being looked up, so a break leaves it naming the missing view.
        int id;
        missingId: {
            id = app.R.id.requestedDocsAppBar;
            // The app bar is found as a plain View, because it is then wrapped by its own binding
            // instead of being cast to a widget type.
            View appBarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            // Wrapping happens before the swipe container is looked up. Any exception thrown by
            // AppBarDividerBinding.bind leaves this method unchanged, so later children are never
            // checked.
            AppBarDividerBinding appBar = AppBarDividerBinding.bind(appBarView);
            id = app.R.id.requestedDocsSwipeContainer;
            SwipeRefreshLayout swipeContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }
            id = app.R.id.fragmentContainer;
            FrameLayout fragmentContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            // All three children are found at this point, and the cast requires the layout's root
            // to be a LinearLayout.
            return new RequestedDocsBinding((LinearLayout) rootView, appBar, swipeContainer, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
