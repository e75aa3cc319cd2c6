/*
 * Wraps an already inflated LinearLayout whose only required child is labelView; with no inflate
 * method, callers create the view and pass it to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.graphql.R;

public final class LinearLabelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @Override
  public LinearLayout getRoot() { return root; }

  @NonNull
  public final TextView labelView;

  private LinearLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView) {
    this.root = rootView;
    this.labelView = labelView;
  }

  @NonNull
  public static LinearLabelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and throws.
    int id;
    missingId: {
      id = R.id.labelView;
      TextView labelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a wrong root type throws
      // ClassCastException rather than the missing-view message.
      return new LinearLabelBinding((LinearLayout) rootView, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
