/*
 * Binds a row layout whose root is a LinearLayout holding a Button and a TextView. bind looks each
 * one up beneath the given root view and exposes them as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class ActionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView labelText;

  private ActionRowBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id keeps the last
    // id tried, so if the button is found but the label is not, the message names the label's
    // resource.
    missingId: {
      id = R.id.aq;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bq;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ActionRowBinding((LinearLayout) rootView, actionButton, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
