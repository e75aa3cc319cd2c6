/*
 * Binds loansa_voa_account_details, a FrameLayout root with one required child FrameLayout.
 * inflate passes the unattached root to bind, which throws with the child's resource name if it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Binds layout loansa_voa_account_details: the VOA account details screen, a container for its details and transactions fragments (VOAAccountDetailsActivity).
 */
public final class VoaAccountDetailsBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;

    /**
     * The only child this binding requires, found under R.id.lp.
     */
    public final FrameLayout lp;

    private VoaAccountDetailsBinding(FrameLayout rootView, FrameLayout lp) {
        this.rootView = rootView;
        this.lp = lp;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static VoaAccountDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoaAccountDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps this layout's root for bind; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(app.R.layout.loansa_voa_account_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoaAccountDetailsBinding bind(View rootView) {
        int id;
        missingId: {
            // With a single lookup, any failure here always reports R.id.lp.
            id = app.R.id.lp;
            FrameLayout lp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lp == null) {
                break missingId;
            }
            // Both the root and the child must be FrameLayouts.
            return new VoaAccountDetailsBinding((FrameLayout) rootView, lp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
