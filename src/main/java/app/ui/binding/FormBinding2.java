/*
 * Binds a form layout rooted at a LinearLayout: a title TextView, ten input widgets, a spinner
 * widget and a submit Button. bind looks up all thirteen children in a fixed order and aborts on
 * the first one missing. Only then does the private constructor receive them, in an order that
 * differs from the lookup order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.ralmetia.snui.widget.SNUIInput;
import com.ralmetia.snui.widget.SNUISpinner;

public final class FormBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SNUIInput addressInput;

  @NonNull
  public final SNUIInput cityInput;

  @NonNull
  public final SNUIInput countryInput;

  @NonNull
  public final SNUIInput emailInput;

  @NonNull
  public final SNUIInput extraInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final SNUIInput nameInput;

  @NonNull
  public final SNUIInput notesInput;

  @NonNull
  public final SNUISpinner regionSpinner;

  @NonNull
  public final SNUIInput phoneInput;

  @NonNull
  public final SNUIInput stateInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SNUIInput zipInput;

  /**
   * Ten of the thirteen parameters share the input widget type, so the compiler cannot catch two
   * of them being swapped; callers must match this positional order exactly.
   */
  private FormBinding2(@NonNull LinearLayout rootView, @NonNull SNUIInput addressInput,
      @NonNull SNUIInput cityInput, @NonNull SNUIInput countryInput, @NonNull SNUIInput emailInput,
      @NonNull SNUIInput extraInput, @NonNull Button submitButton, @NonNull SNUIInput nameInput,
      @NonNull SNUIInput notesInput, @NonNull SNUISpinner regionSpinner,
      @NonNull SNUIInput phoneInput, @NonNull SNUIInput stateInput, @NonNull TextView titleText,
      @NonNull SNUIInput zipInput) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.countryInput = countryInput;
    this.emailInput = emailInput;
    this.extraInput = extraInput;
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.notesInput = notesInput;
    this.regionSpinner = regionSpinner;
    this.phoneInput = phoneInput;
    this.stateInput = stateInput;
    this.titleText = titleText;
    this.zipInput = zipInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is looked up first and extraInput last. For a layout missing both the name and
      // zip inputs, the break happens at the name lookup and only its id is reported.
      id = R.id.Jp;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Kp;
      SNUIInput nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.Lp;
      SNUIInput emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.Vp;
      SNUIInput phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.Yp;
      SNUIInput addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.Zp;
      SNUIInput cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.fq;
      SNUIInput zipInput = ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      // The submit Button is found in the middle of the sequence, so a missing button stops the
      // remaining five lookups from running.
      id = R.id.gq;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.rq;
      SNUIInput stateInput = ViewBindings.findChildViewById(rootView, id);
      if (stateInput == null) {
        break missingId;
      }

      id = R.id.yq;
      SNUIInput countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.Kq;
      SNUIInput notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      // The spinner is looked up by its own type. If the view at this id is of another type, the
      // generic return of findChildViewById makes the assignment fail with ClassCastException
      // rather than yielding null.
      id = R.id.Lq;
      SNUISpinner regionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (regionSpinner == null) {
        break missingId;
      }

      id = R.id.Pq;
      SNUIInput extraInput = ViewBindings.findChildViewById(rootView, id);
      if (extraInput == null) {
        break missingId;
      }

      // The argument order here follows the constructor (address, city, country, email, extra,
      // submit, name, notes, region, phone, state, title, zip), not the lookup order above.
      return new FormBinding2((LinearLayout) rootView, addressInput, cityInput, countryInput,
          emailInput, extraInput, submitButton, nameInput, notesInput, regionSpinner, phoneInput,
          stateInput, titleText, zipInput);
    }
    // id holds the id of the lookup that broke out, e.g. the phone input's id if title, name and
    // email were found but phone was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
