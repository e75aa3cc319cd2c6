/*
 * Binds a card layout whose CardView root holds two SNUIInput fields, an SNUISpinner, an ImageView
 * and two TextViews. bind is the only factory and searches each id beneath the root in declaration
 * order. A single failed lookup aborts the whole bind with NullPointerException, so a partly bound
 * card is never returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.ralmetia.snui.widget.SNUIInput;
import com.ralmetia.snui.widget.SNUISpinner;

public final class InputCardBinding implements ViewBinding {
  private final CardView rootView;

  public final SNUIInput firstInput;

  public final SNUIInput secondInput;

  public final SNUISpinner spinner;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;

  private InputCardBinding(CardView rootView, SNUIInput firstInput, SNUIInput secondInput,
      SNUISpinner spinner, ImageView imageView, TextView titleView, TextView subtitleView) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.spinner = spinner;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static InputCardBinding bind(View rootView) {
    // Leaving this block means a required child view is missing.
    int id;
    // Because id is reassigned before every lookup, a missing view is reported by its own id; if
    // only inputCardImage were absent, the title and subtitle would not be searched and the
    // message would name inputCardImage.
    missingId: {
      id = R.id.inputCardFirstInput;
      SNUIInput firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.inputCardSecondInput;
      SNUIInput secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.inputCardSpinner;
      SNUISpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.inputCardImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.inputCardTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.inputCardSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The CardView cast runs after all six lookups, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new InputCardBinding((CardView) rootView, firstInput, secondInput, spinner, imageView,
          titleView, subtitleView);
    }
    // getResourceName resolves the int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
