/*
 * Connects the loan detail button layout to its icon and label views. `inflate` creates the layout
 * unattached, adds it to the parent when asked, then calls `bind`. `bind` finds both children by
 * id and builds the binding, and `getRoot` returns the `LinearLayout` at the top of the tree.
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
 * A loan detail button card: icon and label (app.loans.ui.LoanDetailViewHolder).
 */
public final class ZeroStateCardFragment implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private ZeroStateCardFragment(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroStateCardFragment inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes the call return the inflated root itself, which
    // `bind` needs to cast to `LinearLayout`. Inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.loans_detail_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZeroStateCardFragment bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path. `id` holds the last
    // id tried, so when the label is missing the message names loans_button_label, not the icon.
    missingId: {
      id = R.id.loans_button_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loans_button_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ZeroStateCardFragment((LinearLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
