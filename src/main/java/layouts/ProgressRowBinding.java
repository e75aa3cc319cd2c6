/*
 * A view binding for a row layout that holds two connector views, a completed icon, a current-step
 * indicator and three text views. inflate builds the layout and passes it to bind. bind looks up
 * all seven child ids, throws with the resource name of the first one missing, and casts the root
 * and the children to their declared types.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for one milestone row of the loan detail screen (layout lv2_progress_row).
 */
public final class ProgressRowBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootLayout;

    public final View topConnector;
    public final ImageView completedIcon;
    public final View currentIndicator;
    public final View bottomConnector;
    public final TextView milestoneName;
    public final TextView statusLabel;
    public final TextView stepText;

    @Override
    public LinearLayout getRoot() { return rootLayout; }

    private ProgressRowBinding(LinearLayout rootLayout, View topConnector, ImageView completedIcon,
            View currentIndicator, View bottomConnector, TextView milestoneName, TextView statusLabel,
            TextView stepText) {
        this.rootLayout = rootLayout;
        this.topConnector = topConnector;
        this.completedIcon = completedIcon;
        this.currentIndicator = currentIndicator;
        this.bottomConnector = bottomConnector;
        this.milestoneName = milestoneName;
        this.statusLabel = statusLabel;
        this.stepText = stepText;
    }

    public static ProgressRowBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root element's layout_ attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    public static ProgressRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here so that the row, not the parent, is returned. bind needs
        // the row to cast it to LinearLayout, so it is added to the parent by hand below.
        View root = inflater.inflate(app.R.layout.lv2_progress_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressRowBinding bind(View rootView) {
        int[] ids = {app.R.id.topConnector, app.R.id.completedIcon, app.R.id.currentIndicator,
                app.R.id.bottomConnector, app.R.id.milestoneName, app.R.id.statusLabel, app.R.id.stepText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = androidx.viewbinding.ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String resName = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resName));
            }
        }
        // The casts follow the order of the id array; for example, views[1] is completedIcon. A
        // view of another type in the layout throws ClassCastException.
        return new ProgressRowBinding((LinearLayout) rootView, views[0], (ImageView) views[1], views[2],
                views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6]);
    }
}
