/*
 * Gives typed access to a two-column row: a label text view and a value text view. inflate creates
 * the row layout and passes its root to bind. bind finds both text views or throws with the name
 * of the one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds a label/value row (layout home_detail_row): the label on the left, the value on the right.
 * BorrowerAdapter inflates one per credit score and binds the inflated root.
 */
public final class DetailRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  private DetailRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Attachment is done after inflation so that bind receives the row root. parent must be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static DetailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label's id is checked first, so if both views are missing, row_label is the one
      // reported.
      id = R.id.row_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.row_value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // bind casts the root to LinearLayout, so the row layout must have that root.
      return new DetailRowBinding((LinearLayout) rootView, label, value);
    }
    // The id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
