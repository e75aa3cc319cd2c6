/*
 * Binds the subtitle text, the toolbar and the go-back button of an already inflated toolbar
 * layout to typed fields. bind resolves them under the given root in that order and throws at the
 * first ID it cannot find. The root is stored as given, without a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds the included toolbar; the layouts that include it bind it through bind().
 */
public final class IncludedToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView subtitleText;

  /**
   * Held as a plain View, so any view class with this ID is accepted; callers needing toolbar
   * methods must cast it themselves.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final View goBackButton;

  private IncludedToolbarBinding(@NonNull View rootView, @NonNull TextView subtitleText, @NonNull View toolbar, @NonNull View goBackButton) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.goBackButton = goBackButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is subtitle text, toolbar, go-back button; only the first missing one is reported.
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      View goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      return new IncludedToolbarBinding(rootView, subtitleText, toolbar, goBackButton);
    }
    // The int ID saved before the failed lookup is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
