/*
 * Exposes the onboarding card layout's title text, its itemContainer LinearLayout and the dismiss
 * button. inflate builds the afl_onboarding_card hierarchy and bind resolves the three children,
 * so code that fills the card can use the fields directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the layout of the activity feed's onboarding card (OnboardingCard): its greeting, the container of its steps and its dismiss button.
 */
public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final Button dismissButton;

  private OnboardingBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull LinearLayout itemContainer, @NonNull Button dismissButton) {
    this.rootView = rootView;
    this.title = title;
    this.itemContainer = itemContainer;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached view; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.afl_onboarding_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is assigned before its lookup, so after a break id identifies the missing view.
    // title is checked first, then itemContainer, then dismissButton.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }
      id = R.id.dismissButton;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, or the cast throws ClassCastException.
      return new OnboardingBinding((LinearLayout) rootView, title, itemContainer, dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup surfaces here as a NullPointerException carrying the resource name, rather
    // than as a null field found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
