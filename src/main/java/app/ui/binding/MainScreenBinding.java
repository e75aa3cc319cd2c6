/*
 * Binds the main_screen_layout tree: a ConstraintLayout root holding two compose views, three
 * frames, a progress bar, a view pager, a tab layout, a divider and two included layouts. The
 * included views are handed to MessageInputBinding.bind and IncludedToolbarBinding.bind, and the
 * resulting nested bindings become fields, so callers reach the included children through them.
 * Both inflate overloads end in bind, which checks eleven ids in a fixed order and throws on the
 * first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralmetia.core.views.SNProgressBar;

import app.graphql.R;

public final class MainScreenBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ComposeView composeView;

    /**
     * Plain View found under main_divider, taken with no cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ComposeView secondComposeView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final FrameLayout topFrame;

    /**
     * Nested binding over the view with id header_layout. It is built before the remaining lookups
     * run.
     */
    @NonNull
    public final MessageInputBinding headerBinding;

    /**
     * Same object as root: bind casts the passed view itself rather than looking it up.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Nested binding over the toolbar_layout view, built last, just before the constructor runs.
     */
    @NonNull
    public final IncludedToolbarBinding toolbarBinding;

    @NonNull
    public final SNProgressBar progressBar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters follow the order bind gathers them in, not the field order. The call in bind
     * passes them positionally, so the two lists must stay aligned.
     */
    private MainScreenBinding(@NonNull ConstraintLayout root, @NonNull ComposeView composeView,
            @NonNull FrameLayout frame, @NonNull ConstraintLayout rootContainer,
            @NonNull SNProgressBar progressBar, @NonNull ViewPager viewPager,
            @NonNull TabLayout tabLayout, @NonNull FrameLayout topFrame,
            @NonNull FrameLayout bottomFrame, @NonNull MessageInputBinding headerBinding,
            @NonNull ComposeView secondComposeView, @NonNull View divider,
            @NonNull IncludedToolbarBinding toolbarBinding) {
        this.root = root;
        this.composeView = composeView;
        this.frame = frame;
        this.rootContainer = rootContainer;
        this.progressBar = progressBar;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.headerBinding = headerBinding;
        this.secondComposeView = secondComposeView;
        this.divider = divider;
        this.toolbarBinding = toolbarBinding;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull View view) {
        int id;
        // Each nested level looks up one id. A null at any level drops straight to the break below
        // with id still set to that id.
        missingId:
        {
            id = R.id.compose_view;
            ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (composeView != null) {
                id = R.id.frame;
                FrameLayout frame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (frame != null) {
                    // The root is taken as the container directly, so it needs no lookup and
                    // cannot be missing, only of the wrong type.
                    ConstraintLayout rootContainer = (ConstraintLayout) view;
                    id = R.id.progress_bar;
                    SNProgressBar progressBar = (SNProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        id = R.id.view_pager;
                        ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (viewPager != null) {
                            id = R.id.tab_layout;
                            TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (tabLayout != null) {
                                id = R.id.top_frame;
                                FrameLayout topFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (topFrame != null) {
                                    id = R.id.bottom_frame;
                                    FrameLayout bottomFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (bottomFrame != null) {
                                        id = R.id.header_layout;
                                        // Only the included view's presence is checked here; the
                                        // views inside it are resolved by
                                        // MessageInputBinding.bind.
                                        View header_binding = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (header_binding != null) {
                                            // If MessageInputBinding.bind throws, that happens
                                            // before second_compose_view, main_divider and
                                            // toolbar_layout are checked.
                                            MessageInputBinding headerBinding =
                                                    MessageInputBinding.bind(header_binding);
                                            id = R.id.second_compose_view;
                                            ComposeView secondComposeView =
                                                    (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (secondComposeView != null) {
                                                id = R.id.main_divider;
                                                View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (divider != null) {
                                                    id = R.id.toolbar_layout;
                                                    View toolbar_binding =
                                                            androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                    if (toolbar_binding != null) {
                                                        // Bound last, so the toolbar's own lookups run only
                                                        // after every other id here was found.
                                                        IncludedToolbarBinding toolbarBinding =
                                                                IncludedToolbarBinding.bind(
                                                                        toolbar_binding);

                                                        // view and rootContainer are the same
                                                        // ConstraintLayout, passed twice as root and
                                                        // rootContainer.
                                                        return new MainScreenBinding(
                                                                (ConstraintLayout) view, composeView,
                                                                frame,
                                                                rootContainer, progressBar,
                                                                viewPager, tabLayout,
                                                                topFrame, bottomFrame,
                                                                headerBinding,
                                                                secondComposeView,
                                                                divider, toolbarBinding);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup above returned null; any full match has already returned.
            break missingId;
        }
        // Example: with everything up to top_frame present and bottom_frame absent, id is
        // R.id.bottom_frame and the message ends in id/bottom_frame.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone inflation: with no parent, the root gets no layout params from one and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root for bind, while a non-null parent still
        // shapes its layout params. attachToParent true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.main_screen_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
