/*
 * Binds an already inflated page viewer layout, made up of a scrollable image view, previous and
 * next buttons with a page label, and a floating action menu with action buttons. bind is the only
 * entry point, so the root comes from a view the caller has already inflated. bind finds each
 * child by id in a fixed order and stops at the first absent one with an exception naming it.
 * Otherwise it casts the root to LinearLayout and builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.ralmetia.pdf.ScrollableTouchImageView;

/**
 * Binding for a layout with a page image, page navigation buttons and a
 * floating action menu.
 */
public final class FabMenuBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Five fields share type FloatingActionButton, so they are told apart only by the id each
     * lookup in bind uses.
     */
    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final FloatingActionButton editButton;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final LinearLayout toolsContainer;

    @NonNull
    public final Button prevButton;

    @NonNull
    public final FloatingActionButton shareButton;

    @NonNull
    public final FloatingActionButton deleteButton;

    /**
     * Declared as ScrollableTouchImageView, so the view with fab_menu_pdf_view must be that class
     * or a subclass of it.
     */
    @NonNull
    public final ScrollableTouchImageView pdfView;

    @NonNull
    public final FloatingActionButton saveButton;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final TextView pageText;

    /**
     * The menu and the action buttons are bound independently: each button is found from the
     * layout root by its own id, not through fabMenu.
     */
    @NonNull
    public final FloatingActionMenu fabMenu;

    @NonNull
    public final LinearLayout menuContainer;

    /**
     * Parameter order is lookup order and differs from field declaration order; with five
     * FloatingActionButton and two Button parameters, a misordered call would still compile.
     */
    private FabMenuBinding(
        @NonNull LinearLayout rootView,
        @NonNull FloatingActionButton addButton,
        @NonNull FloatingActionButton editButton,
        @NonNull LinearLayout menuContainer,
        @NonNull ScrollableTouchImageView pdfView,
        @NonNull Button prevButton,
        @NonNull TextView pageText,
        @NonNull Button nextButton,
        @NonNull LinearLayout toolsContainer,
        @NonNull FloatingActionButton saveButton,
        @NonNull FrameLayout overlayFrame,
        @NonNull FloatingActionButton shareButton,
        @NonNull FloatingActionMenu fabMenu,
        @NonNull FloatingActionButton deleteButton
    ) {
        // Assignments are made by name, so their order here has no effect; what matters is the
        // argument order in bind.
        this.rootView = rootView;
        this.addButton = addButton;
        this.editButton = editButton;
        this.menuContainer = menuContainer;
        this.pdfView = pdfView;
        this.prevButton = prevButton;
        this.pageText = pageText;
        this.nextButton = nextButton;
        this.toolsContainer = toolsContainer;
        this.shareButton = shareButton;
        this.overlayFrame = overlayFrame;
        this.deleteButton = deleteButton;
        this.fabMenu = fabMenu;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FabMenuBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the throw after the block can name the view that
        // was missing.
        int id;
        missingId: {
            // Search order runs from the add and edit buttons, through the image and paging
            // controls, to the remaining menu items; if saveButton is absent, the eight earlier
            // views have been found, id holds fab_menu_save_button, and overlayFrame, shareButton,
            // fabMenu and deleteButton are never looked up.
            id = R.id.fab_menu_add_button;
            FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.fab_menu_edit_button;
            FloatingActionButton editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.fab_menu_menu_container;
            LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
            if (menuContainer == null) {
                break missingId;
            }

            id = R.id.fab_menu_pdf_view;
            ScrollableTouchImageView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.fab_menu_prev_button;
            Button prevButton = ViewBindings.findChildViewById(rootView, id);
            if (prevButton == null) {
                break missingId;
            }

            id = R.id.fab_menu_page_text;
            TextView pageText = ViewBindings.findChildViewById(rootView, id);
            if (pageText == null) {
                break missingId;
            }

            id = R.id.fab_menu_next_button;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.fab_menu_tools_container;
            LinearLayout toolsContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolsContainer == null) {
                break missingId;
            }

            id = R.id.fab_menu_save_button;
            FloatingActionButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.fab_menu_overlay_frame;
            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            id = R.id.fab_menu_share_button;
            FloatingActionButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            // fabMenu is searched late in the chain, so if it and an earlier view are both
            // missing, the message names the earlier one.
            id = R.id.fab_menu_fab_menu;
            FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
            if (fabMenu == null) {
                break missingId;
            }

            id = R.id.fab_menu_delete_button;
            FloatingActionButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly; the root is cast to
            // LinearLayout only at this point, after every child has been found.
            return new FabMenuBinding(
                (LinearLayout) rootView,
                addButton,
                editButton,
                menuContainer,
                pdfView,
                prevButton,
                pageText,
                nextButton,
                toolsContainer,
                saveButton,
                overlayFrame,
                shareButton,
                fabMenu,
                deleteButton
            );
        }
        // This line is reached only through a break; getResourceName converts the last id tried
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
