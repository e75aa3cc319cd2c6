/*
 * Wraps a layout whose root is itself a DatePicker: bind rejects a null view with a
 * NullPointerException, otherwise casts it once and stores that same object as both the root and
 * the public datePicker field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.DatePicker;

public final class DatePickerBinding2 implements androidx.viewbinding.ViewBinding {
    private final DatePicker rootPicker;

  @Override
  public DatePicker getRoot() { return rootPicker; }

    public final DatePicker datePicker;

    private DatePickerBinding2(DatePicker picker, DatePicker picker2) {
        this.rootPicker = picker;
        this.datePicker = picker2;
    }

    public static DatePickerBinding2 bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        DatePicker picker = (DatePicker) view;
        return new DatePickerBinding2(picker, picker);
    }
}
