/*
 * Gives the related contacts screen typed access to its Compose title bar, tab container, tab
 * strip and view pager. inflate builds the layout and hands its root to bind. bind looks each view
 * up below the root in a fixed order, then either returns a binding that holds all four or throws,
 * naming the first absent one. The instance holds nothing beyond those view references.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds layout loansa_related_contacts_main: the related contacts screen: its title bar, the tab strip and the pages (com.ralmetia.loans.client.activities.RelatedContactsMainActivity).
 */
public final class ActivityRelatedContactsMainBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final ComposeView composeView;
    public final LinearLayout tabContainer;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private ActivityRelatedContactsMainBinding(LinearLayout rootView, ComposeView composeView, LinearLayout tabContainer, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container supplies layout parameters and the root is not
     * attached anywhere.
     */
    public static ActivityRelatedContactsMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRelatedContactsMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching is done by hand below, so bind always
        // receives the inflated root rather than the parent. parent must be non-null when
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(app.R.layout.loansa_related_contacts_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRelatedContactsMainBinding bind(View rootView) {
        int id;
        missingId: {
            id = app.R.id.relatedContactsComposeView;
            ComposeView composeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            id = app.R.id.relatedContactsTabContainer;
            LinearLayout tabContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }
            id = app.R.id.relatedContactsTabLayout;
            TabLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = app.R.id.relatedContactsViewPager;
            ViewPager viewPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityRelatedContactsMainBinding((LinearLayout) rootView, composeView, tabContainer, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
