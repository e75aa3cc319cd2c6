/*
 * Binds an already inflated viewer toolbar and offers only bind, never inflate. The back button
 * and the zoom FloatingActionMenu are both required; the first one missing aborts binding with its
 * resource name.
 */
package app.ui.binding;

import android.view.View;
import com.github.clans.fab.FloatingActionMenu;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds the included viewer toolbar; the layouts that include it bind it through bind().
 */
public final class ToolbarBinding implements ViewBinding {
  /**
   * Kept as a plain View and never cast, so the toolbar's top-level view may be of any type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View goBackButton;

  @NonNull
  public final FloatingActionMenu zoomMenuButton;

  private ToolbarBinding(@NonNull View rootView, @NonNull View goBackButton, @NonNull FloatingActionMenu zoomMenuButton) {
    this.rootView = rootView;
    this.goBackButton = goBackButton;
    this.zoomMenuButton = zoomMenuButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.goBackButton;
      View goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      // Reached only after goBackButton was found, so a failure from here on reports
      // zoomMenuButton.
      id = R.id.zoomMenuButton;
      FloatingActionMenu zoomMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomMenuButton == null) {
        break missingId;
      }

      return new ToolbarBinding(rootView, goBackButton, zoomMenuButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
