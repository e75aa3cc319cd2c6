/*
 * Binds the pager's bottom control bar to its exit and secondary buttons. Only bind is offered, so
 * the caller supplies a view already inflated from the controls layout. bind looks up the exit
 * button first and then the secondary button, and throws a NullPointerException naming the first
 * id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * The custom form pager's bottom controls (layout docs_pager_controls): the exit button and a
 * secondary button.
 */
public final class PagerControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button exitButton;

  @NonNull
  public final Button secondaryButton;

  private PagerControlsBinding(@NonNull LinearLayout rootView, @NonNull Button exitButton,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerControlsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the button that was not found.
    int id;
    // A null lookup breaks out to the throw. If the exit button is missing, the secondary button
    // is never checked.
    missingId: {
      id = R.id.pagerExitButton;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.pagerSecondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws ClassCastException.
      return new PagerControlsBinding((LinearLayout) rootView, exitButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
