/*
 * Gives typed access to a view rooted in a ConstraintLayout that holds a message text and next and
 * previous circular buttons. The caller inflates the view; bind finds the three children by id in
 * a fixed order and either returns the filled binding or throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

import com.ralmetia.snui.widget.SNUICircularButton;

public final class CircularButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final SNUICircularButton nextButton;

  @NonNull
  public final SNUICircularButton previousButton;

  private CircularButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText, @NonNull SNUICircularButton nextButton,
      @NonNull SNUICircularButton previousButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several children are absent, the message text's id is
      // the one reported.
      id = R.id.circular_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.circular_next_button;
      SNUICircularButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.circular_previous_button;
      SNUICircularButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and getRoot
      // relies on that type.
      return new CircularButtonsBinding((ConstraintLayout) rootView, messageText, nextButton,
          previousButton);
    }
    // getResourceName gives the full package:type/entry name of the id left behind by the failing
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
