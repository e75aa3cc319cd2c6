/*
 * Gives typed access to an icon, a label and a divider inside an already inflated item row. bind
 * looks them up under the given root in that order, builds the binding only when all three exist,
 * and otherwise throws with the first missing ID's resource name. The root is kept as a plain
 * View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds an included item row; the layouts that include it bind it through bind().
 */
public final class ItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * A plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private ItemBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull TextView label, @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    int id;
    // The order icon, label, divider decides which ID is reported when more than one is missing.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemBinding(rootView, icon, label, divider);
    }
    // id still names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
