/*
 * Wraps a row whose LinearLayout root holds an indent view and a label. There is no inflate here,
 * so the caller supplies an already inflated row to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binds a row of the dropdown list (app.dropdown.DropdownAdapter): an indent whose width the
 * adapter sets, and the row's label.
 */
public final class DropdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View indent;

  @NonNull
  public final TextView label;

  private DropdownItemBinding(@NonNull LinearLayout rootView, @NonNull View indent, @NonNull TextView label) {
    this.rootView = rootView;
    this.indent = indent;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The indent is looked up before the label, so if both are absent the error names the indent
      // id.
      id = R.id.dropdown_item_indent;
      View indent = ViewBindings.findChildViewById(rootView, id);
      if (indent == null) {
        break missingId;
      }

      id = R.id.dropdown_item_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new DropdownItemBinding((LinearLayout) rootView, indent, label);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
