/*
 * Holds the root LinearLayout of layout money_credit_order_failed with four text views, for the
 * credit type, order date, borrowers and support phone, plus a retry button, all five required.
 * Both inflate overloads end in bind, which looks the children up in that order and builds the
 * binding only when all are present. The first absent view stops the search, and its full resource
 * name goes into a NullPointerException.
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
 * Binds layout/money_credit_order_failed.xml (com.ralmetia.creditV2.controllers.CreditOrderFailedFragment): the failed order, the support phone and the retry button.
 */
public final class CreditOrderFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creditTypeText;

  @NonNull
  public final TextView orderDateText;

  @NonNull
  public final TextView borrowersText;

  @NonNull
  public final TextView supportPhoneText;

  @NonNull
  public final Button retryButton;

  private CreditOrderFailedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView creditTypeText,
      @NonNull TextView orderDateText,
      @NonNull TextView borrowersText,
      @NonNull TextView supportPhoneText,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.creditTypeText = creditTypeText;
    this.orderDateText = orderDateText;
    this.borrowersText = borrowersText;
    this.supportPhoneText = supportPhoneText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditOrderFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached layout with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditOrderFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root for bind, while parent still lends layout
    // params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.money_credit_order_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditOrderFailedBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so at a break it names the view that was not found; for
    // example, a missing borrowersText gives a message with its id, and supportPhoneText and
    // retryButton are not looked up.
    int id;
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

      id = R.id.supportPhoneText;
      TextView supportPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (supportPhoneText == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new CreditOrderFailedBinding((LinearLayout) rootView, creditTypeText, orderDateText, borrowersText, supportPhoneText, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
