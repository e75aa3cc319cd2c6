/*
 * Holds the title, status and badge TextViews of one partners_app_loan_object_list row, whose root
 * is a LinearLayout. The only inflate overload takes a parent and passes the new row to bind. bind
 * resolves the three children in order and throws with the resource name of the first one it
 * cannot find.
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
import app.graphql.R;

/**
 * A loan application row: title, status and VOA badge (app.loan.list.LoanAppViewHolder).
 */
public final class LoanAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView badge;

  private LoanAppBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView status, @NonNull TextView badge) {
    this.rootView = rootView;
    this.title = title;
    this.status = status;
    this.badge = badge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false gives the row layout params from the parent while returning the row
    // itself. It is added to the parent only on request.
    View root = inflater.inflate(R.layout.partners_app_loan_object_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanAppBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. For example, if title and status are found but badge is not,
    // id is loans_app_badge and the message ends with that resource name.
    int id;
    missingId: {
      id = R.id.loans_app_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.loans_app_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.loans_app_badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new LoanAppBinding((LinearLayout) rootView, title, status, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
