/*
 * Binds the textInputRow tree, a LinearLayout holding a Material text input field, its
 * TextInputLayout and a label. inflate creates the tree detached, attaches it on request and
 * delegates to bind. bind checks the edit text, the layout and then the label, and throws naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class TextInputRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Typed as AppCompatTextView, so the view under R.id.rowLabel must be that class or a subclass,
   * or the lookup cast fails.
   */
  @NonNull
  public final AppCompatTextView label;

  private TextInputRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText textInput, @NonNull TextInputLayout textInputLayout,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation yields the layout root itself, which bind casts to LinearLayout; the
    // parent only supplies layout parameters until addView is called.
    View root = inflater.inflate(R.layout.textInputRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputRowBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    // For example, with the edit text and layout present but the label absent, the block exits
    // with id set to R.id.rowLabel.
    missingId: {
      id = R.id.rowTextInput;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.rowTextInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.rowLabel;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three children
      // were found.
      return new TextInputRowBinding((LinearLayout) rootView, textInput, textInputLayout, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
