/*
 * Binds the two-factor layout auth_two_factor into typed references: back control, title and
 * message, the code-method RadioGroup, the code input, the error text and two buttons. The single
 * inflate overload inflates with no parent and hands the root to bind. bind resolves all eight
 * children in a fixed order and throws at the first that is absent, so a binding never holds a
 * partial set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the two-factor check (layout auth_two_factor, com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog):
 * back, title and message, the code-method choices, the code or phone field, the error and the two buttons.
 */
public final class TwoFactorAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view type with the backButton id satisfies the lookup.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * An EditText, so the caller reads and edits the entered text directly from this field.
   */
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button resendButton;

  @NonNull
  public final Button primaryButton;

  private TwoFactorAuthBinding(@NonNull LinearLayout rootView, @NonNull View backButton, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull RadioGroup radioGroup, @NonNull EditText codeInput,
      @NonNull TextView errorText, @NonNull Button resendButton, @NonNull Button primaryButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.radioGroup = radioGroup;
    this.codeInput = codeInput;
    this.errorText = errorText;
    this.resendButton = resendButton;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams from the root's layout attributes
    // and attaches nothing; whoever displays the root must supply its own container.
    return bind(inflater.inflate(R.layout.auth_two_factor, null, false));
  }

  @NonNull
  public static TwoFactorAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Eight lookups run from backButton to primaryButton, and the error names the first missing
      // one; with only errorText absent, the message ends in id/errorText.
      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }
      id = R.id.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.resendButton;
      Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }
      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      // The root has to be a LinearLayout for this cast to succeed.
      return new TwoFactorAuthBinding((LinearLayout) rootView, backButton, titleText, messageText, radioGroup,
          codeInput, errorText, resendButton, primaryButton);
    }
    // Converts the failing id back into its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
