/*
 * Gives typed access to the views of the editable credit order form, so callers need no
 * findViewById calls of their own. A caller either inflates the layout through inflate, which
 * passes the new root to bind, or passes an already inflated root straight to bind. bind looks up
 * the eight child views in a fixed order. It then builds the instance or throws, naming the first
 * id it could not find; the instance keeps no state beyond these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.ralmetia.creditV2.views.CreditInputbox;

/**
 * Binds layout/money_credit_order_form_edit.xml, the editable part of CreditOrderForm: title, the
 * four borrower inputs, reset and submit buttons, and the area whose tap hides the keyboard.
 */
public final class CreditOrderFormEditBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to FrameLayout, so a layout with any
   * other root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View keyboardDismissArea;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CreditInputbox firstNameInput;

  @NonNull
  public final CreditInputbox lastNameInput;

  @NonNull
  public final CreditInputbox ssnInput;

  @NonNull
  public final CreditInputbox dobInput;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button submitButton;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private CreditOrderFormEditBinding(@NonNull FrameLayout rootView,
      @NonNull View keyboardDismissArea, @NonNull TextView titleText,
      @NonNull CreditInputbox firstNameInput, @NonNull CreditInputbox lastNameInput,
      @NonNull CreditInputbox ssnInput, @NonNull CreditInputbox dobInput,
      @NonNull Button resetButton, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.keyboardDismissArea = keyboardDismissArea;
    this.titleText = titleText;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.ssnInput = ssnInput;
    this.dobInput = dobInput;
    this.resetButton = resetButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is used directly to add the
   * view.
   */
  @NonNull
  public static CreditOrderFormEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the layout's own root rather than the parent, and that
    // root is what bind needs. The parent is still passed so the root gets layout params suited to
    // it.
    View root = inflater.inflate(R.layout.money_credit_order_form_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditOrderFormEditBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the single error path below. id is set before each lookup, so
    // on leaving the block it holds the id that was missing.
    missingId: {
      // The lookups search below rootView, and their order decides which id is reported. For
      // example, if ssnInput and dobInput are both absent, only ssnInput is named.
      id = R.id.keyboardDismissArea;
      View keyboardDismissArea = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDismissArea == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.firstNameInput;
      CreditInputbox firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }
      id = R.id.lastNameInput;
      CreditInputbox lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }
      id = R.id.ssnInput;
      CreditInputbox ssnInput = ViewBindings.findChildViewById(rootView, id);
      if (ssnInput == null) {
        break missingId;
      }
      id = R.id.dobInput;
      CreditInputbox dobInput = ViewBindings.findChildViewById(rootView, id);
      if (dobInput == null) {
        break missingId;
      }
      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      return new CreditOrderFormEditBinding((FrameLayout) rootView, keyboardDismissArea, titleText,
          firstNameInput, lastNameInput, ssnInput, dobInput, resetButton, submitButton);
    }
    // The numeric id is turned into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
