/*
 * Holds typed references to the circular-button layout's circle FrameLayout, its icon and inner
 * text, and the label, under a LinearLayout root. inflate builds snui_circular_button and bind
 * checks that all four children exist, so icon and innerText must both be present in the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the layout of SNUICircularButton: the circle with its icon or text, and the label under it.
 */
public final class RadioButtonDefaults implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout circle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView innerText;

  @NonNull
  public final TextView label;

  private RadioButtonDefaults(@NonNull LinearLayout rootView, @NonNull FrameLayout circle, @NonNull ImageView icon, @NonNull TextView innerText, @NonNull TextView label) {
    this.rootView = rootView;
    this.circle = circle;
    this.icon = icon;
    this.innerText = innerText;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonDefaults inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonDefaults inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to. The flag decides whether the
    // next step attaches it, and true needs a non-null parent.
    View root = inflater.inflate(R.layout.snui_circular_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonDefaults bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup so that it names the one that failed; circle is
      // checked first and label last.
      id = R.id.circle;
      FrameLayout circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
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

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout or the cast
      // throws.
      return new RadioButtonDefaults((LinearLayout) rootView, circle, icon, innerText, label);
    }
    // Resolves the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
