/*
 * Binds an already inflated LinearLayout holding one TextView: bind looks up single_text_label and
 * returns a binding that wraps the root and the label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class SingleTextBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  private SingleTextBinding2(@NonNull LinearLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding2 bind(@NonNull View rootView) {
    // With a single child there is no labelled block; the null check throws directly, naming
    // single_text_label, and a root that is not a LinearLayout fails the cast below with
    // ClassCastException.
    int id = R.id.single_text_label;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SingleTextBinding2((LinearLayout) rootView, label);
  }
}
