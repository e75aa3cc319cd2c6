/*
 * Holds the root LinearLayout of layout money_credit_error with three text views and a button,
 * each one required. Both inflate overloads end in bind, which looks the children up in the order
 * title, subtitle, details, retry and builds the binding only when all four exist. At the first
 * absent view it throws NullPointerException naming that id, and the later lookups never run.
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
 * Binds layout/money_credit_error.xml (com.ralmetia.creditV2.controllers.CreditErrorFragment): the status title, subtitle, details and the retry button.
 */
public final class CreditErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView detailsView;

  @NonNull
  public final Button retryButton;

  private CreditErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleView,
      @NonNull TextView subtitleView,
      @NonNull TextView detailsView,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailsView = detailsView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached layout: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root, which bind needs; attachToParent true
    // requires a non-null parent, which receives the root only after inflation.
    View root = inflater.inflate(R.layout.money_credit_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditErrorBinding bind(@NonNull View rootView) {
    // id keeps the id of the current lookup, so a break leaves the missing one in it; if only
    // detailsView is absent, the message names detailsView's id and retryButton is never searched.
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.detailsView;
      TextView detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new CreditErrorBinding((LinearLayout) rootView, titleView, subtitleView, detailsView, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
