/*
 * Ties the nine child views of the loan row layout to typed public fields, so a holder can reach
 * them without repeated lookups. inflate builds the layout detached, attaches it to parent only
 * when asked, and passes the root to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first id it cannot find. The root must be a LinearLayout,
 * because bind casts it before building the instance.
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
 * A loan row: borrower, co-borrower, milestone, number, amount, address, badge, description and
 * rate lock indicator (layout loan_list_item, app.loan.list.LoanViewHolder).
 */
public final class LoanRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView coTitleView;

  @NonNull
  public final TextView milestoneView;

  @NonNull
  public final TextView displayNumberView;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final ImageView rateLockIndicator;

  private LoanRowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView coTitleView,
      @NonNull TextView milestoneView, @NonNull TextView displayNumberView, @NonNull TextView balanceView,
      @NonNull TextView addressView, @NonNull TextView descriptionView, @NonNull TextView countView,
      @NonNull ImageView rateLockIndicator) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.coTitleView = coTitleView;
    this.milestoneView = milestoneView;
    this.displayNumberView = displayNumberView;
    this.balanceView = balanceView;
    this.addressView = addressView;
    this.descriptionView = descriptionView;
    this.countView = countView;
    this.rateLockIndicator = rateLockIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false means parent only supplies layout parameters, and the
    // addView below does the attaching. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.loan_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanRowBinding bind(@NonNull View rootView) {
    // The order of these ids must match the constructor's TextView parameters: texts[0] becomes
    // titleView and texts[7] becomes countView. Reordering the array without changing the
    // constructor call makes fields point at the wrong views.
    int[] ids = {R.id.loan_row_title, R.id.loan_row_co_title, R.id.loan_row_milestone, R.id.loan_row_display_number,
        R.id.loan_row_balance, R.id.loan_row_address, R.id.loan_row_description, R.id.loan_row_count};
    TextView[] texts = new TextView[ids.length];
    // The loop stops at the first id that resolves to null, so the exception names only that id
    // even when several are absent.
    for (int i = 0; i < ids.length; i++) {
      texts[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (texts[i] == null) {
        throw missing(rootView, ids[i]);
      }
    }
    // The rate lock indicator is looked up on its own because it is an ImageView and cannot go in
    // the TextView array.
    ImageView rateLockIndicator = ViewBindings.findChildViewById(rootView, R.id.loan_row_rate_lock);
    if (rateLockIndicator == null) {
      throw missing(rootView, R.id.loan_row_rate_lock);
    }
    // The cast throws ClassCastException when rootView is not a LinearLayout, for example when it
    // comes from another layout.
    return new LoanRowBinding((LinearLayout) rootView, texts[0], texts[1], texts[2], texts[3], texts[4], texts[5],
        texts[6], texts[7], rateLockIndicator);
  }

  /**
   * Builds the exception without throwing it, so each caller writes throw itself and the compiler
   * sees that bind ends there. getResourceName turns the integer id into its full resource name
   * for the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
