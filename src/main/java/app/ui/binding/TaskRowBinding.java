/*
 * Maps an inflated loans_task_row layout onto five required views: three text lines and two icons.
 * inflate passes the new root to bind, which looks the views up one at a time and stops at the
 * first that is absent. A binding is built only when all five are found, and the private
 * constructor stores them in final fields, so a binding keeps the same views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.graphql.R;

/**
 * A loan task row: title, subtitle, assignment line, and the completed or chevron icon (app.loans.ui.LoanDetailViewHolder).
 */
public final class TaskRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView assignmentText;

  @NonNull
  public final ImageView completedIcon;

  @NonNull
  public final ImageView chevronIcon;

  private TaskRowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView assignmentText, @NonNull ImageView completedIcon, @NonNull ImageView chevronIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.assignmentText = assignmentText;
    this.completedIcon = completedIcon;
    this.chevronIcon = chevronIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps the row's root as the value passed to bind; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.loans_task_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id the error reports; if both subtitle and icon are
      // absent, only the subtitle is named.
      id = R.id.loans_task_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loans_task_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.loans_task_assignment;
      TextView assignmentText = ViewBindings.findChildViewById(rootView, id);
      if (assignmentText == null) {
        break missingId;
      }

      id = R.id.loans_task_completed_icon;
      ImageView completedIcon = ViewBindings.findChildViewById(rootView, id);
      if (completedIcon == null) {
        break missingId;
      }

      id = R.id.loans_task_chevron_icon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      // Casting requires the row's top-level view to be a LinearLayout.
      return new TaskRowBinding((LinearLayout) rootView, titleText, subtitleText, assignmentText, completedIcon, chevronIcon);
    }
    // getResourceName gives the full resource name, ending for example in id/loans_task_subtitle
    // when that view was the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
