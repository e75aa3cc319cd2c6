/*
 * Binds a layout whose root is a LinearLayout holding one required TextView: bind finds it under
 * R.id.singleTextTitle and throws a NullPointerException naming that id if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.graphql.R;

public final class SingleTextBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootLayout;

  @Override
  public LinearLayout getRoot() { return rootLayout; }
    public final TextView titleText;

    private SingleTextBinding(LinearLayout rootLayout, TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public static SingleTextBinding bind(View rootView) {
        int resId = R.id.singleTextTitle;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (titleText == null) {
            String resName = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }
        // rootView is cast only after the lookup succeeds, so a root of another type fails with
        // ClassCastException rather than the missing-view error.
        return new SingleTextBinding((LinearLayout) rootView, titleText);
    }
}
