/*
 * Exposes the container LinearLayout and the icon ImageView inside the profile_toolbar layout,
 * whose root is an AppCompat Toolbar. inflate produces that hierarchy and bind finds both children
 * before building the holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds layout profile_toolbar: the profile screen's toolbar (ProfileActivity): its bar and the close icon.
 */
public final class ProfileToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  private ProfileToolbarBinding(@NonNull Toolbar rootView, @NonNull LinearLayout container, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
  }

  /**
   * Returns the Toolbar type, so callers can pass the root to toolbar APIs without a cast.
   */
  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; otherwise the parent only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.profile_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not an androidx.appcompat Toolbar.
      return new ProfileToolbarBinding((Toolbar) rootView, container, icon);
    }
    // id still holds container or icon, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
