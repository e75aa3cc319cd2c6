/*
 * Binds an already inflated labelled radio group. bind finds the label text and then the
 * RadioGroup under a LinearLayout root, keeps both in final fields, and throws a
 * NullPointerException with the resource name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class RadioGroupBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final RadioGroup radioGroup;

  private RadioGroupBinding2(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.label = label;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupBinding2 bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // The label is checked first, so with both children missing the message names
    // radio_group_label.
    missingId: {
      id = R.id.radio_group_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Reaching here means both lookups returned non-null; the root must be a LinearLayout or
      // this cast throws ClassCastException.
      return new RadioGroupBinding2((LinearLayout) rootView, label, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
