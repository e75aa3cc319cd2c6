/*
 * Holds the two text views of the loansa_screen_header layout, under a LinearLayout root. inflate
 * inflates the layout and passes the root to bind, which looks up title and then subtitle by id
 * and builds the binding only when both exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds layout loansa_screen_header: a list's header: a title over a subtitle (the requested documents' header of LoanRequestsFragment).
 */
public final class ScreenHeaderBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final TextView title;
    public final TextView subtitle;

    private ScreenHeaderBinding(LinearLayout rootView, TextView title, TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ScreenHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScreenHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachToRoot is false and the explicit addView
        // below attaches the root, so a null parent with attachToParent true throws.
        View root = inflater.inflate(app.R.layout.loansa_screen_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScreenHeaderBinding bind(View rootView) {
        int id;
        // A break carries no view name; the id assigned last tells the message which lookup
        // failed.
        missingId: {
            id = app.R.id.headerTitle;
            TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = app.R.id.headerSubtitle;
            TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            // The root itself must be a LinearLayout: the cast throws ClassCastException
            // otherwise, after both lookups have succeeded.
            return new ScreenHeaderBinding((LinearLayout) rootView, title, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
