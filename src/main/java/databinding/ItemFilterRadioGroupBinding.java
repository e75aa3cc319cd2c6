/*
 * Wraps layout item_filter_radio_group: a LinearLayout root holding one RadioGroup. bind looks up
 * the group by id and throws a NullPointerException naming that id if it is missing; inflate
 * builds the layout and delegates to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

/**
 * Binds layout item_filter_radio_group: the choices of a loan sorting section (SNFilterDrawer).
 */
public final class ItemFilterRadioGroupBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    /**
     * The only child reference; its id and its field share the name rgRadioGroup.
     */
    public final RadioGroup rgRadioGroup;

    private ItemFilterRadioGroupBinding(LinearLayout rootView, RadioGroup rgRadioGroup) {
        this.rootView = rootView;
        this.rgRadioGroup = rgRadioGroup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemFilterRadioGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, for the addView call.
     */
    public static ItemFilterRadioGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(app.R.layout.item_filter_radio_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFilterRadioGroupBinding bind(View rootView) {
        int id;
        missingId: {
            id = app.R.id.rgRadioGroup;
            RadioGroup rgRadioGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rgRadioGroup == null) {
                break missingId;
            }
            // The cast of the root to LinearLayout happens only after the group has been found.
            return new ItemFilterRadioGroupBinding((LinearLayout) rootView, rgRadioGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
