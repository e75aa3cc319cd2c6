/*
 * Collects typed references to the children of the detail screen layout, whose root is a
 * LinearLayout, plus a nested ToolbarBinding for the included toolbar. inflate creates the view
 * tree and calls bind. bind searches for each child by id one after another and, at the first
 * absent view, throws an exception carrying that view's resource name. Only when every lookup
 * succeeds does bind build the binding. actionContainer is not searched for; it is set to the root
 * itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.ortiz.touchview.TouchImageView;
import com.ralmetia.core.views.SNProgressBar;

/**
 * Binding class for the detail screen.
 */
public final class DetailScreenBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * This field refers to the same LinearLayout as getRoot(), because bind passes the root for
     * this argument instead of looking it up.
     */
    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final TextView elapsedText;

    @NonNull
    public final Switch enableSwitch;

    @NonNull
    public final ConstraintLayout controlsLayout;

    /**
     * Holds a ToolbarBinding built from the included toolbar view, so the toolbar's children are
     * reached through this field rather than as fields of this class.
     */
    @NonNull
    public final ToolbarBinding toolbarInclude;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView summaryText;

    /**
     * Declared as TouchImageView, so the view found under this id must be that type or a subclass.
     */
    @NonNull
    public final TouchImageView imageView;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final SNProgressBar loadingBar;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final FrameLayout mediaFrame;

    @NonNull
    public final FrameLayout imageFrame;

    @NonNull
    public final Spinner modeSpinner;

    @NonNull
    public final SeekBar progressSeekBar;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final LinearLayout summaryContainer;

    @NonNull
    public final TextView statusText;

    /**
     * Parameters come in lookup order, not field declaration order; six of them are TextView and
     * several are LinearLayout, so bind must pass its arguments in exactly this sequence, since a
     * misplaced one would still compile.
     */
    private DetailScreenBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView headerText,
        @NonNull LinearLayout headerContainer,
        @NonNull TextView summaryText,
        @NonNull LinearLayout summaryContainer,
        @NonNull FrameLayout mediaFrame,
        @NonNull TextView durationText,
        @NonNull ConstraintLayout controlsLayout,
        @NonNull SeekBar progressSeekBar,
        @NonNull TextView elapsedText,
        @NonNull Switch enableSwitch,
        @NonNull RecyclerView itemList,
        @NonNull LinearLayout listContainer,
        @NonNull SNProgressBar loadingBar,
        @NonNull Spinner modeSpinner,
        @NonNull TextView statusText,
        @NonNull TextView errorText,
        @NonNull ImageButton closeButton,
        @NonNull LinearLayout footerContainer,
        @NonNull LinearLayout actionContainer,
        @NonNull TouchImageView imageView,
        @NonNull FrameLayout imageFrame,
        @NonNull LinearLayout leftPanel,
        @NonNull LinearLayout rightPanel,
        @NonNull ToolbarBinding toolbarInclude
    ) {
        // Each field is assigned from the parameter of the same name, so only the caller's
        // argument order decides which view ends up in which field.
        this.rootView = rootView;
        this.headerText = headerText;
        this.headerContainer = headerContainer;
        this.summaryText = summaryText;
        this.summaryContainer = summaryContainer;
        this.mediaFrame = mediaFrame;
        this.durationText = durationText;
        this.controlsLayout = controlsLayout;
        this.progressSeekBar = progressSeekBar;
        this.elapsedText = elapsedText;
        this.enableSwitch = enableSwitch;
        this.itemList = itemList;
        this.listContainer = listContainer;
        this.loadingBar = loadingBar;
        this.modeSpinner = modeSpinner;
        this.statusText = statusText;
        this.errorText = errorText;
        this.closeButton = closeButton;
        this.footerContainer = footerContainer;
        this.actionContainer = actionContainer;
        this.imageView = imageView;
        this.imageFrame = imageFrame;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached screen with no parent and no attaching, so the XML layout attributes
        // of the root are not applied until it is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailScreenBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater returns the screen's root rather than parent because attachToRoot is false;
        // the addView below then does the attaching when the caller asks for it.
        View root = inflater.inflate(R.layout.detail_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can wrap a root that was inflated elsewhere, provided it holds every required id; nothing is
     * inflated here.
     */
    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // id is written before every lookup so that, when one returns null, the break leaves it
        // naming that view for the message thrown after the block.
        int id;
        missingId: {
            // Lookup order only decides which missing view gets reported: if headerText and
            // errorText are both absent, the header is searched first, the block exits there, and
            // the error text is never checked.
            id = R.id.detail_screen_header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.detail_screen_header_container;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.detail_screen_summary_text;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.detail_screen_summary_container;
            LinearLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (summaryContainer == null) {
                break missingId;
            }

            id = R.id.detail_screen_media_frame;
            FrameLayout mediaFrame = ViewBindings.findChildViewById(rootView, id);
            if (mediaFrame == null) {
                break missingId;
            }

            id = R.id.detail_screen_duration_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.detail_screen_controls_layout;
            ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (controlsLayout == null) {
                break missingId;
            }

            id = R.id.detail_screen_progress_seek_bar;
            SeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (progressSeekBar == null) {
                break missingId;
            }

            id = R.id.detail_screen_elapsed_text;
            TextView elapsedText = ViewBindings.findChildViewById(rootView, id);
            if (elapsedText == null) {
                break missingId;
            }

            id = R.id.detail_screen_enable_switch;
            Switch enableSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }

            id = R.id.detail_screen_item_list;
            // The found view must be a RecyclerView; findChildViewById hands it back under the
            // declared type, so a different widget with this id fails here with
            // ClassCastException.
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.detail_screen_list_container;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.detail_screen_loading_bar;
            SNProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.detail_screen_mode_spinner;
            Spinner modeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (modeSpinner == null) {
                break missingId;
            }

            id = R.id.detail_screen_status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.detail_screen_error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.detail_screen_close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.detail_screen_footer_container;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = R.id.detail_screen_image_view;
            TouchImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.detail_screen_image_frame;
            FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
            if (imageFrame == null) {
                break missingId;
            }

            id = R.id.detail_screen_left_panel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.detail_screen_right_panel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.detail_screen_toolbar_include;
            // The include is first fetched as a plain View, so a missing include takes the same
            // missingId path as the other children.
            View toolbarInclude_ = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude_ == null) {
                break missingId;
            }
            // ToolbarBinding.bind then resolves the toolbar's own children; anything it throws
            // leaves this method directly and skips the message built below.
            var toolbarInclude = ToolbarBinding.bind(toolbarInclude_);

            // rootView is cast to LinearLayout here and again for actionContainer, so a root of
            // another type fails only after all lookups have already run.
            return new DetailScreenBinding(
                (LinearLayout) rootView,
                headerText,
                headerContainer,
                summaryText,
                summaryContainer,
                mediaFrame,
                durationText,
                controlsLayout,
                progressSeekBar,
                elapsedText,
                enableSwitch,
                itemList,
                listContainer,
                loadingBar,
                modeSpinner,
                statusText,
                errorText,
                closeButton,
                footerContainer,
                (LinearLayout) rootView,
                imageView,
                imageFrame,
                leftPanel,
                rightPanel,
                toolbarInclude
            );
        }
        // getResourceName turns the stored id into its package:type/entry name, so the message
        // identifies the absent view by its XML id rather than by a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
