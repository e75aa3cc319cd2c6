/*
 * Binds an already inflated status row: a ConstraintLayout root with a divider, a content row, and
 * primary and secondary texts. bind finds the four children in that order and wraps them with the
 * root in a binding of final fields. It throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class StatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class with id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private StatusBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearLayout contentRow, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.divider = divider;
    this.contentRow = contentRow;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // id tracks the current lookup, so if content_row and primary_text are both absent, the break
    // after content_row reports content_row.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.content_row;
      LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
      if (contentRow == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.status_secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new StatusBinding((ConstraintLayout) rootView, divider, contentRow, primaryText,
          secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
