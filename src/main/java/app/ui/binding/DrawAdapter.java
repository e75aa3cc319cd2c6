/*
 * Holds typed references to a title text and an expand icon under a LinearLayout root, so callers
 * reach them without repeated lookups. inflate creates the layout and hands its root to bind. bind
 * finds both children by id and builds the instance through the private constructor, or throws
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.graphql.R;

/**
 * A collapsible loan detail group: its title and expand arrow (app.loans.ui.LoanDetailViewHolder).
 */
public final class DrawAdapter implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView expandIcon;

  private DrawAdapter(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView expandIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.expandIcon = expandIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawAdapter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent; parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.loans_detail_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawAdapter bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loans_group_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loans_group_expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other view class throws
      // ClassCastException here.
      return new DrawAdapter((LinearLayout) rootView, titleText, expandIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
