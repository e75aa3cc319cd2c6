/*
 * Gives typed access to a Spinner and a FrameLayout inside a LinearLayout root. inflate builds the
 * view tree from auth_field_dropdown and passes its root to bind. bind looks up the spinner first,
 * then the container, and returns a binding only when both are present; otherwise it throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds a single-choice field (layout auth_field_dropdown): the spinner and the container below it
 * that takes the field's HTML text (app.auth.FieldViewHolder.DropdownFieldHolder).
 */
public final class DropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final FrameLayout container;

  private DropdownBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinner, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_field_dropdown, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this block leaves id naming the
    // view that was missing, which the message after the block reports.
    missingId: {
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new DropdownBinding((LinearLayout) rootView, spinner, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
