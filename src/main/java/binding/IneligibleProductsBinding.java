/*
 * Wraps money_ob_ineligible_products, whose root is a SwipeRefreshLayout, together with its status
 * text and content layout. inflate is the only entry: it inflates the layout detached, adds it to
 * parent when asked, then fills the fields with findViewById lookups on the new root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for the ineligible products (layout money_ob_ineligible_products): the pull-to-refresh
 * container, the empty text and the reasons' container.
 */
public final class IneligibleProductsBinding implements androidx.viewbinding.ViewBinding {
    public final SwipeRefreshLayout swipeContainer;

    public final TextView statusText;

    public final LinearLayout contentLayout;

    /**
     * The swipe container is the layout's root view, so it also serves as getRoot().
     */
    @Override
    public SwipeRefreshLayout getRoot() { return swipeContainer; }

    private IneligibleProductsBinding(SwipeRefreshLayout swipeContainer, TextView statusText, LinearLayout contentLayout) {
        this.swipeContainer = swipeContainer;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
    }

    public static IneligibleProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.R.layout.money_ob_ineligible_products, parent, false);
        if (attachToParent) parent.addView(root);
        // These lookups are not checked: an id absent from the layout leaves that field null, and
        // no exception is thrown. The cast requires the root to be a SwipeRefreshLayout.
        return new IneligibleProductsBinding((SwipeRefreshLayout) root,
                root.findViewById(app.R.id.ineligibleStatusText), root.findViewById(app.R.id.ineligibleContentLayout));
    }
}
