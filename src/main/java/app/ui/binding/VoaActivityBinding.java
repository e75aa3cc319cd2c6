/*
 * Binds the VOA report viewer layout loansa_voa_activity: an included toolbar, the accounts
 * RecyclerView, and two button groups holding refresh, refine and submit buttons. Both inflate
 * overloads pass the unattached root to bind. bind finds the toolbar first and binds it through
 * ToolbarLayoutBinding, then resolves the remaining six views in order, throwing at the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds layout loansa_voa_activity: the VOA report viewer (com.ralmetia.loans.client.activities.VOAViewerActivity).
 */
public final class VoaActivityBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a view, giving typed access to the toolbar's title, support
     * icon and shadow.
     */
    public final ToolbarLayoutBinding toolbarLayout;
    public final RecyclerView accountsList;
    /**
     * Both the outer buttons container and the inner review-buttons group are kept, so callers can
     * show or hide the whole bar or just the refine and submit pair.
     */
    public final LinearLayout buttonsContainer;
    public final Button voaRefreshButton;
    public final LinearLayout reviewButtons;
    public final Button voaRefineButton;
    public final Button voaSubmitButton;

    private VoaActivityBinding(LinearLayout rootView, ToolbarLayoutBinding toolbarLayout, RecyclerView accountsList, LinearLayout buttonsContainer, Button voaRefreshButton, LinearLayout reviewButtons, Button voaRefineButton, Button voaSubmitButton) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.accountsList = accountsList;
        this.buttonsContainer = buttonsContainer;
        this.voaRefreshButton = voaRefreshButton;
        this.reviewButtons = reviewButtons;
        this.voaRefineButton = voaRefineButton;
        this.voaSubmitButton = voaSubmitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VoaActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoaActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets this layout's root; a null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(app.R.layout.loansa_voa_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoaActivityBinding bind(View rootView) {
        int id;
        missingId: {
            // The toolbar is resolved first, so if it is missing the error names toolbarLayout
            // before any other view is checked.
            id = app.R.id.toolbarLayout;
            View toolbarLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayoutView == null) {
                break missingId;
            }
            // Binding the toolbar here, before the later lookups, means a view missing inside it
            // throws from ToolbarLayoutBinding with that view's id, such as titleText. The
            // included root must also be a LinearLayout.
            ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);
            // After the toolbar, the order is accounts list, buttons container, refresh, review
            // group, refine and submit; the first absent one is reported.
            id = app.R.id.voaAccountsList;
            RecyclerView accountsList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (accountsList == null) {
                break missingId;
            }
            id = app.R.id.voaButtonsContainer;
            LinearLayout buttonsContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer == null) {
                break missingId;
            }
            id = app.R.id.voaRefreshButton;
            Button voaRefreshButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (voaRefreshButton == null) {
                break missingId;
            }
            id = app.R.id.voaReviewButtons;
            LinearLayout reviewButtons = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reviewButtons == null) {
                break missingId;
            }
            id = app.R.id.voaRefineButton;
            Button voaRefineButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (voaRefineButton == null) {
                break missingId;
            }
            id = app.R.id.voaSubmitButton;
            Button voaSubmitButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (voaSubmitButton == null) {
                break missingId;
            }
            // The activity's own root must be a LinearLayout for this cast.
            return new VoaActivityBinding((LinearLayout) rootView, toolbarLayout, accountsList, buttonsContainer, voaRefreshButton, reviewButtons, voaRefineButton, voaSubmitButton);
        }
        // The exception message ends in the missing view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
