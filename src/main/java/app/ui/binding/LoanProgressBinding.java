/*
 * Gives typed access to one loans_progress milestone row under a LinearLayout root. It holds a
 * badge view, a progress icon, TextViews for the name, description, step text and complete text,
 * an action ImageView, and a divider view. inflate takes a parent and passes the new row to bind.
 * bind looks up the eight children in a fixed order and throws with the resource name of the first
 * one it cannot find.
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
 * A loan milestone row: name, description, step text or complete text, badge, icons and divider (app.loans.ui.LoanDetailViewHolder).
 */
public final class LoanProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts a view of any type under loans_progress_badge.
   */
  @NonNull
  public final View milestoneBadge;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descriptionText;

  /**
   * progressText and completeText are separate TextViews. The binding does not choose which one is
   * shown; callers set each one's text and visibility.
   */
  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView completeText;

  /**
   * An ImageView under loans_progress_action. A view of another type under that id fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageView actionView;

  /**
   * Like milestoneBadge, typed as plain View, so any view type is accepted as the divider.
   */
  @NonNull
  public final View stepDivider;

  private LoanProgressBinding(@NonNull LinearLayout rootView, @NonNull View milestoneBadge, @NonNull ImageView progressIcon, @NonNull TextView nameText, @NonNull TextView descriptionText, @NonNull TextView progressText, @NonNull TextView completeText, @NonNull ImageView actionView, @NonNull View stepDivider) {
    this.rootView = rootView;
    this.milestoneBadge = milestoneBadge;
    this.progressIcon = progressIcon;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.progressText = progressText;
    this.completeText = completeText;
    this.actionView = actionView;
    this.stepDivider = stepDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns this row rather than the parent. It is added to the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.loans_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanProgressBinding bind(@NonNull View rootView) {
    // id follows each lookup. For example, if the badge, icon and name are found but
    // loans_progress_description is not, the message names loans_progress_description and the last
    // four children are never looked up.
    int id;
    missingId: {
      id = R.id.loans_progress_badge;
      View milestoneBadge = ViewBindings.findChildViewById(rootView, id);
      if (milestoneBadge == null) {
        break missingId;
      }

      id = R.id.loans_progress_icon;
      ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.loans_progress_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.loans_progress_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.loans_progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.loans_progress_complete;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.loans_progress_action;
      ImageView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.loans_progress_divider;
      View stepDivider = ViewBindings.findChildViewById(rootView, id);
      if (stepDivider == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. All eight children have been found by the time this line
      // is reached.
      return new LoanProgressBinding((LinearLayout) rootView, milestoneBadge, progressIcon, nameText, descriptionText, progressText, completeText, actionView, stepDivider);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
