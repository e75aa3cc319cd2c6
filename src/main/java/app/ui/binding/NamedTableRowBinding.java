/*
 * Exposes the key and value labels of one named table row. inflate creates the row without
 * attaching it, adds it to parent only when asked, and then calls bind. bind resolves the two
 * labels in order and throws a NullPointerException naming whichever id it fails to find first.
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
 * Binds one row of a named report table.
 */
public final class NamedTableRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keyText;

  @NonNull
  public final TextView valueText;

  private NamedTableRowBinding(@NonNull LinearLayout rootView, @NonNull TextView keyText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.keyText = keyText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NamedTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. It must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.named_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NamedTableRowBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the throw below reports the id whose lookup just returned
    // null.
    int id;
    // A break from this block skips the return and goes to the throw. If keyText is missing,
    // valueText is never looked up.
    missingId: {
      id = R.id.named_table_row_key_text;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      id = R.id.named_table_row_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Both labels are non-null at this point. The root must be a LinearLayout for the cast to
      // succeed.
      return new NamedTableRowBinding((LinearLayout) rootView, keyText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
