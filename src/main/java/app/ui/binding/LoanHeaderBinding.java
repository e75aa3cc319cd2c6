/*
 * Holds the title and badge TextViews and the action icon of the loans_detail_header layout, whose
 * root is a LinearLayout. inflate takes a parent and hands the new header to bind. bind finds the
 * three children in order and throws with the resource name of the first one that is absent.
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
 * A loan detail header: title, count badge and action icon (app.loans.ui.LoanDetailViewHolder).
 */
public final class LoanHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * A TextView, so any count shown here is set as text by the caller.
   */
  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView actionIcon;

  private LoanHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView badgeText, @NonNull ImageView actionIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.badgeText = badgeText;
    this.actionIcon = actionIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the header itself with layout params from the
    // parent. It is attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.loans_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanHeaderBinding bind(@NonNull View rootView) {
    // id holds the current lookup. For example, if the title is found but loans_header_badge is
    // not, the exception names loans_header_badge and the icon is never looked up.
    int id;
    missingId: {
      id = R.id.loans_header_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loans_header_badge;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.loans_header_action_icon;
      // A child under this id that is not an ImageView fails with ClassCastException on
      // assignment.
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new LoanHeaderBinding((LinearLayout) rootView, titleText, badgeText, actionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
