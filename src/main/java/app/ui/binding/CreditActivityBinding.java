/*
 * Holds the root LinearLayout of layout money_credit_activity and a nested binding for its
 * toolbar. bind finds the toolbar view by id and hands it to CreditToolbarBinding.bind, so the
 * nested binding receives the toolbar as its own root. A missing toolbar throws
 * NullPointerException naming its id, and any exception from the nested bind propagates.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds layout/money_credit_activity.xml (com.ralmetia.creditV2.controllers.CreditActivityV2): the top bar above the host of the credit graph (navHostFragment).
 */
public final class CreditActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CreditToolbarBinding toolbar;

  private CreditActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CreditToolbarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached result, and the root's layout_ attributes are not applied without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root for bind; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.money_credit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // Looked up as plain View, which leaves checking its type to the nested binding's bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CreditToolbarBinding binding_toolbar = CreditToolbarBinding.bind(toolbar);

      return new CreditActivityBinding((LinearLayout) rootView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
