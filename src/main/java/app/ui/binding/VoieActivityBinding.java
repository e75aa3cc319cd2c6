/*
 * Binds services_voie_activity to a toolbar wrapped in an AppBar holder, an empty view, a content
 * view, and the TabLayout and ViewPager2 inside the content. Both inflate overloads pass the
 * unattached root to bind. bind looks all five views up directly from the root in a fixed order
 * and throws, naming the first that is missing. Only then does it wrap the toolbar and build the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds layout services_voie_activity: the VOIE screen's toolbar (appBar.toolbar), the empty view
 * shown until the borrowers load, and the content with one tab and page per borrower
 * (com.ralmetia.verification.controllers.VOIEActivity).
 */
public final class VoieActivityBinding implements androidx.viewbinding.ViewBinding {
    /** The screen's app bar: the toolbar that the activity sets as its support action bar. */
    public static final class AppBar {
        /**
         * Final and set once by the package-private constructor, so only code in this package
         * creates an AppBar.
         */
        public final Toolbar toolbar;

        AppBar(Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }

    /**
     * A LinearLayout root, checked by the cast in bind.
     */
    private final LinearLayout rootView;

    public final AppBar appBar;
    /**
     * Plain Views, so the empty and content views may be any view type; switching between them is
     * left to the caller.
     */
    public final View emptyView;
    public final View contentView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private VoieActivityBinding(LinearLayout rootView, AppBar appBar, View emptyView, View contentView,
            TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.emptyView = emptyView;
        this.contentView = contentView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VoieActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoieActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives this screen's root; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(app.R.layout.services_voie_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoieActivityBinding bind(View rootView) {
        int id;
        missingId: {
            // The toolbar is searched from the screen's root, not from an app bar container, and
            // must be a Toolbar from the AppCompat library.
            id = app.R.id.voieToolbar;
            Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = app.R.id.voieEmptyView;
            View emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = app.R.id.voieContentView;
            View contentView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // The tabs and pager are also found from the root, so their place inside the content
            // view is not checked.
            id = app.R.id.voieTabLayout;
            TabLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = app.R.id.voieViewPager;
            ViewPager2 viewPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The AppBar is built here, only after all five lookups have succeeded.
            return new VoieActivityBinding((LinearLayout) rootView, new AppBar(toolbar), emptyView, contentView,
                    tabLayout, viewPager);
        }
        // The message names the first missing view, for example one ending in id/voieViewPager
        // when only the pager is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
