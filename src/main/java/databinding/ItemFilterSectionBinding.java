/*
 * Wraps layout item_filter_section: a LinearLayout root holding a title row with its TextView, a
 * LinearLayout for items, a ComposeView and a Button. bind finds the five views by id in that
 * order and throws naming the first missing one; inflate builds the layout and delegates to bind.
 * The row container and the items container are both typed LinearLayout, so callers can add child
 * views to either without a cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;

/**
 * Binds layout item_filter_section: one section of the loan filter drawer: its title row, the items and the Apply button (com.ralmetia.loans.client.views.SNFilterDrawer).
 */
public final class ItemFilterSectionBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout llRowLabelContainer;
    public final TextView tvFilterNameTitle;
    /**
     * Typed LinearLayout, so item views can be added to it directly.
     */
    public final LinearLayout filterDrawerItems;
    /**
     * A ComposeView, whose content is set through Compose rather than through inflated children.
     */
    public final ComposeView composeContainerView;
    public final Button btApply;

    private ItemFilterSectionBinding(LinearLayout rootView, LinearLayout llRowLabelContainer, TextView tvFilterNameTitle, LinearLayout filterDrawerItems, ComposeView composeContainerView, Button btApply) {
        this.rootView = rootView;
        this.llRowLabelContainer = llRowLabelContainer;
        this.tvFilterNameTitle = tvFilterNameTitle;
        this.filterDrawerItems = filterDrawerItems;
        this.composeContainerView = composeContainerView;
        this.btApply = btApply;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemFilterSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it.
     */
    public static ItemFilterSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.R.layout.item_filter_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFilterSectionBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookup order decides which id the error names: if both tvFilterNameTitle and btApply
            // are absent, the message names tvFilterNameTitle, because the block breaks there
            // first.
            id = app.R.id.llRowLabelContainer;
            LinearLayout llRowLabelContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (llRowLabelContainer == null) {
                break missingId;
            }
            id = app.R.id.tvFilterNameTitle;
            TextView tvFilterNameTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvFilterNameTitle == null) {
                break missingId;
            }
            id = app.R.id.filterDrawerItems;
            LinearLayout filterDrawerItems = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (filterDrawerItems == null) {
                break missingId;
            }
            id = app.R.id.composeContainerView;
            ComposeView composeContainerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (composeContainerView == null) {
                break missingId;
            }
            id = app.R.id.btApply;
            Button btApply = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btApply == null) {
                break missingId;
            }
            // All five views are non-null here; the root cast to LinearLayout may still throw
            // ClassCastException.
            return new ItemFilterSectionBinding((LinearLayout) rootView, llRowLabelContainer, tvFilterNameTitle, filterDrawerItems, composeContainerView, btApply);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
