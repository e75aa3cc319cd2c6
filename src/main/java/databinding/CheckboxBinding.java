/*
 * Binds the checkbox widget's layout: a LinearLayout root holding a row, a box, a label and a
 * description. inflate creates the tree, and bind looks up the four children in that order. The
 * binding is built only when all four are present; otherwise the first missing id is named in a
 * NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the layout of SNUICheckbox: the row with its box, label and description.
 */
public final class CheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout distinct from the root. bind finds it by id among the root's descendants, so it
   * cannot be the root itself.
   */
  @NonNull
  public final LinearLayout row;

  /**
   * Exposed as a plain View without a widget type, so callers work with the box through View
   * methods.
   */
  @NonNull
  public final View box;

  @NonNull
  public final TextView label;

  /**
   * Required like the label: bind fails if the layout has no R.id.description.
   */
  @NonNull
  public final TextView description;

  private CheckboxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout row, @NonNull View box, @NonNull TextView label, @NonNull TextView description) {
    this.rootView = rootView;
    this.row = row;
    this.box = box;
    this.label = label;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snui_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.box;
      View box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a missing child is reported before a wrong root
      // type is.
      return new CheckboxBinding((LinearLayout) rootView, row, box, label, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
