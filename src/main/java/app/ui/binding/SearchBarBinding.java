package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ralmetia.snui.widget.SNUISearchDropdown;

import app.graphql.LayoutIds;
import app.graphql.ResourceIds;

/**
 * Binds the search bar: eleven required views plus an included footer bound by
 * IncludedFooterBinding.
 */
public final class SearchBarBinding implements E2.a_2 {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final SNUISearchDropdown dropdown;

    @NonNull
    public final Group group;

    @NonNull
    public final IncludedFooterBinding includedBinding;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final EditText searchField;

    @NonNull
    public final Group secondaryGroup;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * Parameters follow the lookup order in bind, not the field order. Three TextViews and two
     * Groups share types, so a swapped argument compiles and binds the wrong view.
     */
    private SearchBarBinding(@NonNull ConstraintLayout root, @NonNull Group group,
            @NonNull ImageView imageView, @NonNull TextView subtitleView,
            @NonNull EditText searchField, @NonNull CardView cardView,
            @NonNull TextView statusView, @NonNull LinearLayout detailsLayout,
            @NonNull TextView titleView, @NonNull SNUISearchDropdown dropdown,
            @NonNull Group secondaryGroup, @NonNull Button actionButton,
            @NonNull IncludedFooterBinding includedBinding) {
        this.root = root;
        this.group = group;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.searchField = searchField;
        this.cardView = cardView;
        this.statusView = statusView;
        this.detailsLayout = detailsLayout;
        this.titleView = titleView;
        this.dropdown = dropdown;
        this.secondaryGroup = secondaryGroup;
        this.actionButton = actionButton;
        this.includedBinding = includedBinding;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View view) {
        int id;
        // Eleven lookups run in a fixed order, each setting id first. Any null falls through to
        // the throw below, which reports only the first missing id; ids after it are never
        // checked.
        missingId:
        {
            id = ResourceIds.search_group;
            Group group = (Group) E2.b_2.a(view, id);
            if (group != null) {
                id = ResourceIds.search_image;
                ImageView imageView = (ImageView) E2.b_2.a(view, id);
                if (imageView != null) {
                    id = ResourceIds.search_subtitle;
                    TextView subtitleView = (TextView) E2.b_2.a(view, id);
                    if (subtitleView != null) {
                        id = ResourceIds.search_field;
                        EditText searchField = (EditText) E2.b_2.a(view, id);
                        if (searchField != null) {
                            id = ResourceIds.search_card;
                            CardView cardView = (CardView) E2.b_2.a(view, id);
                            if (cardView != null) {
                                id = ResourceIds.search_status;
                                TextView statusView = (TextView) E2.b_2.a(view, id);
                                if (statusView != null) {
                                    id = ResourceIds.search_details;
                                    LinearLayout detailsLayout =
                                            (LinearLayout) E2.b_2.a(view, id);
                                    if (detailsLayout != null) {
                                        id = ResourceIds.search_title;
                                        TextView titleView = (TextView) E2.b_2.a(view, id);
                                        if (titleView != null) {
                                            id = ResourceIds.search_dropdown;
                                            SNUISearchDropdown dropdown =
                                                    (SNUISearchDropdown) E2.b_2.a(view, id);
                                            if (dropdown != null) {
                                                id = ResourceIds.search_secondary_group;
                                                Group secondaryGroup =
                                                        (Group) E2.b_2.a(view, id);
                                                if (secondaryGroup != null) {
                                                    id = ResourceIds.search_action_button;
                                                    Button actionButton =
                                                            (Button) E2.b_2.a(view, id);
                                                    if (actionButton != null) {
                                                        // The include is looked up last. Its own bind runs
                                                        // only after every other view here was found.
                                                        id = ResourceIds.included_layout;
                                                        View includedBinding =
                                                                E2.b_2.a(view, id);
                                                        if (includedBinding != null) {
                                                            // Any exception from the footer's bind propagates
                                                            // unchanged and skips the missing-id message below.
                                                            IncludedFooterBinding binding =
                                                                    IncludedFooterBinding.bind(
                                                                            includedBinding);

                                                            // The root cast happens here, after all lookups. A
                                                            // root that is not a ConstraintLayout fails with
                                                            // ClassCastException rather than a missing-id error.
                                                            return new SearchBarBinding(
                                                                    (ConstraintLayout) view, group,
                                                                    imageView, subtitleView,
                                                                    searchField,
                                                                    cardView, statusView,
                                                                    detailsLayout, titleView,
                                                                    dropdown,
                                                                    secondaryGroup, actionButton,
                                                                    binding);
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
            }
            break missingId;
        }
        // getResourceName expects id to be a defined resource. The message carries the full
        // package:type/entry name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // This form has no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false in the inflater call, so parent only supplies layout
        // params. The add happens below.
        View root = inflater.inflate(LayoutIds.search_bar_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
