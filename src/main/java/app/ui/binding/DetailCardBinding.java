/*
 * Maps the detail card layout, rooted at a RelativeLayout, onto typed fields: a Compose header,
 * cover, status and extra images, several texts, a menu button, three ConstraintLayout Group
 * helpers and two nested section bindings. Callers inflate through either inflate overload or pass
 * an existing tree to bind. bind resolves fourteen ids in order and delegates the actions and
 * stats sections to their own bind methods. The private constructor runs only when every lookup
 * succeeds, so each view it receives has been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;

import app.graphql.R;

public final class DetailCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView statusText;

    /**
     * Holds the binding StatsSectionBinding.bind produced over the included stats subtree, not
     * that subtree's View.
     */
    @NonNull
    public final StatsSectionBinding statsSection;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final ImageView extraIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ComposeView headerCompose;

    /**
     * A ConstraintLayout Group sets the visibility of the views it references. Like the other
     * children, it is found by id and must exist.
     */
    @NonNull
    public final Group extrasGroup;

    @NonNull
    public final Group detailsGroup;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageButton menuButton;

    /**
     * Built by ActionsSectionBinding.bind from the view found under the actionsSection id.
     */
    @NonNull
    public final ActionsSectionBinding actionsSection;

    @NonNull
    public final Group badgeGroup;

    private DetailCardBinding(@NonNull RelativeLayout rootView,
            @NonNull ComposeView headerCompose, @NonNull Group detailsGroup,
            @NonNull ImageView coverImage, @NonNull TextView titleText,
            @NonNull ActionsSectionBinding actionsSection, @NonNull ImageButton menuButton,
            @NonNull Group badgeGroup, @NonNull TextView badgeText, @NonNull Group extrasGroup,
            @NonNull ImageView extraIcon, @NonNull TextView extraText,
            @NonNull StatsSectionBinding statsSection, @NonNull ImageView statusIcon,
            @NonNull TextView statusText) {
        this.rootView = rootView;
        this.headerCompose = headerCompose;
        this.detailsGroup = detailsGroup;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.actionsSection = actionsSection;
        this.menuButton = menuButton;
        this.badgeGroup = badgeGroup;
        this.badgeText = badgeText;
        this.extrasGroup = extrasGroup;
        this.extraIcon = extraIcon;
        this.extraText = extraText;
        this.statsSection = statsSection;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No-parent overload: the root gets no layout params from a parent and stays unattached.
     */
    @NonNull
    public static DetailCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the call returns the card's own root. parent, when given, only
        // supplies layout params until the addView below, which requires it to be non-null.
        View root = inflater.inflate(R.layout.detailCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is stored before its lookup so that a break leaves it pointing at the
            // missing view. With badgeText and statusText both absent, only badgeText is reported,
            // because it is checked first.
            id = R.id.headerCompose;
            ComposeView headerCompose = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerCompose == null) {
                break missingId;
            }

            id = R.id.detailsGroup;
            Group detailsGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (detailsGroup == null) {
                break missingId;
            }

            id = R.id.coverImage;
            ImageView coverImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.detailTitleText;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.actionsSection;
            // Looked up untyped because ActionsSectionBinding.bind does the typed lookups inside
            // the section. Any exception from that call propagates unchanged, before the checks
            // that follow it run.
            View actionsSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionsSection == null) {
                break missingId;
            }
            ActionsSectionBinding binding_actionsSection = ActionsSectionBinding.bind(actionsSection);

            // menuButton is found under topBarItem; the view under that id in this layout must be
            // an ImageButton, or the cast throws ClassCastException.
            id = R.id.topBarItem;
            ImageButton menuButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.badgeGroup;
            Group badgeGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (badgeGroup == null) {
                break missingId;
            }

            id = R.id.detailBadgeText;
            TextView badgeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = R.id.extrasGroup;
            Group extrasGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extrasGroup == null) {
                break missingId;
            }

            id = R.id.extraIcon;
            ImageView extraIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraIcon == null) {
                break missingId;
            }

            id = R.id.extraText;
            TextView extraText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            id = R.id.statsSection;
            // Same two steps as the actions section: StatsSectionBinding.bind runs only after the
            // section's own view has been found.
            View statsSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statsSection == null) {
                break missingId;
            }
            StatsSectionBinding binding_statsSection = StatsSectionBinding.bind(statsSection);

            id = R.id.statusIcon;
            ImageView statusIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root cast comes last, after all fourteen children are resolved. A root that is
            // not a RelativeLayout therefore fails with ClassCastException only once every child
            // exists.
            return new DetailCardBinding((RelativeLayout) rootView, headerCompose, detailsGroup, coverImage, titleText, binding_actionsSection, menuButton, badgeGroup, badgeText, extrasGroup, extraIcon, extraText, binding_statsSection, statusIcon, statusText);
        }
        // Only a break reaches here; the failing id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
