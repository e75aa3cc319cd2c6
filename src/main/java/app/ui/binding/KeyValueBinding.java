/*
 * Holds typed references to the key and value TextViews of one row from key_value_layout, whose
 * root is a LinearLayout. They are found once, so callers need not look them up again. inflate
 * creates the row and passes it to bind, which finds both children and either builds the binding
 * or throws an exception naming the first id that is absent.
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
 * Binds one key-value row of a report table.
 */
public final class KeyValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keyText;

  @NonNull
  public final TextView valueText;

  private KeyValueBinding(@NonNull LinearLayout rootView, @NonNull TextView keyText, @NonNull TextView valueText) {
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
  public static KeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and it
    // returns the row rather than the parent. The row is then added to the parent by hand, and
    // only when the caller asks for it.
    View root = inflater.inflate(R.layout.key_value_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyValueBinding bind(@NonNull View rootView) {
    // id holds the last id looked up. After a break out of the labeled block, the exception
    // therefore names exactly the child that was not found.
    int id;
    missingId: {
      id = R.id.key_value_key_text;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      id = R.id.key_value_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new KeyValueBinding((LinearLayout) rootView, keyText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
