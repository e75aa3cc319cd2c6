/*
 * Gives the loan list screen typed access to its filter drawer root, the page layout inside it,
 * the toolbar and search bar includes, the tab strip, the pager and the Compose bottom navigation.
 * inflate builds the layout and passes its root to bind. bind looks up each view in order; for the
 * two includes, it hands the found view to that include's own binding and keeps the nested binding
 * rather than the bare view. Unlike the other fields, filterView is not looked up: it is the root
 * itself.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ralmetia.loans.client.views.SNFilterDrawer;

/**
 * Binds layout loansa_loan_list: the loan list screen: the filter drawer around the page with its toolbar, search bar, tabs, pager and bottom navigation (com.ralmetia.loans.client.activities.LoanListActivity).
 */
public final class EvidenceOfInsuranceTaskAdapter implements androidx.viewbinding.ViewBinding {
    private final SNFilterDrawer rootView;

    /**
     * Nested binding for the included toolbar; the toolbar's own views are reached through it.
     */
    public final app.ui.binding.FilterToolbarBinding topToolbar;
    public final SNFilterDrawer filterView;
    public final LinearLayout pageLayout;
    public final app.ui.binding.IncludedHeaderBinding searchBar;
    public final TabLayout tabs;
    public final ViewPager pager;
    public final ComposeView bottomNavComposeView;

    private EvidenceOfInsuranceTaskAdapter(SNFilterDrawer rootView, app.ui.binding.FilterToolbarBinding topToolbar, LinearLayout pageLayout, app.ui.binding.IncludedHeaderBinding searchBar, TabLayout tabs, ViewPager pager, ComposeView bottomNavComposeView) {
        this.rootView = rootView;
        this.topToolbar = topToolbar;
        // filterView and getRoot return the same drawer object, so either name reaches the same
        // drawer.
        this.filterView = rootView;
        this.pageLayout = pageLayout;
        this.searchBar = searchBar;
        this.tabs = tabs;
        this.pager = pager;
        this.bottomNavComposeView = bottomNavComposeView;
    }

    @Override
    public SNFilterDrawer getRoot() {
        return rootView;
    }

    public static EvidenceOfInsuranceTaskAdapter inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EvidenceOfInsuranceTaskAdapter inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attached by hand below instead of through the inflater, so bind always gets the drawer
        // root. A null parent with attachToParent true throws in addView.
        View root = inflater.inflate(app.R.layout.loansa_loan_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EvidenceOfInsuranceTaskAdapter bind(View rootView) {
        int id;
        missingId: {
            id = app.R.id.loanListTopToolbar;
            View topToolbarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topToolbarView == null) {
                break missingId;
            }
            // The include's binding is built as soon as its view is found, before the later
            // lookups. If a later view is absent, this nested binding is dropped along with the
            // exception.
            app.ui.binding.FilterToolbarBinding topToolbar = app.ui.binding.FilterToolbarBinding.bind(topToolbarView);
            id = app.R.id.loanListPageLayout;
            LinearLayout pageLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pageLayout == null) {
                break missingId;
            }
            id = app.R.id.loanListSearchBar;
            View searchBarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchBarView == null) {
                break missingId;
            }
            app.ui.binding.IncludedHeaderBinding searchBar = app.ui.binding.IncludedHeaderBinding.bind(searchBarView);
            id = app.R.id.loanListTabs;
            TabLayout tabs = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            id = app.R.id.loanListPager;
            ViewPager pager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = app.R.id.bottomNavComposeView;
            ComposeView bottomNavComposeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomNavComposeView == null) {
                break missingId;
            }
            // The cast requires the layout's root to be an SNFilterDrawer, since that one object
            // serves as both the root and filterView.
            return new EvidenceOfInsuranceTaskAdapter((SNFilterDrawer) rootView, topToolbar, pageLayout, searchBar, tabs, pager, bottomNavComposeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
