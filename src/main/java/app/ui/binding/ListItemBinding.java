/*
 * Exposes the list row layout, rooted at a LinearLayout, as typed fields for its texts, avatar and
 * chevron images, selection checkbox and two inner containers. Only the three-argument inflate is
 * offered, plus bind for a tree built elsewhere. bind looks up eleven children in a fixed order.
 * It either constructs the binding with all of them or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.graphql.R;

public final class ListItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView primaryText;

    /**
     * An inner LinearLayout found by id under the root; it is a different view from rootView, even
     * though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout rowContainer;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final CheckBox selectCheckBox;

    @NonNull
    public final TextView secondaryText;

    /**
     * Typed as AppCompatImageView, so the view under itemAvatarImage must be that class or a
     * subclass for the cast in bind to succeed.
     */
    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final LinearLayout trailingContainer;

    @NonNull
    public final ImageView chevronImage;

    private ListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull LinearLayout rowContainer, @NonNull TextView primaryText,
            @NonNull TextView secondaryText, @NonNull TextView detailText,
            @NonNull LinearLayout trailingContainer, @NonNull AppCompatImageView avatarImage,
            @NonNull TextView badgeText, @NonNull CheckBox selectCheckBox,
            @NonNull ImageView chevronImage, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.rowContainer = rowContainer;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.detailText = detailText;
        this.trailingContainer = trailingContainer;
        this.avatarImage = avatarImage;
        this.badgeText = badgeText;
        this.selectCheckBox = selectCheckBox;
        this.chevronImage = chevronImage;
        this.valueText = valueText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the row's root rather than parent;
        // attaching, when asked for, is a separate addView call.
        View root = inflater.inflate(R.layout.listItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id always holds the id being looked up, so a break leaves it on the missing one. If
            // titleText and valueText were both missing, itemTitleText would be named, because it
            // is checked first.
            id = R.id.itemTitleText;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.itemRowContainer;
            LinearLayout rowContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rowContainer == null) {
                break missingId;
            }

            id = R.id.itemPrimaryText;
            TextView primaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.itemSecondaryText;
            TextView secondaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = R.id.itemDetailText;
            TextView detailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.itemTrailingContainer;
            LinearLayout trailingContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (trailingContainer == null) {
                break missingId;
            }

            id = R.id.itemAvatarImage;
            AppCompatImageView avatarImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.itemBadgeText;
            TextView badgeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = R.id.itemSelectCheckBox;
            // A view under this id that is not a CheckBox fails the cast with ClassCastException
            // before the null check is reached.
            CheckBox selectCheckBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (selectCheckBox == null) {
                break missingId;
            }

            id = R.id.itemChevronImage;
            ImageView chevronImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chevronImage == null) {
                break missingId;
            }

            id = R.id.itemValueText;
            TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all eleven children are resolved.
            return new ListItemBinding((LinearLayout) rootView, titleText, rowContainer, primaryText, secondaryText, detailText, trailingContainer, avatarImage, badgeText, selectCheckBox, chevronImage, valueText);
        }
        // Runs only after a break; getResourceName supplies the readable form of the stored id for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
