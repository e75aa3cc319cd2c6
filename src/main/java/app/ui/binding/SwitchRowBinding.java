/*
 * Binds an already inflated switch row: a LinearLayout root holding a label, a SwitchCompat toggle
 * and a frame container. bind finds the three children in that order and returns a binding of
 * final fields. If a child is absent, it throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final FrameLayout container;

  private SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull SwitchCompat toggle, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.label = label;
    this.toggle = toggle;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // Lookup order is label, toggle, container; with toggle and container both missing, the
    // message names toggle and container is never tried.
    missingId: {
      id = R.id.switch_row_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Built only when all three lookups succeed; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new SwitchRowBinding((LinearLayout) rootView, label, toggle, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
