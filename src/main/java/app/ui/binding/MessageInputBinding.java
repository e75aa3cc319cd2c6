/*
 * Wraps a message-entry row of two image buttons and a text field under a LinearLayout root. Only
 * bind is offered, so the caller must already hold an inflated view, for example one from an
 * include. bind checks the back button, send button and input in that order before building the
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.graphql.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Override
  public LinearLayout getRoot() { return rootView; }

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final EditText messageInput;

  private MessageInputBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton sendButton, @NonNull EditText messageInput) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.sendButton = sendButton;
    this.messageInput = messageInput;
  }

  /**
   * Since this class has no inflate method, the view passed in decides which tree is used. Passing
   * an unrelated layout fails at the first ID it lacks, which is backButton.
   */
  @NonNull
  public static MessageInputBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageButton sendButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.messageInput;
      EditText messageInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      // All three children exist at this point, but a root that is not a LinearLayout still fails
      // here with ClassCastException.
      return new MessageInputBinding((LinearLayout) rootView, backButton, sendButton, messageInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
