/*
 * Binds an already inflated input card: a CardView root with a primary text input (a layout and an
 * edit text), a type spinner, a secondary text input and an icon. bind resolves the six children
 * in order, and each one must be found before the next is tried. It returns a binding whose public
 * fields give direct access to them. The first missing id ends binding with a NullPointerException
 * carrying that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.graphql.R;

public final class InputCardBinding2 implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, unlike the child views, which are public
   * final fields set once in the constructor.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final AppCompatSpinner typeSpinner;

  @NonNull
  public final TextInputLayout secondaryLayout;

  @NonNull
  public final TextInputEditText secondaryText;

  @NonNull
  public final ImageView icon;

  private InputCardBinding2(@NonNull CardView rootView, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText inputText, @NonNull AppCompatSpinner typeSpinner,
      @NonNull TextInputLayout secondaryLayout, @NonNull TextInputEditText secondaryText,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
    this.typeSpinner = typeSpinner;
    this.secondaryLayout = secondaryLayout;
    this.secondaryText = secondaryText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InputCardBinding2 bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      // The input layout is looked up before the edit text, so if both are absent the error names
      // input_layout, not input_text.
      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_text;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // The spinner is checked third; a missing spinner is reported even when the secondary input
      // and the icon are present.
      id = R.id.type_spinner;
      AppCompatSpinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.secondary_layout;
      TextInputLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = R.id.input_card_secondary_text;
      TextInputEditText secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.input_card_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Every argument here is non-null because each null result broke out of the block above; the
      // root must be a CardView or the cast throws ClassCastException.
      return new InputCardBinding2((CardView) rootView, inputLayout, inputText, typeSpinner,
          secondaryLayout, secondaryText, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
