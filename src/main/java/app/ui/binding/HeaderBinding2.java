/*
 * Holds the title, subtitle, back button and divider of an already inflated header, each found by
 * bind under the root it is given. The root is stored as a plain View and never cast, so any
 * layout type can serve as root. Any of the four IDs not found stops bind with an exception naming
 * that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds an included header; the layouts that include it bind it through bind().
 */
public final class HeaderBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Typed only as View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final View dividerView;

  private HeaderBinding2(@NonNull View rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull View backButton, @NonNull View dividerView) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.backButton = backButton;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four lookups run in field order, so when several views are missing only the first is
      // named.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // No cast is made here; rootView is stored exactly as passed.
      return new HeaderBinding2(rootView, title, subtitle, backButton, dividerView);
    }
    // id still holds the ID whose lookup returned null, and its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
