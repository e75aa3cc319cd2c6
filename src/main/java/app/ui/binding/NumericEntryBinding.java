/*
 * Binds one numeric entry layout to its label and value TextViews. inflate inflates the layout
 * detached, attaches it to parent on request, and delegates to bind. bind looks up the label and
 * then the value, and throws a NullPointerException naming the first id that does not resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds one numeric entry of a findings report: its label and value.
 */
public final class NumericEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  private NumericEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumericEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and the addView below attaches it
    // instead. A null parent together with attachToParent true fails there.
    View root = inflater.inflate(R.layout.numeric_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumericEntryBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break the message names the missing view.
    int id;
    // Breaking out of this block is the only way to reach the throw. The order of lookups decides
    // which id is reported when both are absent.
    missingId: {
      id = R.id.numeric_entry_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.numeric_entry_value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the entry's root is not a LinearLayout.
      return new NumericEntryBinding((LinearLayout) rootView, label, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
