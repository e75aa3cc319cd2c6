/*
 * Binds a ConstraintLayout-rooted row with a title, an icon ImageView, a label and a value, all
 * required. bind, the sole factory, resolves them in that order beneath the root. It throws
 * NullPointerException carrying the resource name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class InfoRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleView;

  public final ImageView iconView;

  public final TextView labelView;

  public final TextView valueView;

  private InfoRowBinding(ConstraintLayout rootView, TextView titleView, ImageView iconView,
      TextView labelView, TextView valueView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.valueView = valueView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InfoRowBinding bind(View rootView) {
    // Leaving this block means a required child view is missing.
    int id;
    // Each step assigns id before its lookup; breaking out leaves id at the failing step, which
    // the code after the block converts to a name.
    missingId: {
      id = R.id.infoRowTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.infoRowIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.infoRowLabel;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.infoRowValue;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // Reaching this point means all four children were found, so no field of the returned
      // binding is null.
      return new InfoRowBinding((ConstraintLayout) rootView, titleView, iconView, labelView,
          valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
