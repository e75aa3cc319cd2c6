/*
 * Binds the toolbar row of a screen with three required children: the title, the support icon and
 * the shadow view. It can inflate loansa_toolbar_layout itself, and VoaActivityBinding also passes
 * its included toolbar view straight to bind. bind stops at the first absent child and throws with
 * that child's resource name, so a binding always holds all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

/**
 * Binds layout loansa_toolbar_layout: the toolbar row of a side-navigation screen: its support button and the shadow under it (VOAViewerActivity, DynamicLetterWebViewActivity).
 */
public final class ToolbarLayoutBinding implements androidx.viewbinding.ViewBinding {
    /**
     * These fields carry no nullness annotations, but bind constructs a binding only after every
     * lookup returned non-null.
     */
    private final LinearLayout rootView;

    public final TextView titleText;
    public final ImageView supportOption;
    public final View toolbarShadow;

    private ToolbarLayoutBinding(LinearLayout rootView, TextView titleText, ImageView supportOption, View toolbarShadow) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.supportOption = supportOption;
        this.toolbarShadow = toolbarShadow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ToolbarLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind works on the toolbar's own root; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(app.R.layout.loansa_toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            // Checked in the order title, support icon, shadow, and the error names the first of
            // these that is absent.
            id = app.R.id.titleText;
            TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = app.R.id.supportOption;
            ImageView supportOption = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (supportOption == null) {
                break missingId;
            }
            id = app.R.id.toolbarShadow;
            View toolbarShadow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarShadow == null) {
                break missingId;
            }
            // The root must be a LinearLayout, so any view passed in from an enclosing layout must
            // meet this as well.
            return new ToolbarLayoutBinding((LinearLayout) rootView, titleText, supportOption, toolbarShadow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
