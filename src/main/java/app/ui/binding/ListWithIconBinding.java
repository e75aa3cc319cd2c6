/*
 * Exposes the icon_list layout's inner container, list and icon as final fields. inflate inflates
 * the tree without attaching it, optionally adds the root to the parent, and calls bind. bind
 * resolves the children by ID in order and builds the binding only when all three exist; otherwise
 * it reports the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.graphql.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListWithIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView icon;

  private ListWithIconBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView list, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.list = list;
    this.icon = icon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent works only when attachToParent is false; otherwise the addView call below has
    // no receiver.
    View root = inflater.inflate(R.layout.icon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithIconBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.list_content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The RecyclerView is looked up under icon_list, not list. Renaming that ID in the layout
      // makes this bind fail with the missing-view error.
      id = R.id.icon_list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // contentLayout comes from list_content_layout and is a separate view from the root, unlike
      // CardBinding, which reuses the root for its contentLayout.
      return new ListWithIconBinding((LinearLayout) rootView, contentLayout, list, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
