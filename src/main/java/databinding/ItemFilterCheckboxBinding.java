/*
 * Wraps layout item_filter_checkbox: a LinearLayout root holding a CheckBox and a label TextView.
 * bind exposes the root twice, as rootView and as checkBoxLabelClickContainer, then looks up the
 * checkbox and the label, throwing with the name of the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds layout item_filter_checkbox: one option of a loan filter section: a checkbox with its label (SNFilterDrawer).
 */
public final class ItemFilterCheckboxBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    /**
     * Same object as the root, not a child; bind assigns it from rootView itself.
     */
    public final LinearLayout checkBoxLabelClickContainer;
    public final CheckBox booleanItemCheckbox;
    public final TextView tvUnitLabel;

    private ItemFilterCheckboxBinding(LinearLayout rootView, LinearLayout checkBoxLabelClickContainer, CheckBox booleanItemCheckbox, TextView tvUnitLabel) {
        this.rootView = rootView;
        this.checkBoxLabelClickContainer = checkBoxLabelClickContainer;
        this.booleanItemCheckbox = booleanItemCheckbox;
        this.tvUnitLabel = tvUnitLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemFilterCheckboxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static ItemFilterCheckboxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.R.layout.item_filter_checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFilterCheckboxBinding bind(View rootView) {
        int id;
        missingId: {
            // findChildViewById only searches below the root's children, so the root cannot be
            // fetched by id; it is cast directly, and a non-LinearLayout root throws
            // ClassCastException here, before any lookup.
            LinearLayout checkBoxLabelClickContainer = (LinearLayout) rootView;
            id = app.R.id.booleanItemCheckbox;
            CheckBox booleanItemCheckbox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (booleanItemCheckbox == null) {
                break missingId;
            }
            // If tvUnitLabel is absent, id now holds R.id.tvUnitLabel and the error names it, the
            // checkbox having already been found.
            id = app.R.id.tvUnitLabel;
            TextView tvUnitLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvUnitLabel == null) {
                break missingId;
            }
            return new ItemFilterCheckboxBinding((LinearLayout) rootView, checkBoxLabelClickContainer, booleanItemCheckbox, tvUnitLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
