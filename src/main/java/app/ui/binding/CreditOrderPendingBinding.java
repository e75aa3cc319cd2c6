/*
 * Gives typed access to the pending-order screen: five text views for the report type, order date,
 * borrowers and two pending messages. One inflate overload fills in a null parent and no
 * attachment, then calls the full one. The full inflate creates the layout and passes its root to
 * bind. bind checks the five ids in turn and either builds the binding or throws with the first
 * missing id's name.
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
 * Binds layout/money_credit_order_pending.xml (com.ralmetia.creditV2.controllers.CreditOrderPendingFragment): the ordered report type, its date, the borrowers and the pending notes.
 */
public final class CreditOrderPendingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so another root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creditTypeText;

  @NonNull
  public final TextView orderDateText;

  @NonNull
  public final TextView borrowersText;

  @NonNull
  public final TextView pendingDetailText;

  @NonNull
  public final TextView pendingNoteText;

  private CreditOrderPendingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView creditTypeText,
      @NonNull TextView orderDateText,
      @NonNull TextView borrowersText,
      @NonNull TextView pendingDetailText,
      @NonNull TextView pendingNoteText) {
    this.rootView = rootView;
    this.creditTypeText = creditTypeText;
    this.orderDateText = orderDateText;
    this.borrowersText = borrowersText;
    this.pendingDetailText = pendingDetailText;
    this.pendingNoteText = pendingNoteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static CreditOrderPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditOrderPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root for bind. The view is added to
    // parent only afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.money_credit_order_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditOrderPendingBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still naming the view that was not found.
    missingId: {
      id = R.id.creditTypeText;
      TextView creditTypeText = ViewBindings.findChildViewById(rootView, id);
      if (creditTypeText == null) {
        break missingId;
      }

      id = R.id.orderDateText;
      TextView orderDateText = ViewBindings.findChildViewById(rootView, id);
      if (orderDateText == null) {
        break missingId;
      }

      id = R.id.borrowersText;
      TextView borrowersText = ViewBindings.findChildViewById(rootView, id);
      if (borrowersText == null) {
        break missingId;
      }

      id = R.id.pendingDetailText;
      TextView pendingDetailText = ViewBindings.findChildViewById(rootView, id);
      if (pendingDetailText == null) {
        break missingId;
      }

      id = R.id.pendingNoteText;
      TextView pendingNoteText = ViewBindings.findChildViewById(rootView, id);
      if (pendingNoteText == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new CreditOrderPendingBinding((LinearLayout) rootView, creditTypeText, orderDateText, borrowersText, pendingDetailText, pendingNoteText);
    }
    // getResourceName turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
