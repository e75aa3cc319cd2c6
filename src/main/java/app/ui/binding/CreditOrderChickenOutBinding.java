/*
 * Holds the root LinearLayout of layout money_credit_order_chicken_out with its confirmation text
 * and two buttons, all required. Both inflate overloads end in bind, which finds the text, then
 * the confirm button, then the cancel button, and returns the binding only when all three are
 * present. The first absent view ends the search, and its full resource name goes into the
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds layout/money_credit_order_chicken_out.xml (com.ralmetia.credit.controllers.CreditOrderChickenOut): the confirmation text with its confirm and cancel buttons.
 */
public final class CreditOrderChickenOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmationText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  private CreditOrderChickenOutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmationText,
      @NonNull Button confirmButton,
      @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.confirmationText = confirmationText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditOrderChickenOutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditOrderChickenOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root for bind; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.money_credit_order_chicken_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditOrderChickenOutBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; for example, if confirmButton is absent, id still holds its
    // value at the break and cancelButton is never looked up.
    int id;
    missingId: {
      id = R.id.confirmationText;
      TextView confirmationText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new CreditOrderChickenOutBinding((LinearLayout) rootView, confirmationText, confirmButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
