/*
 * Wraps the root LinearLayout of layout services_voie_tab and four required children: the card,
 * the avatar and two text views. inflate creates the tab and passes it to bind, and bind looks the
 * children up in a fixed order and stops at the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.ralmetia.snui.widget.SNUIAvatar;

/**
 * Binds layout services_voie_tab: one borrower's tab of the VOIE screen, a card with the
 * borrower's avatar, the tab's title and the borrower's name
 * (com.ralmetia.verification.controllers.VOIEActivity).
 */
public final class Agent implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final CardView voieCardView;
    public final SNUIAvatar avatar;
    public final TextView titleText;
    public final TextView nameText;

    private Agent(LinearLayout rootView, CardView voieCardView, SNUIAvatar avatar, TextView titleText,
            TextView nameText) {
        this.rootView = rootView;
        this.voieCardView = voieCardView;
        this.avatar = avatar;
        this.titleText = titleText;
        this.nameText = nameText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static Agent inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the tab itself, which bind needs as its root; parent only
        // lends layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(app.R.layout.services_voie_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static Agent bind(View rootView) {
        // id always holds the last id looked up, so after a break it names the view that was
        // missing, and the lookups after it are skipped.
        int id;
        missingId: {
            id = app.R.id.voieCardView;
            CardView voieCardView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (voieCardView == null) {
                break missingId;
            }
            id = app.R.id.voieAvatar;
            SNUIAvatar avatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = app.R.id.voieTitleText;
            TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = app.R.id.voieNameText;
            TextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new Agent((LinearLayout) rootView, voieCardView, avatar, titleText, nameText);
        }
        // getResourceName gives the id's full name in package:type/entry form, such as ending in
        // id/voieAvatar when the avatar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
