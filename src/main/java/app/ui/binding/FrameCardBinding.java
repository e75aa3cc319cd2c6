/*
 * Gives typed access to the frame_card layout, a FrameLayout root holding a LinearLayout, a
 * button, an image and two text views. Only the three-argument inflate exists, so callers pass a
 * parent, possibly null, and choose whether to attach. Both paths end in bind, which returns a
 * binding only when all five children are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.graphql.R;

public final class FrameCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  private FrameCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull Button actionButton, @NonNull ImageView iconView, @NonNull TextView titleView,
      @NonNull TextView descriptionView) {
    this.root = rootView;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; attaching is done on the
    // next line only when requested, and then parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.frame_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and throws.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The ID is cardTitleView while the field is titleView; the constructor receives the view
      // under the field's name.
      id = R.id.cardTitleView;
      TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout, otherwise ClassCastException is thrown
      // after all lookups succeed.
      return new FrameCardBinding((FrameLayout) rootView, contentLayout, actionButton, iconView,
          titleView, descriptionView);
    }
    // id names the step that broke out; with iconView missing it is R.id.iconView, since the title
    // and description lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
