/*
 * Inflates and binds a LinearLayout-rooted layout with a single required TextView. bind needs no
 * labeled block because only one id is checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class SimpleTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textView;

  private SimpleTextBinding(LinearLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params here; attaching is done by addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.simpleText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimpleTextBinding bind(View rootView) {
    int id = R.id.simpleText;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast follows the lookup, so a missing text view is reported before a wrong root
    // type.
    return new SimpleTextBinding((LinearLayout) rootView, textView);
  }
}
