/*
 * Binds the call bottom sheet's two buttons, one for the cell number and one for the office
 * number, under a LinearLayout root. bind requires both ids and checks the cell button first, so a
 * layout missing both reports cellButton.
 */
package databinding;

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
 * Binds the layout of CallBottomSheet: the cell and office call buttons.
 */
public final class CallBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cellButton;

  @NonNull
  public final Button officeButton;

  /**
   * Private, so a binding is made only through bind, after both buttons have been found.
   */
  private CallBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button cellButton, @NonNull Button officeButton) {
    this.rootView = rootView;
    this.cellButton = cellButton;
    this.officeButton = officeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so the failure path can name whichever button was absent.
      id = R.id.cellButton;
      Button cellButton = ViewBindings.findChildViewById(rootView, id);
      if (cellButton == null) {
        break missingId;
      }
      id = R.id.officeButton;
      Button officeButton = ViewBindings.findChildViewById(rootView, id);
      if (officeButton == null) {
        break missingId;
      }

      return new CallBottomSheetBinding((LinearLayout) rootView, cellButton, officeButton);
    }
    // Runs only after a break. For example, with cellButton present and officeButton absent, id
    // still equals R.id.officeButton and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
