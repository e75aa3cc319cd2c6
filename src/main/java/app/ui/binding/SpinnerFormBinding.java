/*
 * Binds a small form of a spinner plus a Material text input and its layout under a
 * ConstraintLayout root. Only bind exists, so callers pass a tree that is already inflated. bind
 * finds spinner, inputText and inputLayout in that order and throws, naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.graphql.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpinnerFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() { return rootView; }

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final TextInputLayout inputLayout;

  private SpinnerFormBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner spinner,
      @NonNull TextInputEditText inputText, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.inputText = inputText;
    this.inputLayout = inputLayout;
  }

  @NonNull
  public static SpinnerFormBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.spinner;
      Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.inputText;
      // The edit text is looked up before its layout, so a tree missing both reports inputText.
      TextInputEditText inputText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // inputText and inputLayout are stored as separate fields, and nothing here checks that one
      // sits inside the other. A root other than ConstraintLayout fails the cast with
      // ClassCastException.
      return new SpinnerFormBinding((ConstraintLayout) rootView, spinner, inputText, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
