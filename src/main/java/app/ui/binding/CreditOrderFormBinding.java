/*
 * Holds the root FrameLayout of layout money_credit_order_form and two nested bindings, one for
 * the edit layout and one for the review layout. bind finds each included view by id and passes it
 * to that binding's own bind, edit first, then review. A missing view throws NullPointerException
 * naming its id, and an exception from a nested bind propagates, in which case the views after it
 * are not looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds layout/money_credit_order_form.xml (com.ralmetia.creditV2.views.CreditOrderForm): the
 * borrower's details read-only (reviewLayout) and as an editable form (editLayout).
 */
public final class CreditOrderFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CreditOrderFormEditBinding editLayout;

  @NonNull
  public final CreditOrderFormReviewBinding reviewLayout;

  private CreditOrderFormBinding(@NonNull FrameLayout rootView,
      @NonNull CreditOrderFormEditBinding editLayout,
      @NonNull CreditOrderFormReviewBinding reviewLayout) {
    this.rootView = rootView;
    this.editLayout = editLayout;
    this.reviewLayout = reviewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditOrderFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached layout, and no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditOrderFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the FrameLayout itself for bind; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.money_credit_order_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditOrderFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editLayout;
      View editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }
      // The edit binding is built before reviewLayout is looked up, so a failure inside the edit
      // view is reported before a missing review view.
      CreditOrderFormEditBinding binding_editLayout = CreditOrderFormEditBinding.bind(editLayout);

      id = R.id.reviewLayout;
      View reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }
      CreditOrderFormReviewBinding binding_reviewLayout = CreditOrderFormReviewBinding.bind(reviewLayout);

      return new CreditOrderFormBinding((FrameLayout) rootView, binding_editLayout, binding_reviewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
