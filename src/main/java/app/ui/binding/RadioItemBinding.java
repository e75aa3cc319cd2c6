/*
 * Binds one radio_item row, a radio button with primary and secondary text, inside a
 * ConstraintLayout root. inflate creates the row without attaching it, attaches it if asked, and
 * calls bind. bind finds the three children in order and throws on the first ID not present, so a
 * row binding is either complete or not created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.graphql.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private RadioItemBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton radioButton,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false lets the row take layout parameters from the parent
    // without changing the parent. Passing true adds the row at once, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      // Only checked once the radio button and primary text were found. A row missing both text
      // views reports primary_text.
      if (secondaryText == null) {
        break missingId;
      }

      // The root is cast last, so a non-ConstraintLayout root throws ClassCastException here after
      // every lookup has succeeded.
      return new RadioItemBinding((ConstraintLayout) rootView, radioButton, primaryText,
          secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
