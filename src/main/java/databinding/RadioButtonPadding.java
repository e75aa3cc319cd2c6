/*
 * Gives typed access to the icon-button layout: the LinearLayout acting as the button, its icon
 * and its inner text, under a LinearLayout root. inflate builds snui_icon_button and bind resolves
 * the three children before building the holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the layout of SNUIIconButton: the button with its icon and text.
 */
public final class RadioButtonPadding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, not Button, so Button-specific methods are not available on it.
   */
  @NonNull
  public final LinearLayout button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView innerText;

  private RadioButtonPadding(@NonNull LinearLayout rootView, @NonNull LinearLayout button, @NonNull ImageView icon, @NonNull TextView innerText) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.innerText = innerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonPadding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonPadding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snui_icon_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonPadding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of three ordered lookups. Because id is set before each search, whichever lookup
      // fails first is the one named in the exception.
      id = R.id.button;
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.innerText;
      TextView innerText = ViewBindings.findChildViewById(rootView, id);
      if (innerText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a LinearLayout.
      return new RadioButtonPadding((LinearLayout) rootView, button, icon, innerText);
    }
    // getResourceName yields the package-qualified name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
