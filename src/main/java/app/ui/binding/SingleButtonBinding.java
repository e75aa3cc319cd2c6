/*
 * Binds a view rooted in a LinearLayout that holds one required button. bind looks the button up
 * by id and wraps both, or throws naming the id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class SingleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  private SingleButtonBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleButtonBinding bind(@NonNull View rootView) {
    int id = R.id.single_action_button;
    Button actionButton = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup there is no labeled block: the missing-view exception is thrown
    // directly here, using getResourceName for the id's full name.
    if (actionButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // Throws ClassCastException if the root is not a LinearLayout.
    return new SingleButtonBinding((LinearLayout) rootView, actionButton);
  }
}
