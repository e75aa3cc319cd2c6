/*
 * Wraps the root LinearLayout of layout credit_inputbox with its label, input field, error icon
 * and error text, all required. inflate creates the box and passes it to bind, which looks up the
 * four children in that order and returns the binding only when all are found; otherwise it throws
 * NullPointerException naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds the credit form's input box (CreditInputbox): a label, the input field, and an error icon
 * with its text.
 */
public final class CreditInputboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorText;

  private CreditInputboxBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull EditText inputEdit, @NonNull ImageView errorIcon, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.inputEdit = inputEdit;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditInputboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the box itself for bind, with parent only lending layout
    // params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.credit_inputbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditInputboxBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the absent view; for example,
    // a missing error icon yields credit_inputbox_error_icon in the message, and the error text is
    // not looked up.
    int id;
    missingId: {
      id = R.id.credit_inputbox_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.credit_inputbox_input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.credit_inputbox_error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.credit_inputbox_error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Each view found must have its field's type, EditText for the input and ImageView for the
      // icon, or the assignment above throws ClassCastException.
      return new CreditInputboxBinding((LinearLayout) rootView, labelText, inputEdit, errorIcon,
          errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
