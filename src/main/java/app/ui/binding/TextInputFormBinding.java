/*
 * Binds an already inflated ConstraintLayout holding a Material text input field, its
 * TextInputLayout, and a multi-select text view. Only bind is offered. It resolves the three ids
 * in order and builds the binding only if all are found; otherwise it throws with the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmetia.forms.views.MultiSelectTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class TextInputFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MultiSelectTextView multiSelectView;

  private TextInputFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText textInput, @NonNull TextInputLayout textInputLayout,
      @NonNull MultiSelectTextView multiSelectView) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
    this.multiSelectView = multiSelectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputFormBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      id = R.id.formTextInput;
      // The edit text is searched from the root, not from inside its TextInputLayout, so it is
      // found wherever it sits beneath the root.
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.formTextInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.formMultiSelectView;
      MultiSelectTextView multiSelectView = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectView == null) {
        break missingId;
      }

      // All three children exist at this point, so a failure here can only come from a root that
      // is not a ConstraintLayout.
      return new TextInputFormBinding((ConstraintLayout) rootView, textInput, textInputLayout,
          multiSelectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
