/*
 * Holds typed references to the children of a card layout. inflate builds the card and passes its
 * root to bind, which looks up each required child by id in a fixed order. bind constructs the
 * binding only when every lookup finds a view, and casts the root to CardView without a prior
 * check. The public fields are final and all point into one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binding for the card with images — two images, a divider view and a
 * caption in a CardView.
 */
public final class CardImageBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView captionText;

    private CardImageBinding(
        @NonNull CardView rootView,
        @NonNull ImageView iconImage,
        @NonNull ImageView badgeImage,
        @NonNull View dividerView,
        @NonNull TextView captionText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.dividerView = dividerView;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardImageBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // With attachToRoot false the card's own root comes back for bind; when attachToParent is
        // true the card is added to parent afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.card_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardImageBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break out of missingId it
        // names the child that was not found; for example, a card with an icon but no badge leaves
        // id at card_image_badge_image, and the exception message reports that name while the
        // divider and caption are never searched.
        int id;
        missingId: {
            id = R.id.card_image_icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.card_image_badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.card_image_divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.card_image_caption_text;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            return new CardImageBinding(
                (CardView) rootView,
                iconImage,
                badgeImage,
                dividerView,
                captionText
            );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
