/*
 * Wraps one start_item_row view, a LinearLayout that holds a single TextView label, so row code
 * can reach the label as a field.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for one choice row (layout start_item_row) with its label.
 */
public final class ItemRowBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootLayout;

    @Override
    public LinearLayout getRoot() { return rootLayout; }

    public final TextView label;

    private ItemRowBinding(LinearLayout rootLayout, TextView label) {
        this.rootLayout = rootLayout;
        this.label = label;
    }

    public static ItemRowBinding bind(View rootView) {
        // Only the label is required. If it is missing, bind throws NullPointerException carrying
        // the resource name of app.R.id.label.
        int resId = app.R.id.label;
        TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (label == null) {
            String resName = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }
        // The cast requires the row's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new ItemRowBinding((LinearLayout) rootView, label);
    }
}
