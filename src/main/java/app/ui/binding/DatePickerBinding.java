/*
 * Gives typed access to the date picker sheet's views. It has no inflate methods, so callers pass
 * an already inflated root to bind. bind finds the title, binds the included picker through its
 * own binding, then finds the two buttons, or it throws naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds layout date_picker_sheet: the title, the included spinner picker and the two buttons of
 * DatePickerSheet; the root is the container that the bottom sheet holds.
 */
public final class DatePickerBinding implements ViewBinding {
  /**
   * Cast from the bound root in bind, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  /**
   * Set to the same object as rootView in the constructor, so container and getRoot always refer
   * to one view.
   */
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final DatePickerBinding2 pickerLayout;
  @NonNull
  public final Button cancelButton;
  @NonNull
  public final Button confirmButton;

  private DatePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull DatePickerBinding2 pickerLayout, @NonNull Button cancelButton, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.container = rootView;
    this.titleView = titleView;
    this.pickerLayout = pickerLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    // Nested ifs play the part of the labeled block used elsewhere. Any failed check falls through
    // to the throw with id holding the last id tried.
    int id = R.id.title_view;
    TextView titleView = ViewBindings.findChildViewById(rootView, id);
    if (titleView != null) {
      id = R.id.picker_layout;
      View picker = ViewBindings.findChildViewById(rootView, id);
      if (picker != null) {
        // The picker is bound as soon as it is found, before the buttons are checked. Any
        // exception from that nested bind surfaces before a missing button would be reported.
        DatePickerBinding2 pickerLayout = DatePickerBinding2.bind(picker);
        id = R.id.cancel_button;
        Button cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
          id = R.id.confirm_button;
          Button confirmButton = ViewBindings.findChildViewById(rootView, id);
          if (confirmButton != null) {
            return new DatePickerBinding((LinearLayout) rootView, titleView, pickerLayout, cancelButton, confirmButton);
          }
        }
      }
    }
    // Reached only when one of the four lookups returned null. The message names that id's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
