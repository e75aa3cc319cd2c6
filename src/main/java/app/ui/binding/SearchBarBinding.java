/*
 * Binds search_bar_layout: a ConstraintLayout root holding two constraint Groups, an image, three
 * text views, an EditText, a CardView, a LinearLayout, a search dropdown, a Button and an included
 * layout. bind looks up all twelve ids in a fixed order and wraps the included view in an
 * IncludedFooterBinding, so its children are reached through that nested binding. Both inflate
 * overloads end in bind. A returned instance has every field set, because any missing id throws
 * first.
 */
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

import app.graphql.R;

public final class SearchBarBinding implements androidx.viewbinding.ViewBinding {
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

    /**
     * A ConstraintLayout Group found under search_group. It applies its visibility to the views it
     * references.
     */
    @NonNull
    public final Group group;

    /**
     * Nested binding over the view found under included_layout, created by
     * IncludedFooterBinding.bind.
     */
    @NonNull
    public final IncludedFooterBinding includedBinding;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final EditText searchField;

    /**
     * Second Group, found under search_secondary_group and checked after the dropdown.
     */
    @NonNull
    public final Group secondaryGroup;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * Parameters are in bind's lookup order rather than field order. The call in bind is
     * positional, so a change to one list needs the same change to the other.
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

    /**
     * Returns the ConstraintLayout passed to bind, narrowing the View type that ViewBinding
     * declares for getRoot.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View view) {
        int id;
        // Twelve nested checks follow. The first null lookup falls to the break with id naming
        // that view, and no later id is looked up.
        missingId:
        {
            id = R.id.search_group;
            // The first lookup: a layout without search_group fails here before any other id is
            // tried.
            Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (group != null) {
                id = R.id.search_image;
                ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.search_subtitle;
                    TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (subtitleView != null) {
                        id = R.id.search_field;
                        // The view under search_field must be found and be an EditText, or the
                        // cast throws ClassCastException.
                        EditText searchField = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (searchField != null) {
                            id = R.id.search_card;
                            CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (cardView != null) {
                                id = R.id.search_status;
                                TextView statusView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (statusView != null) {
                                    id = R.id.search_details;
                                    LinearLayout detailsLayout =
                                            (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (detailsLayout != null) {
                                        id = R.id.search_title;
                                        TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (titleView != null) {
                                            id = R.id.search_dropdown;
                                            // The cast requires the view under search_dropdown to
                                            // be an SNUISearchDropdown or a subclass.
                                            SNUISearchDropdown dropdown =
                                                    (SNUISearchDropdown) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (dropdown != null) {
                                                id = R.id.search_secondary_group;
                                                Group secondaryGroup =
                                                        (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (secondaryGroup != null) {
                                                    id = R.id.search_action_button;
                                                    Button actionButton =
                                                            (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                    if (actionButton != null) {
                                                        id = R.id.included_layout;
                                                        // This local holds the raw included view; the nested
                                                        // binding is built from it on the next step.
                                                        View includedBinding =
                                                                androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                        if (includedBinding != null) {
                                                            // Called only after the other eleven ids were found,
                                                            // so the included layout's own lookups run last.
                                                            IncludedFooterBinding binding =
                                                                    IncludedFooterBinding.bind(
                                                                            includedBinding);

                                                            // view is cast to ConstraintLayout here, so a root
                                                            // of another type fails only after every child
                                                            // lookup has succeeded.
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
            // Only a failed lookup reaches this break; every full match returned above.
            break missingId;
        }
        // Example: search_field present but search_card absent leaves id at R.id.search_card, so
        // the message ends in id/search_card.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the root anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root for bind. parent, if given, only supplies
        // layout params until addView attaches the root, which needs a non-null parent.
        View root = inflater.inflate(R.layout.search_bar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
