/*
 * Wraps the radio group layout, exposing only its root LinearLayout. There are no child ids to
 * check, so bind looks nothing up and simply casts the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * Binds the layout of SNUIRadioGroup: the column that holds the option buttons.
 */
public final class ApiService implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ApiService(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApiService inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApiService inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snui_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApiService bind(@NonNull View rootView) {
    // No lookup can fail here. The only possible error is a ClassCastException when the view is
    // not a LinearLayout.
    return new ApiService((LinearLayout) rootView);
  }
}
