/*
 * Holds the root LinearLayout of the view_filter_drawer layout and the one container found inside
 * it. inflate builds the tree and passes its root to bind, which looks up only
 * llFilterDrawerContainer; the constructor then stores the root twice, as rootView and
 * drawerContent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binds layout view_filter_drawer: the loan filter drawer's sliding panel and the container of its sections (SNFilterDrawer).
 */
public final class ViewFilterDrawerBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout drawerContent;
    public final LinearLayout llFilterDrawerContainer;

    private ViewFilterDrawerBinding(LinearLayout rootView, LinearLayout llFilterDrawerContainer) {
        this.rootView = rootView;
        // drawerContent is the root itself rather than a looked-up child; findChildViewById skips
        // the view it starts from, so the root could not be found by id that way.
        this.drawerContent = rootView;
        this.llFilterDrawerContainer = llFilterDrawerContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewFilterDrawerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewFilterDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by addView only when attachToParent is true.
        View root = inflater.inflate(app.R.layout.view_filter_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFilterDrawerBinding bind(View rootView) {
        int id;
        missingId: {
            id = app.R.id.llFilterDrawerContainer;
            LinearLayout llFilterDrawerContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (llFilterDrawerContainer == null) {
                break missingId;
            }
            return new ViewFilterDrawerBinding((LinearLayout) rootView, llFilterDrawerContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
