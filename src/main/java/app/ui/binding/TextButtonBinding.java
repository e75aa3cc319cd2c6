/*
 * Binds an already inflated LinearLayout holding a text view and a button. Only bind is offered.
 * It finds the text view, then the button, and throws naming the first one absent.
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

public final class TextButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Button button;

  private TextButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull Button button) {
    this.rootView = rootView;
    this.textView = textView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextButtonBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    // If the text view is missing, the button is never searched, and id stays R.id.buttonTextView
    // for the message.
    missingId: {
      id = R.id.buttonTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textButton;
      // Button extends TextView, but the view under this id must still be a Button, or the
      // assignment cast throws ClassCastException.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new TextButtonBinding((LinearLayout) rootView, textView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
