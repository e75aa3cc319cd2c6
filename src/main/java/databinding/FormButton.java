/*
 * Wraps layout snui_radio_button by holding only its LinearLayout root; no child is looked up, so
 * bind cannot fail over a missing id. Instances come from inflate or from bind on an existing
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the layout of SNUIRadioButton: the option card content.
 */
public final class FormButton implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FormButton(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormButton inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormButton inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if given; attaching is done only by the addView below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.snui_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormButton bind(@NonNull View rootView) {
    // Only check performed: a root that is not a LinearLayout raises ClassCastException.
    return new FormButton((LinearLayout) rootView);
  }
}
