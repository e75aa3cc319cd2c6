/*
 * Connects the inflated approval layout to a typed field. `bind` looks up the approve button by id
 * under the given root, fails fast when it is absent, and wraps the root and the button in a new
 * instance. `getRoot` then hands the `LinearLayout` back to whoever hosts the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binding of the VOIE approval question (layout voie_confirm_approve, VOIEConfirmApproveFragment):
 * its approve button.
 */
public final class VoieConfirmApproveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button approveButton;

  private VoieConfirmApproveBinding(@NonNull LinearLayout rootView, @NonNull Button approveButton) {
    this.rootView = rootView;
    this.approveButton = approveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoieConfirmApproveBinding bind(@NonNull View rootView) {
    int id = R.id.approveButton;
    Button approveButton = ViewBindings.findChildViewById(rootView, id);
    // A missing button is reported with its id's resource name, so the failure names the view
    // rather than a bare number.
    if (approveButton == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast requires the root passed in to be a `LinearLayout`; any other view type throws a
    // `ClassCastException` here.
    return new VoieConfirmApproveBinding((LinearLayout) rootView, approveButton);
  }
}
