/*
 * Binds an existing view tree rooted at a LinearLayout to its icon and label children. There is no
 * inflate method, so callers pass in a tree created elsewhere. bind throws a NullPointerException
 * naming the first of the two ids it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.graphql.R;

public final class IconLabelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

  @Override
  public LinearLayout getRoot() { return rootView; }

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    private IconLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @NonNull
    public static IconLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If both children are missing, labelIconImage is reported, since id is set and
            // checked for it first.
            id = R.id.labelIconImage;
            ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both children have been found.
            return new IconLabelBinding((LinearLayout) rootView, iconImage, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
