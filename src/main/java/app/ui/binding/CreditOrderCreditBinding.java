/*
 * Keeps the root LinearLayout of layout money_credit_order_credit with the LinearLayout that holds
 * the forms and the submit button, both required. Both inflate overloads end in bind, which finds
 * the forms container before the button and returns the binding only when both exist; otherwise it
 * throws NullPointerException naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds layout/money_credit_order_credit.xml (com.ralmetia.creditV2.controllers.CreditOrderCreditFragment): the list of borrower forms and the order button.
 */
public final class CreditOrderCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout creditFormsList;

  @NonNull
  public final Button submitButton;

  private CreditOrderCreditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout creditFormsList,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.creditFormsList = creditFormsList;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditOrderCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached layout, and no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditOrderCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root, which bind needs; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.money_credit_order_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditOrderCreditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.creditFormsList;
      LinearLayout creditFormsList = ViewBindings.findChildViewById(rootView, id);
      if (creditFormsList == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root and the forms container must both be LinearLayout and the button a Button, or a
      // ClassCastException is thrown.
      return new CreditOrderCreditBinding((LinearLayout) rootView, creditFormsList, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
