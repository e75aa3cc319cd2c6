/*
 * Gives typed access to a loan_list_detailed_item row. It holds a CardView; TextViews for the
 * name, date and status; a ProgressBar with its text; two badge TextViews; and two LinearLayout
 * groups for details and actions. inflate passes the new row to bind, which resolves the ten
 * children in a fixed order and throws at the first one that is missing. The outer LinearLayout is
 * the root, and the CardView is a separate child below it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.graphql.R;

/**
 * A detailed loan row: card, borrower names, date, status, progress, badges and the details and actions groups (app.loan.list.DetailedLoanViewHolder).
 */
public final class LoanListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child below the root, not the root itself; getRoot returns the outer LinearLayout.
   */
  @NonNull
  public final CardView loanListItemCardview;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  /**
   * Paired with progressText. The binding holds both views but does not link their values, so
   * callers must update both.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  /**
   * readyBadge and eligibleBadge are plain TextViews. They are looked up in this order, so if both
   * are absent the exception names the ready badge.
   */
  @NonNull
  public final TextView readyBadge;

  @NonNull
  public final TextView eligibleBadge;

  /**
   * detailsGroup and actionsGroup are exposed as LinearLayouts so that callers can add or clear
   * children. bind requires only that they exist.
   */
  @NonNull
  public final LinearLayout detailsGroup;

  @NonNull
  public final LinearLayout actionsGroup;

  private LoanListItemBinding(@NonNull LinearLayout rootView, @NonNull CardView loanListItemCardview, @NonNull TextView nameText, @NonNull TextView dateText, @NonNull TextView statusText, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView readyBadge, @NonNull TextView eligibleBadge, @NonNull LinearLayout detailsGroup, @NonNull LinearLayout actionsGroup) {
    this.rootView = rootView;
    this.loanListItemCardview = loanListItemCardview;
    this.nameText = nameText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.readyBadge = readyBadge;
    this.eligibleBadge = eligibleBadge;
    this.detailsGroup = detailsGroup;
    this.actionsGroup = actionsGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the inflater returns the row itself and uses the parent only for
    // layout params. The row is added to the parent by hand when asked.
    View root = inflater.inflate(R.layout.loan_list_detailed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanListItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the ten lookups. For example, if every child up to
    // loans_list_item_details is found but loans_list_item_actions is not, that name appears in
    // the message.
    int id;
    missingId: {
      id = R.id.loans_list_item_cardview;
      CardView loanListItemCardview = ViewBindings.findChildViewById(rootView, id);
      if (loanListItemCardview == null) {
        break missingId;
      }

      id = R.id.loans_list_item_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.loans_list_item_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.loans_list_item_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.loans_list_item_progress_bar;
      // A view under this id that is not a ProgressBar fails with ClassCastException on
      // assignment, not with the missing-view exception.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loans_list_item_progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.loans_list_item_ready_badge;
      TextView readyBadge = ViewBindings.findChildViewById(rootView, id);
      if (readyBadge == null) {
        break missingId;
      }

      id = R.id.loans_list_item_eligible_badge;
      TextView eligibleBadge = ViewBindings.findChildViewById(rootView, id);
      if (eligibleBadge == null) {
        break missingId;
      }

      id = R.id.loans_list_item_details;
      LinearLayout detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = R.id.loans_list_item_actions;
      LinearLayout actionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionsGroup == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. The arguments follow the constructor's parameter order,
      // so swapping two views of the same type here would compile without error.
      return new LoanListItemBinding((LinearLayout) rootView, loanListItemCardview, nameText, dateText, statusText, progressBar, progressText, readyBadge, eligibleBadge, detailsGroup, actionsGroup);
    }
    // Reached only by a break, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
