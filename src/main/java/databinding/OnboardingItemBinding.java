/*
 * Gives typed access to one onboarding step row: its title, the dropdown icon and message, and a
 * divider held as a plain View. inflate and bind follow the same path as the other holders here.
 * bind builds the holder only if all four children are found under a LinearLayout root.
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
 * Binds one step of the onboarding card (OnboardingCard): its title, its dropdown icon and message, and the divider below it.
 */
public final class OnboardingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView dropdownIcon;

  @NonNull
  public final TextView dropdownMessage;

  /**
   * Typed only as View, so any view class carrying the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private OnboardingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView dropdownIcon, @NonNull TextView dropdownMessage, @NonNull View divider) {
    this.rootView = rootView;
    this.title = title;
    this.dropdownIcon = dropdownIcon;
    this.dropdownMessage = dropdownMessage;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the row's root. It is attached
    // separately, so the returned binding always wraps the inflated row.
    View root = inflater.inflate(R.layout.afl_onboarding_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingItemBinding bind(@NonNull View rootView) {
    int id;
    // A lookup failing at any step jumps past the constructor with id naming that step. For
    // example, a row lacking dropdownMessage reports dropdownMessage even if divider is also
    // absent.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.dropdownIcon;
      ImageView dropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIcon == null) {
        break missingId;
      }
      id = R.id.dropdownMessage;
      TextView dropdownMessage = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMessage == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Every field is non-null once this constructor runs.
      return new OnboardingItemBinding((LinearLayout) rootView, title, dropdownIcon, dropdownMessage, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
